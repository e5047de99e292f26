/*
 * Shows the registered scanners as LiveData and repeatedly searches the network to mark the ones
 * that answer. loadRegisteredScannerList builds the list from RegistedScannerList, and
 * clearSearchingScannerList restores it with every state reset to 0. startScannerSearcher
 * schedules a repeating Timer task that starts a main-thread coroutine, shows loading, arms a
 * timeout reset and runs SearchScannerHelper, which sets state 1 on MAC matches.
 * cancelSearchScanner stops the rounds, onCleared shuts the timer down, and isScannerAvailable
 * reads the marks.
 */
package com.epson.fastfoto.settings.viewmodel

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.epson.documentscan.device.MacAddress
import com.epson.documentscan.device.RegistedScannerList
import com.epson.fastfoto.base.viewmodel.BaseViewModel
import com.epson.fastfoto.common.scan.SearchScannerHelper
import com.epson.fastfoto.settings.Scanner
import java.util.Timer
import java.util.TimerTask
import kotlin.concurrent.schedule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ChangeScannerViewModel : BaseViewModel() {
    companion object {
        /**
         * Milliseconds; used both as the reset delay and as the helper's own search timeout.
         */
        private const val TIMEOUT = 7000L
        /**
         * Milliseconds between search rounds; the first round runs at once.
         */
        private const val REFRESH_INTERVAL = 15000L
    }

    internal var searchScannerHelper: SearchScannerHelper? = null
    private var searchScannerTimerTask: TimerTask? = null
    /**
     * Nullable so onCleared can drop it; later schedule calls then do nothing through the safe
     * call.
     */
    private var timer: Timer? = Timer()
    internal var showErrorWhenTimeoutJob: Job? = null
    /**
     * Every post sends a fresh ArrayList copy, so observers never hold allScannerList while it is
     * mutated.
     */
    internal val observableScannerList = MutableLiveData<ArrayList<Scanner>>()
    private val registeredScannerList = arrayListOf<Scanner>()
    /**
     * Positions given to onScannerSelected and isScannerAvailable index this list, not
     * registeredScannerList.
     */
    internal val allScannerList = arrayListOf<Scanner>()

    override fun onCreated() {}

    fun observeScannerList(viewLifecycleOwner: LifecycleOwner, observer: Observer<ArrayList<Scanner>>) {
        observableScannerList.observe(viewLifecycleOwner, observer)
    }

    fun loadRegisteredScannerList(context: Context) {
        allScannerList.clear()
        registeredScannerList.clear()
        // Only the entry at this index is checked; with three scanners and position 1 the flags
        // are false, true, false.
        val currentScannerPosition = RegistedScannerList.getInstance(context).currentScannerPosition
        val registedList = RegistedScannerList.getInstance(context).registedList
        for (i in registedList.indices) {
            val scannerInfo = registedList[i]
            registeredScannerList.add(Scanner(scannerInfo, currentScannerPosition == i))
        }
        allScannerList.addAll(registeredScannerList)
        observableScannerList.postValue(ArrayList(allScannerList))
    }

    fun onScannerSelected(context: Context, position: Int) {
        // position must lie inside allScannerList or an IndexOutOfBoundsException is thrown.
        RegistedScannerList.getInstance(context).select(allScannerList[position].scannerInfo)
    }

    fun clearSearchingScannerList() {
        allScannerList.clear()
        // These are the same Scanner instances as in registeredScannerList, so the reset below
        // changes them too.
        allScannerList.addAll(registeredScannerList)
        allScannerList.forEach { scanner ->
            scanner.state = 0
        }
        observableScannerList.postValue(ArrayList(allScannerList))
    }

    fun startScannerSearcher(lifecycle: Lifecycle) {
        // Cancelling the previous task keeps repeated calls from stacking search rounds.
        searchScannerTimerTask?.cancel()
        searchScannerTimerTask = timer?.schedule(0L, REFRESH_INTERVAL) {
            viewModelScope.launch(Dispatchers.Main) {
                var haveResult = false
                showLoading()
                showErrorWhenTimeoutJob?.cancel()
                // Reset the list if no registered scanner answers within the timeout
                showErrorWhenTimeoutJob = launch(Dispatchers.Main) {
                    delay(TIMEOUT)
                    if (!haveResult) {
                        clearSearchingScannerList()
                        hideLoading()
                    }
                }
                // Local copy allows the null check to smart-cast.
                val searchScannerHelper = searchScannerHelper
                if (searchScannerHelper == null) {
                    // The helper is created only on the first round; later rounds restart it
                    // through start().
                    this@ChangeScannerViewModel.searchScannerHelper = SearchScannerHelper.startSearchingWithTimeout(lifecycle, { result ->
                        if (result.exceptionOrNull() != null) return@startSearchingWithTimeout
                        val device = result.getOrThrow()
                        // Both addresses are formatted with ":" so the string comparison matches.
                        val mac = MacAddress(device.macAddress).getString(":")
                        allScannerList.firstOrNull { scanner ->
                            mac == scanner.scannerInfo.macAddress.getString(":")
                        }?.let { scanner ->
                            haveResult = true
                            // Stops the pending reset so the marked state survives.
                            showErrorWhenTimeoutJob?.cancel()
                            scanner.state = 1
                            observableScannerList.postValue(ArrayList(allScannerList))
                            hideLoading()
                        }
                    }, TIMEOUT)
                } else {
                    searchScannerHelper.start()
                }
            }
        }
    }

    fun cancelSearchScanner() {
        searchScannerTimerTask?.cancel()
        searchScannerTimerTask = null
        // Stops any search in progress; the helper is kept for reuse by a later
        // startScannerSearcher.
        searchScannerHelper?.stop()
        hideLoading()
    }

    override fun onCleared() {
        // Removes cancelled tasks, then cancel ends the timer thread.
        timer?.purge()
        timer?.cancel()
        timer = null
        super.onCleared()
    }

    fun isScannerAvailable(position: Int): Boolean {
        // Gives -1 when nothing is checked, so any position with state 1 counts as available.
        val currentPosition = allScannerList.indexOfFirst { it.checked }
        return position != currentPosition && allScannerList[position].state == 1
    }
}
