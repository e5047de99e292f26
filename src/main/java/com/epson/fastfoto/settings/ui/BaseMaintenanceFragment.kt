/*
 * Base for maintenance screens that must connect to a scanner through a BaseMaintenanceViewModel.
 * initView installs a listener on the view model and starts a connection tied to this fragment's
 * lifecycle, and the view model reports back through that listener. A Wi-Fi configuration request
 * leads to the system Wi-Fi settings, and returning from there restarts the connection. Errors, a
 * missing scanner or a close request end with the screen popped.
 */
package com.epson.fastfoto.settings.ui

import android.app.Dialog
import android.content.Intent
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import com.epson.fastfoto.R
import com.epson.fastfoto.base.viewmodel.BaseVMFragment
import com.epson.fastfoto.settings.viewmodel.BaseMaintenanceViewModel
import com.epson.fastfoto.utils.DialogUtils
import com.epson.fastfoto.utils.extension.dismissDialogOnDestroy

abstract class BaseMaintenanceFragment<T : BaseMaintenanceViewModel> : BaseVMFragment<T>() {

    private val maintenanceListenerEvent: BaseMaintenanceViewModel.MaintenanceListenerEvent =
        object : BaseMaintenanceViewModel.MaintenanceListenerEvent {
            override fun onWifiConfig() {
                showWiFiSettingsDialog()
            }

            // Any errorCode, including null, produces the same communication error message.
            override fun onError(errorCode: Int?) {
                mViewModel.hideLoading()
                messageBox(
                    R.string.scan_progress_error_title,
                    R.string.scan_progress_communication_error_message
                )
            }

            override fun onClose() {
                mViewModel.hideLoading()
                navController?.popBackStack()
            }

            override fun onScannerNotFound() {
                messageBox(
                    R.string.scan_progress_scanner_not_found_error_title,
                    R.string.scan_progress_communication_error_message
                )
            }

        }

    override fun initView() {
        // The listener is set before connecting, so callbacks raised by the connection reach this
        // fragment.
        mViewModel.maintenanceListenerEvent = maintenanceListenerEvent
        mViewModel.startConnectToScanner(lifecycle)
    }

    override fun onDestroy() {
        mViewModel.hideLoading()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 20: returning from the Wi-Fi settings screen
        if (requestCode == 20) {
            mViewModel.startConnectToScanner(lifecycle)
        }
    }

    /**
     * The SSID from the view model is formatted into the message. Confirming opens the system
     * Wi-Fi settings with request code 20, and declining closes the screen.
     */
    private fun showWiFiSettingsDialog() {
        val msg = String.format(
            resources.getString(R.string.enable_wifi_setting_message), mViewModel.mWifiSsid
        )
        DialogUtils.showConfirmDialogWithNoAction(
            requireContext(),
            getString(R.string.enable_wifi_setting_title),
            msg,
            { dialog, _ ->
                startActivityForResult(Intent(Settings.ACTION_WIFI_SETTINGS), 20)
                dialog.dismiss()
            },
            { dialog, _ ->
                dialog.dismiss()
                navController?.popBackStack()
            },
            false
        )
    }

    /**
     * The dialog is not cancelable, so the only way out is OK, which pops back. The dialog is also
     * handed to dismissDialogOnDestroy with this fragment.
     */
    private fun messageBox(title: Int, message: Int) {
        val builder = AlertDialog.Builder(requireContext())
        builder.setCancelable(false)
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setPositiveButton(R.string.ok) { _, _ ->
            navController?.popBackStack()
        }
        val alertDialog: Dialog = builder.create()
        alertDialog.show()
        this.dismissDialogOnDestroy(alertDialog)
    }

}
