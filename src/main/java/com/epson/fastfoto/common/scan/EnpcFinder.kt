package com.epson.fastfoto.common.scan

import com.epson.documentscan.device.EnpcLibAdapter
import com.epson.enaclib.Device
import kotlinx.coroutines.sync.Mutex

object EnpcFinder {
    private const val LOG_TAG = "EnpcFinder"

    private var sEnpcLibAdapter: EnpcLibAdapter? = null
    private var searchJob: EnpcSearchJob? = null
    private var sOnResult: ((Result<Device>) -> Unit)? = null
    private var sTimeOut: Long = 0

    private val sMutex = Mutex()

    /**
     * Starts searching a device using the specified search parameters.
     *
     * @param timeOut The maximum amount of time in milliseconds to search for devices. Defaults to 10,000 milliseconds.
     * @param onResult A callback function that will be called when the search is finished with the results of the search.
     */
    fun startSearch(
        timeOut: Long = 10000,
        onResult: (Result<Device>) -> Unit
    ) {
        // Creates the adapter on first use only; later searches reuse it until releaseLibrary().
        initLibrary()
        // The new job waits on the shared mutex until the previous job has stopped its probe.
        searchJob?.cancel()
        startSearchDevice(onResult, timeOut)
    }

    /**
     * Cancels the current search job and starts it again with the same search parameters.
     */
    fun reSearch() {
        val job = searchJob
        val onResult = sOnResult
        if (job != null && onResult != null) {
            job.cancel()
            startSearchDevice(onResult, sTimeOut)
        }
    }

    fun stopProbe() {
        searchJob?.cancel()
    }

    @Synchronized
    fun releaseLibrary() {
        // The job is cancelled before the adapter it probes with is released.
        searchJob?.cancel()
        searchJob = null
        sEnpcLibAdapter?.release()
        sEnpcLibAdapter = null
    }

    @Synchronized
    private fun startSearchDevice(onResult: (Result<Device>) -> Unit, timeOut: Long) {
        // Without an adapter no search starts, and onResult is never called.
        val enadapter = sEnpcLibAdapter ?: return
        sOnResult = onResult
        sTimeOut = timeOut
        val job = EnpcSearchJob(
            enpcLibAdapter = enadapter,
            mutex = sMutex,
            timeout = timeOut,
            onResult = onResult,
        )
        job.also { searchJob = it }.start()
    }

    @Synchronized
    private fun initLibrary() {
        if (sEnpcLibAdapter == null) {
            val libAdapter = EnpcLibAdapter()
            sEnpcLibAdapter = libAdapter
            libAdapter.init()
        }
    }
}
