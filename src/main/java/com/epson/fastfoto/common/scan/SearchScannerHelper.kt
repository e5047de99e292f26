/*
 * Searches for a scanner by probing through EnpcLibAdapter and reports each matching device, or a
 * timeout or error, to a callback on the main thread. The companion factories build a helper and
 * start it right away; the helper registers itself as an observer of the lifecycle. Each start
 * cancels the previous search job and creates a new lazy job on the shared single-thread
 * dispatcher, and the adapter is released once that job completes. A start within five seconds of
 * the last immediate start is postponed, and destroying the lifecycle cancels every coroutine
 * launched in the helper's scope.
 */
package com.epson.fastfoto.common.scan

import android.os.SystemClock
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.epson.documentscan.device.EnpcLibAdapter
import com.epson.enaclib.Device
import java.util.concurrent.Executors
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SearchScannerHelper private constructor(
    private val lifecycle: Lifecycle,
    private val onResult: (Result<Device>) -> Unit,
    private val timeout: Long = 10000L
) : LifecycleObserver {

    companion object {

        /**
         * Lazy, so the thread is created on first use and then shared by every helper instance.
         */
        private val DISPATCHER: ExecutorCoroutineDispatcher by lazy {
            // Library calls run on one dedicated thread.
            Executors.newSingleThreadExecutor().asCoroutineDispatcher()
        }

        fun startSearching(
            lifecycle: Lifecycle, onResult: (Result<Device>) -> Unit
        ): SearchScannerHelper {
            val searchHelper = SearchScannerHelper(lifecycle, onResult)
            searchHelper.start()
            return searchHelper
        }

        fun startSearchingWithTimeout(
            lifecycle: Lifecycle,
            onResult: (Result<Device>) -> Unit,
            timeout: Long
        ): SearchScannerHelper {
            val searchHelper = SearchScannerHelper(lifecycle, onResult, timeout)
            searchHelper.start()
            return searchHelper
        }
    }

    private val supervisorJob: Job = SupervisorJob()
    /**
     * SupervisorJob keeps one failing child from cancelling its siblings; onDestroy cancels
     * children through it.
     */
    private var coroutineScope: CoroutineScope = CoroutineScope(supervisorJob + DISPATCHER)

    private var job: Job? = null
    private var startDelayJob: Job? = null

    private var lastStartTime = 0L

    init {
        lifecycle.addObserver(this)
    }

    fun start() {
        job?.cancel()
        var found = false
        var adapter: EnpcLibAdapter? = null
        // LAZY means nothing runs until job.start(), so the throttle below decides when probing
        // begins.
        job = this.coroutineScope.launch(start = CoroutineStart.LAZY) {
            try {
                adapter = EnpcLibAdapter().also {
                    it.init()
                    // The model name is trimmed and compared case-insensitively. Each match posts
                    // its result to Main in a separate coroutine, so the probe callback does not
                    // wait for the UI.
                    it.doProbe { device: Device ->
                        if (!isActive) return@doProbe
                        if ("FF-680W".equals(device.modelName.trim(), true)) {
                            found = true
                            this@SearchScannerHelper.coroutineScope.launch(Dispatchers.Main) {
                                onResult(Result.success(device))
                            }
                        }
                    }
                }
                // The full timeout is always waited out, and a failure is reported only if no
                // device matched.
                delay(timeout)
                if (!found) {
                    withContext(Dispatchers.Main) {
                        onResult(Result.failure(TimeoutException("Searching scanner timeout!")))
                    }
                }
            } catch (e: Throwable) {
                withContext(Dispatchers.Main) {
                    onResult(Result.failure(e))
                }
            }
        }

        // The release runs in GlobalScope because the helper's scope may already be cancelled.
        // runCatching swallows any error from release.
        job?.invokeOnCompletion {
            GlobalScope.launch(DISPATCHER) {
                runCatching {
                    adapter?.release()
                }
            }
        }

        // A start that comes too soon after the previous one is postponed.
        val currentTime = SystemClock.elapsedRealtime()
        val delta = currentTime - lastStartTime
        // For example, a previous start at 10000 ms and this one at 12000 ms give a delta of 2000.
        // The job then waits 3000 ms and starts only if the lifecycle is RESUMED; otherwise it is
        // never started.
        if (delta < 5000) {
            startDelayJob?.cancel()
            startDelayJob = coroutineScope.launch {
                delay(5000 - delta)
                if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                    job?.start()
                }
            }
        } else {
            job?.start()
            startDelayJob?.cancel()
            lastStartTime = SystemClock.elapsedRealtime()
        }
    }

    /**
     * The lifecycle observer stays registered, so start() can be called again.
     */
    fun stop() {
        job?.cancel()
        startDelayJob?.cancel()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        supervisorJob.cancelChildren()
    }
}
