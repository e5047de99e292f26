/*
 * Reads and writes the scanner's sleep and power-off timers through the base class's
 * communicateToScanner, and exposes the read values as LiveData. When a scanner connects, it
 * fetches the applied parameters without showing loading, then publishes them or reports the error
 * code on the main thread. setScannerCapability writes both timers and reports a failure through
 * onError.
 */
package com.epson.fastfoto.settings.powersave.viewmodel

import androidx.lifecycle.MutableLiveData
import com.epson.fastfoto.FastFotoApplication
import com.epson.fastfoto.R
import com.epson.fastfoto.settings.viewmodel.BaseMaintenanceViewModel
import com.epson.lib.escani2.EscanI2Lib
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PowerSaveViewModel : BaseMaintenanceViewModel() {

    companion object {
        const val OFF_POWER_POSITION = 0
        const val OFF_POWER_OFF = "Off"
    }

    /**
     * These are the initial values until a read from the scanner succeeds. The sleep value starts
     * at 1, the same floor the read applies.
     */
    val liveDataSleepTimer = MutableLiveData(1)
    val liveDataPowerOffTimer = MutableLiveData(0)

    override fun onConnectedToScanner(ipAddress: String) {
        suspend fun getMaintAppliedParameters(scannerAPI: EscanI2Lib) {
            // This is a two-slot output buffer that the library fills. Slot 0 is read as the sleep
            // time and slot 1 as the power-off time.
            val appliedParameters = intArrayOf(0, 0)
            val errCode = scannerAPI.getMaintAppliedParameters(appliedParameters)

            // LiveData.value may only be set on the main thread, so results are posted from here.
            withContext(Dispatchers.Main) {
                if (errCode == 0) {
                    liveDataSleepTimer.value =
                        if (appliedParameters[0] < 1) 1 else appliedParameters[0]
                    liveDataPowerOffTimer.value = appliedParameters[1]
                } else {
                    maintenanceListenerEvent.onError(errCode)
                }
                hideLoading()
            }
        }
        communicateToScanner(
            { scannerAPI -> getMaintAppliedParameters(scannerAPI) },
            {
                maintenanceListenerEvent.onError()
                true
            },
            showLoading = false
        )
    }

    fun setScannerCapability(valueSleep: Int, valuePowerOff: Int) {
        communicateToScanner({ scannerAPI ->
            if (scannerAPI.setPowerSaveTime(valueSleep) != 0
                || scannerAPI.setPowerOffTime(valuePowerOff) != 0
            ) {
                onError(Throwable())
            }
        }, {
            maintenanceListenerEvent.onError()
            true
        })
    }

    /**
     * The array is read from resources again on each call.
     */
    fun getPowerOffList(): Array<String> {
        return FastFotoApplication.INSTANCE.resources
            .getStringArray(R.array.power_off_array_value)
    }
}
