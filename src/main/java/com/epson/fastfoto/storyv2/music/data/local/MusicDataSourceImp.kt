/*
 * Builds the track lists for the music picker from two sources: a fixed menu of bundled raw
 * resources and headings, and the audio rows in MediaStore. Both methods clear and refill the same
 * mListTrack and return it. A list kept from one call is therefore emptied and refilled by the
 * next call to either method.
 */
package com.epson.fastfoto.storyv2.music.data.local

import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import com.epson.fastfoto.FastFotoApplication
import com.epson.fastfoto.R
import com.epson.fastfoto.storyv2.music.model.Track

class MusicDataSourceImp : MusicDataSource {
    private val mListTrack = ArrayList<Track>()
    private var mUri: Uri?= null
    private var mCursor: Cursor? = null
    private var mContentResolver: ContentResolver? = null

    override fun getDataDefault(): List<Track> {
        val resource = FastFotoApplication.INSTANCE.resources
        val resourcePath = ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + FastFotoApplication.INSTANCE.context().packageName + "/"
        // This empties the list object that earlier calls returned.
        mListTrack.clear()
        /*0*/mListTrack.add(Track(resource.getString(R.string.fragment_music_no_music),
            resourcePath + R.raw.no_music, 4, isSelected = false, isPlayed = false))
        /*1*/mListTrack.add(Track(resource.getString(R.string.fragment_music_preset_music),
            null, 2, isSelected = false, isPlayed = false))
        /*2*/mListTrack.add(Track(resource.getString(R.string.fragment_select_music_content_1),
            resourcePath + R.raw.preset_music_01, 1, isSelected = false, isPlayed = false))
        /*3*/mListTrack.add(Track(resource.getString(R.string.fragment_select_music_content_2),
            resourcePath + R.raw.preset_music_02, 1, isSelected = false, isPlayed = false))
        /*4*/mListTrack.add(Track(resource.getString(R.string.fragment_select_music_content_3),
            resourcePath + R.raw.preset_music_03, 1, isSelected = false, isPlayed = false))
        /*5*/mListTrack.add(Track(resource.getString(R.string.fragment_select_music_content_4),
            resourcePath + R.raw.preset_music_04, 1, isSelected = false, isPlayed = false))
        /*6*/mListTrack.add(Track(resource.getString(R.string.fragment_select_music_content_5),
            resourcePath + R.raw.preset_music_05, 1, isSelected = false, isPlayed = false))
        /*7*/mListTrack.add(Track(resource.getString(R.string.music_classic),
            resourcePath + R.raw.classic_music, 1, isSelected = false, isPlayed = false))
        /*8*/mListTrack.add(Track(resource.getString(R.string.music_import),
            null, 2, isSelected = false, isPlayed = false))
        /*9*/mListTrack.add(Track(resource.getString(R.string.music_my_playlist),
            null, 3, isSelected = false, isPlayed = false))

        return mListTrack
    }

    override fun getDataDevice(): List<Track> {
        mListTrack.clear()
        mContentResolver = FastFotoApplication.INSTANCE.context().contentResolver
        mUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        // A null projection, selection and sort order ask for every column of every audio row. The
        // query itself may return null, and the check below handles that case.
        mCursor = mContentResolver?.query(mUri!!, null, null, null, null)
        try {
        if (mCursor != null) {
            // A cursor with zero rows skips reading and returns an empty list.
            if ((mCursor?.count ?: 0) >= 1) {
                val nameSongColumn = mCursor?.getColumnIndex(MediaStore.Audio.Media.TITLE)
                // This throws if the DATA column is missing. The finally block still closes the
                // cursor.
                val pathSongColumn = mCursor?.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)
                // The cursor starts before the first row, and moveToNext returns false after the
                // last row.
                while (mCursor?.moveToNext() == true) {
                    val nameSong = nameSongColumn?.let { mCursor?.getString(it) }
                    val pathSong = pathSongColumn?.let { mCursor?.getString(it) }
                    // The match is a case-sensitive substring anywhere in the path, so ".MP3" is
                    // skipped. A null path is skipped too.
                    if (pathSong != null && (pathSong.contains(".mp3") || pathSong.contains(".aac") || pathSong.contains(".wav"))) {
                        // For example, a path of /sdcard/Music/song.wav is added with type 5, and
                        // /sdcard/Music/song.flac is left out.
                        mListTrack.add(Track(nameSong, pathSong, 5, isSelected = false, isPlayed = false))
                    }
                }
            }
        }
        } finally {
        // This runs whether reading finishes or throws. mCursor still refers to the closed cursor
        // afterwards.
        if (mCursor != null) {
            mCursor?.close()
        }
        }
        return mListTrack
    }
}
