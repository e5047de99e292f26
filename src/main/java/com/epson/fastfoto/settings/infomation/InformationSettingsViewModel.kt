package com.epson.fastfoto.settings.infomation

import androidx.lifecycle.MutableLiveData
import com.epson.fastfoto.settings.viewmodel.BaseMaintenanceViewModel
import com.epson.lib.escani2.EscanI2Lib
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InformationSettingsViewModel : BaseMaintenanceViewModel() {
  val serial = MutableLiveData<String>()
  val firmware = MutableLiveData<String>()
  val firstConnection = MutableLiveData<String>()

  override fun onConnectedToScanner(ipAddress: String) {
    communicateToScanner({ lib ->
      var serialRead: String? = null
      var firmwareRead: String? = null
      var firstConnectionDateRead: Date? = null

      // Scanner info is ';'-separated: serial at index 1, firmware at index 2
      runCatching {
        val scannerInfo = lib.scannerInfo
        // A null info or too few fields throws; runCatching swallows it, keeping any field read
        // before the failure.
        val arr = scannerInfo!!.split(";")
        serialRead = arr[1]
        firmwareRead = arr[2]
      }

      runCatching {
        val sdf = SimpleDateFormat("yyyyMMddHHmm")
        // An unparseable or missing date leaves the date null without failing the serial read.
        firstConnectionDateRead = sdf.parse(lib.dateTimeFirstConnection)
      }

      withContext(Dispatchers.Main) {
        // Only reports an error when all three values are missing; any single value is still
        // shown.
        if (serialRead.isNullOrEmpty() && firmwareRead.isNullOrEmpty() && firstConnectionDateRead == null) {
          maintenanceListenerEvent.onError()
          hideLoading()
          return@withContext
        }

        serialRead?.let {
          serial.value = it
        }

        firmwareRead?.let {
          firmware.value = it
        }

        firstConnectionDateRead?.let { firstDate ->
          // Shift the stored time by the local time zone offset in minutes
          val defaultTimeZone = TimeZone.getDefault()
          val offset = defaultTimeZone.getOffset(firstDate.time)
          // Minutes keep part-hours: a +5:30 zone (19,800,000 ms) adds 330 minutes.
          val minutes = offset / 1000 / 60

          val calendar = Calendar.getInstance()
          calendar.time = firstDate
          // Calendar is lenient by default, so minutes past 59 or below 0 roll into the adjacent
          // hour and day.
          calendar[Calendar.MINUTE] = calendar[Calendar.MINUTE] + minutes

          val dateFormat = SimpleDateFormat("MM/dd/yyyy hh:mm aa")
          firstConnection.value = dateFormat.format(calendar.time)
        }
        hideLoading()
      }
    }, { throwable ->
      maintenanceListenerEvent.onError()
      true
    }, false)
  }
}
