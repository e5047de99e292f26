/*
 * Reads four adjustment values from the scanner when it connects, exposes them as LiveData for the
 * UI, and writes back only the values that changed. onConnectedToScanner fills the LiveData and
 * stores a snapshot in currentSettings. adjustSettings compares a new array against that snapshot,
 * sends only the values that differ, and replaces the snapshot only if every write returned 0.
 * Until a read has succeeded, adjustSettings does nothing.
 */
package com.epson.fastfoto.settings.adjustment

import androidx.lifecycle.MutableLiveData
import com.epson.fastfoto.settings.viewmodel.BaseMaintenanceViewModel
import com.epson.fastfoto.utils.extension.toJson
import com.epson.lib.escani2.EscanI2Lib
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.roundToInt

class AdjustSettingsViewModel : BaseMaintenanceViewModel() {
    /**
     * Holds the last values read or written without error, in the order brightness, front start,
     * back start, feeding direction; it is null until a read succeeds.
     */
    var currentSettings: DoubleArray? = null
    val brightness = MutableLiveData(0)
    val startScanningPositionBack = MutableLiveData(0.0)

    val startScanningPositionFront = MutableLiveData(0.0)

    val paperFeedingDirection = MutableLiveData(0.0)

    override fun onConnectedToScanner(ipAddress: String) {
        communicateToScanner({ scanner: EscanI2Lib ->
            val settings = DoubleArray(4)
            val result = scanner.getAdjustmentInfo(settings)

            withContext(Dispatchers.Main) {
                if (result == 0) {
                    // 0.1 step adjustment in UI, but int value on scanner
                    // brightness and paper feeding direction are not rounded
                    brightness.value = settings[0].toInt()
                    // Rounds to one decimal, e.g. 1.26 becomes 12.6, then 13, then 1.3.
                    startScanningPositionFront.value =
                        ((settings[1] * 10.0).roundToInt() / 10.0)
                    startScanningPositionBack.value =
                        ((settings[2] * 10.0).roundToInt() / 10.0)
                    // Converts the scanner's tenths, e.g. 15 becomes 1.5; adjustSettings
                    // multiplies by 10 again before sending.
                    paperFeedingDirection.value = (settings[3] / 10.0)

                    currentSettings = doubleArrayOf(
                        brightness.value!!.toDouble(),
                        startScanningPositionFront.value!!,
                        startScanningPositionBack.value!!,
                        paperFeedingDirection.value!!
                    )

                } else {
                    maintenanceListenerEvent.onError(result)
                }
                // Runs on both the success and the error branch.
                hideLoading()
            }
        }, {
            maintenanceListenerEvent.onError()
            true
        }, showLoading = false)
    }

    /**
     * Clears only the displayed values; currentSettings and the scanner keep their values until
     * adjustSettings sends new ones.
     */
    fun resetSettings() {
        brightness.value = 0
        startScanningPositionFront.value = 0.0
        startScanningPositionBack.value = 0.0
        paperFeedingDirection.value = 0.0
    }

    fun adjustSettings(settings: DoubleArray) {
        currentSettings?.let { defaultSettings ->

            if (settings.toJson() == defaultSettings.toJson()) {
                return
            }

            communicateToScanner({ scanner: EscanI2Lib ->
                var communicationSuccess: Boolean

                // each changed setting is sent; any failed write marks the whole change as failed
                communicationSuccess =
                    settings[0] == defaultSettings[0] || scanner.setBrightnessBackSide(settings[0].toInt()) == 0
                // Front and back positions are sent as one pair, so a change to either resends
                // both.
                if (settings[1] != defaultSettings[1] || settings[2] != defaultSettings[2]) {
                    communicationSuccess =
                        scanner.setScanStartPosition(doubleArrayOf(settings[1], settings[2])) == 0 && communicationSuccess
                }
                if (settings[3] != defaultSettings[3]) {
                    // toInt truncates, so 1.49 becomes 14.9 and then 14.
                    communicationSuccess =
                        scanner.setPaperFeedingDirection((settings[3] * 10).toInt()) == 0 && communicationSuccess
                }

                if (communicationSuccess) {
                    // After a failure the old snapshot is kept, so a retry compares against the
                    // last values known to be on the scanner.
                    currentSettings = settings
                } else {
                    onError(Throwable())
                }

            }, {
                maintenanceListenerEvent.onError()
                true
            })
        }
    }
}
