/*
 * Finds the registered scanner on the network, learns its IP address, then runs scanner commands
 * through EscanI2Lib for maintenance screens. onBindContext must run before startConnectToScanner,
 * which uses the bound context to show a progress dialog and read the current scanner. It then
 * starts a device search, matched by lowercased MAC, that races a five-second timeout job. On a
 * match the IP is stored and passed to the subclass through onConnectedToScanner. Later
 * communicateToScanner calls use that stored IP.
 */
package com.epson.fastfoto.settings.viewmodel

import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import com.epson.documentscan.device.RegistedScannerList
import com.epson.documentscan.device.ScannerInfo
import com.epson.documentscan.scan.ScannerConnectTask
import com.epson.fastfoto.R
import com.epson.fastfoto.base.viewmodel.BaseViewModel
import com.epson.fastfoto.common.scan.SearchScannerHelper
import com.epson.fastfoto.storyv2.slideshow.custom.CustomProgressDialog
import com.epson.lib.escani2.EscanI2Lib
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

abstract class BaseMaintenanceViewModel : BaseViewModel() {

    interface MaintenanceListenerEvent {
        fun onScannerNotFound()
        fun onError(errorCode: Int? = null)
        fun onWifiConfig()
        fun onClose()
    }

    /**
     * Must be assigned before any connection starts, because search results, timeouts and the
     * cancel button report through it.
     */
    lateinit var maintenanceListenerEvent: MaintenanceListenerEvent
    private lateinit var context: Context
    private lateinit var lifecycle: Lifecycle
    private var showErrorWhenTimeoutJob: Job? = null
    private var mProgressDialog: CustomProgressDialog? = null

    private var mScannerConnectTask: ScannerConnectTask? = null
    private var searchScannerHelper: SearchScannerHelper? = null
    private var mScannerIpAddress: String? = null
    private var mSearchMac: String = ""
    var mWifiSsid: String? = null
    /**
     * Once true, search results and the timeout no longer reach the listener. It is reset only
     * when a dialog is created with wiFi set to true.
     */
    private var mCancelProgress: Boolean = false

    override fun onCreated() {
    }

    override fun onBindContext(context: Context) {
        this.context = context
        super.onBindContext(context)
    }

    /**
     * Marks the flow as cancelled and stops both the connect task and the search, then reports
     * onClose.
     */
    private val mCancelListener: DialogInterface.OnClickListener =
        DialogInterface.OnClickListener { dialogInterface, _ ->
            mCancelProgress = true
            dialogInterface?.dismiss()
            mScannerConnectTask?.cancel()
            searchScannerHelper?.stop()
            maintenanceListenerEvent.onClose()
        }

    open fun startConnectToScanner(lifecycle: Lifecycle) {
        this.lifecycle = lifecycle
        createProgressDialog(false)
        val scanner = RegistedScannerList.getCurrentScanner(context)
        if (scanner != null) {
            startGetIpScanner(scanner)
        } else {
            mProgressDialog?.dismiss()
            maintenanceListenerEvent.onScannerNotFound()
        }
    }

    private fun startGetIpScanner(scannerInfo: ScannerInfo) {
        // Cancels any earlier timer, so a repeated search is not ended by a stale timeout.
        showErrorWhenTimeoutJob?.cancel()
        // Report "scanner not found" if the search has not matched the scanner within 5 seconds
        showErrorWhenTimeoutJob = viewModelScope.launch(Dispatchers.Main) {
            delay(5000L)
            searchScannerHelper?.stop()
            mProgressDialog?.dismiss()
            if (mCancelProgress.not()) maintenanceListenerEvent.onScannerNotFound()
        }
        // Lowercasing with Locale.US makes the match case-insensitive whatever the default locale
        // is, so "AA" on the registered scanner matches "aa" from a found device.
        mSearchMac = scannerInfo.macAddress.getString("")
            .lowercase(Locale.US)
        if (searchScannerHelper == null) {
            searchScannerHelper = SearchScannerHelper.startSearching(lifecycle) {
                // Devices with another MAC are ignored while the timeout keeps running. A failed
                // search result ends the search as not found.
                if (it.isSuccess) {
                    val device = it.getOrThrow()
                    if (mSearchMac == device.macAddress.lowercase(Locale.US)) {
                        showErrorWhenTimeoutJob?.cancel()
                        searchScannerHelper?.stop()
                        val ip = device.ipAddress
                        if (mCancelProgress.not()) {
                            mScannerIpAddress = ip
                            // The non-null assertion throws if the matched device reports no IP
                            // address.
                            onConnectedToScanner(ip!!)
                        }
                    }
                } else {
                    showErrorWhenTimeoutJob?.cancel()
                    mProgressDialog?.dismiss()
                    if (mCancelProgress.not()) maintenanceListenerEvent.onScannerNotFound()
                }
            }
        } else {
            // A reused helper keeps its first callback, which reads the MAC of the current search.
            searchScannerHelper!!.start()
        }
    }


    abstract fun onConnectedToScanner(ipAddress: String)

    /**
     * Runs on the IO dispatcher and gives the connection plus onConnected five seconds in total.
     * initializeLibrary, setScanner with the stored IP and status must each be 0 before
     * onConnected runs. onFailure returning true marks an error as handled; otherwise onError is
     * called.
     */
    protected fun <T> communicateToScanner(
        onConnected: suspend (escanI2Lib: EscanI2Lib) -> T,
        onFailure: ((error: Throwable) -> Boolean)? = null,
        showLoading: Boolean = true
    ): Job {
        var escanI2Lib: EscanI2Lib? = null
        return viewModelScope.launch(Dispatchers.IO) {
            if (showLoading) withContext(Dispatchers.Main) { showLoading() }
            try {
                withTimeout(5000L) {
                    escanI2Lib = EscanI2Lib.getInstance()
                    if ((escanI2Lib!!.initializeLibrary() == 0) &&
                        (escanI2Lib!!.setScanner(mScannerIpAddress) == 0) &&
                        (escanI2Lib?.status == 0)
                    ) {
                        onConnected(escanI2Lib!!)
                    } else {
                        withContext(Dispatchers.Main) {
                            val error = Throwable("Error connect to scanner")
                            if (onFailure?.invoke(error) != true) onError(error)
                        }
                    }
                    // Runs only on the normal path. A timeout throws TimeoutCancellationException,
                    // an Exception, so the catch block hides the loading dialog instead.
                    if (showLoading) withContext(Dispatchers.Main) { hideLoading() }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    if (showLoading) hideLoading()
                    if (onFailure?.invoke(e) != true) onError(e)
                }
            }
        }.apply {
            // Runs after success, failure or cancellation. The release runs in GlobalScope so it
            // still happens after viewModelScope is cancelled. If the job ended before
            // getInstance, escanI2Lib stays null and nothing is released.
            invokeOnCompletion {
                GlobalScope.launch {
                    escanI2Lib?.releaseScanner()
                    escanI2Lib?.releaseLibrary()
                }
            }
        }
    }

    private fun createProgressDialog(wiFi: Boolean) {
        // Cancels a dialog that is already showing, so only the new one stays on screen.
        if (mProgressDialog != null && mProgressDialog!!.isShowing) {
            mProgressDialog!!.cancel()
        }
        mProgressDialog = CustomProgressDialog(context)
        // Only a Wi-Fi dialog gets a cancel button. Without it, the non-cancelable dialog closes
        // only through code.
        if (wiFi) {
            mCancelProgress = false
            mProgressDialog!!.setButton(
                DialogInterface.BUTTON_NEGATIVE,
                context.getString(R.string.cancel),
                mCancelListener
            )
        }
        mProgressDialog!!.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
        mProgressDialog!!.setTitle(context.getString(R.string.scanner_wifi_connecting))
        mProgressDialog!!.isIndeterminate = true
        mProgressDialog!!.setCancelable(false)
        mProgressDialog!!.show()
    }

    override fun hideLoading() {
        // Also closes the connection progress dialog, so a later hideLoading from
        // communicateToScanner dismisses whatever dialog is still open.
        mProgressDialog?.cancel()
        super.hideLoading()
    }

    companion object{
        const val REQUEST_CODE_WIFI_SETTINGS = 20
    }
}
