/*
 * Runs one timed device probe on an IO coroutine while holding a mutex shared with other jobs, so
 * their probes never overlap. Devices reported by the probe are filtered by model name. A match, a
 * timeout or an exception is posted to onResult on the main dispatcher. cancel sets a volatile
 * flag and cancels the coroutine. The flag is checked before and after taking the lock and again
 * just before invoking the callback, so late results are dropped.
 */
package com.epson.fastfoto.common.scan

import com.epson.documentscan.device.EnpcLibAdapter
import com.epson.enaclib.Device
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class EnpcSearchJob(
    internal val enpcLibAdapter: EnpcLibAdapter,
    private val mutex: Mutex,
    private val timeout: Long = 10000,
    private val onResult: (Result<Device>) -> Unit,
) {

    companion object {
        private const val LOG_TAG = "@EnpcSearchJob"
    }

    @Volatile
    private var cancelled = false

    @Volatile
    private var foundDevice = false

    private var searchJob: Job? = null

    private var scope: CoroutineScope = CoroutineScope(Job() + Dispatchers.IO)
    private val mainScope = CoroutineScope(Job() + Dispatchers.Main)

    fun start() {

        searchJob = scope.launch {

            // Skips waiting on the mutex if cancel already ran.
            if (cancelled) {
                return@launch
            }

            mutex.withLock {

                // Checked again because cancel may arrive while this job waits for another job to
                // release the mutex.
                if (cancelled) {
                    return@launch
                }

                try {

                    enpcLibAdapter.doProbe { device: Device ->
                        if (isActive) {
                            onDeviceFind(device)
                        }
                    }

                    // A cancel during this delay throws CancellationException into the catch
                    // below; callCallback then drops the posted failure because cancel set the
                    // flag first.
                    delay(timeout)

                    // Example: with a 10000 ms timeout and no FF-680W reply, a TimeoutException is
                    // posted.
                    if (isActive && !foundDevice) {
                        mainScope.launch {
                            callCallback(Result.failure(TimeoutException("Searching scanner timeout!")))
                        }
                    }
                } catch (e: Exception) {
                    mainScope.launch {
                        callCallback(Result.failure(e))
                    }
                } finally {
                    // NonCancellable lets stopProbe run during cancellation, so the probe ends
                    // before the next job can take the mutex.
                    withContext(NonCancellable) {
                        enpcLibAdapter.stopProbe()
                    }
                }
            }

        }

    }

    private fun callCallback(result: Result<Device>) {
        // Runs on the main thread, so a result that was queued before cancel but runs after it is
        // discarded.
        if (cancelled) {
            return
        }
        onResult(result)
    }

    private fun predicate(device: Device): Boolean {
        val modelName = device.modelName
        // Trimmed and case-insensitive, so " ff-680w " also matches.
        return "FF-680W".equals(modelName.trim(), ignoreCase = true)
    }

    private
    fun onDeviceFind(device: Device) {

        if (predicate(device)) {
            // Set before posting, so the timeout check after the delay posts no failure.
            foundDevice = true
            mainScope.launch {
                callCallback(Result.success(device))
            }
        }
    }

    fun cancel() {
        // Setting the flag before cancelling the coroutine suppresses any callback that is already
        // queued.
        cancelled = true
        searchJob?.cancel()
    }
}
