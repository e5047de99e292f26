/*
 * Reads the scanner's feed counters once a scanner connects, publishes them as LiveData, and
 * resets the scan counter on request. Both operations run their scanner call inside
 * communicateToScanner and switch to the main dispatcher before writing LiveData or reporting
 * through maintenanceListenerEvent, because LiveData values must be set on the main thread. The
 * second lambda reports a generic error when the scanner can't be reached.
 */
package com.epson.fastfoto.settings.counter

import androidx.lifecycle.MutableLiveData
import com.epson.fastfoto.settings.viewmodel.BaseMaintenanceViewModel
import com.epson.lib.escani2.EscanI2Lib
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CounterSettingsViewModel : BaseMaintenanceViewModel() {
    /**
     * Derived as single plus double sided, e.g. 120 single and 30 double give 150.
     */
    val totalSided = MutableLiveData<Int>()
    val singleSided = MutableLiveData<Int>()
    val doubleSided = MutableLiveData<Int>()
    val carrierSheet = MutableLiveData<Int>()
    val doubleFeed = MutableLiveData<Int>()
    val paperJam = MutableLiveData<Int>()
    val numberOfScans = MutableLiveData<Int>()


    override fun onConnectedToScanner(ipAddress: String) {
        communicateToScanner({ lib: EscanI2Lib ->
            // single, double, carrier sheet, paper jam, double feed, number of scans
            val result = IntArray(6)
            // Fills result in place and returns 0 on success; any other code is passed on to
            // onError.
            val errorCode = lib.getADFInfo(result)
            withContext(Dispatchers.Main) {
                if (errorCode == 0) {
                    totalSided.value = result[0] + result[1]
                    singleSided.value = result[0]
                    doubleSided.value = result[1]
                    carrierSheet.value = result[2]
                    paperJam.value = result[3]
                    doubleFeed.value = result[4]
                    numberOfScans.value = result[5]
                } else{
                    maintenanceListenerEvent.onError(errorCode)
                }
                // Dismisses loading after either outcome of getADFInfo.
                hideLoading()
            }
        }, {
            maintenanceListenerEvent.onError()
            true
        }, false)
    }

    fun resetNumberOfScan() {
        communicateToScanner({ lib: EscanI2Lib ->
            val errorCode = lib.resetRollerKitPassThrough()
            if (errorCode == 0){
                withContext(Dispatchers.Main) {
                    // Only the local value is zeroed; the other counters are not read again.
                    numberOfScans.value = 0
                }
            } else {
                withContext(Dispatchers.Main) {
                    maintenanceListenerEvent.onError(errorCode)
                }
            }
        }, {
            maintenanceListenerEvent.onError()
            true
        })
    }
}
