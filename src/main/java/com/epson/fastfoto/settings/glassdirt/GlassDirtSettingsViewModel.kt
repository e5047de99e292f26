/*
 * Reads and writes the scanner's glass-dirt detection mode through communicateToScanner. On
 * connection, a read publishes the mode in glassDirt; setGlassDirt writes a mode chosen by the
 * screen. Nonzero scanner codes and connection failures are reported as errors.
 */
package com.epson.fastfoto.settings.glassdirt

import androidx.lifecycle.MutableLiveData
import com.epson.fastfoto.settings.viewmodel.BaseMaintenanceViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GlassDirtSettingsViewModel : BaseMaintenanceViewModel() {
    val glassDirt = MutableLiveData<Int>()

    override fun onConnectedToScanner(ipAddress: String) {
        communicateToScanner(
            onConnected = { escanlib ->
                val intArray = IntArray(1)
                val errorCode = escanlib.getDetectionGlassDirt(intArray)
                withContext(Dispatchers.Main) {
                    if (errorCode == 0) {
                        glassDirt.value = intArray[0]
                    } else {
                        maintenanceListenerEvent.onError(errorCode)
                    }
                    hideLoading()
                }
            },
            onFailure = {
                maintenanceListenerEvent.onError()
                true
            },
            false
        )
    }

    fun setGlassDirt(mode: Int) {
        communicateToScanner(
            onConnected = { escanlib ->
                val errorCode = escanlib.setDetectGlassDirt(mode)
                if (errorCode != 0) onError(Throwable())
            },
            onFailure = {
                maintenanceListenerEvent.onError()
                true
            }
        )
    }

}
