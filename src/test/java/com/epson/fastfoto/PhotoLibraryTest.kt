package com.epson.fastfoto

import com.epson.fastfoto.photoselect.data.SelectPhotoRepository
import com.epson.fastfoto.scan.model.PhotoItemScan
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The photo library as the photo list reads it: rows in the app's Room database (RoomDB). */
@RunWith(RobolectricTestRunner::class)
class PhotoLibraryTest {

    private fun photo(uri: String, year: String, month: String) =
        PhotoItemScan(0, uri, false, false, "1", year, month, "family", "")

    @Test
    fun scannedPhotosAreGroupedUnderAHeaderPerYearAndMonth() {
        val repository = SelectPhotoRepository.getInstance()
        repository.insertPhoto(photo("file:///a.jpg", "2020", "01"))
        repository.insertPhoto(photo("file:///b.jpg", "2020", "01"))
        repository.insertPhoto(photo("file:///c.jpg", "1985", "12"))

        assertEquals(listOf("file:///c.jpg", "file:///b.jpg", "file:///a.jpg"),
            repository.getDataWithSortNewest().map { it.uri })
        val list = repository.groupByYearMonth().value!!
        assertEquals(listOf("1985/12", "2020/01"), list.filter { it.isHeader }.map { "${it.year}/${it.month}" })
        assertEquals(listOf("", "Not Defined", "2020 (s)", "1985"), repository.getYearList())
    }
}
