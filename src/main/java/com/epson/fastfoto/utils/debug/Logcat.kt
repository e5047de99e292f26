package com.epson.fastfoto.utils.debug

import android.content.Context
import com.epson.fastfoto.FastFotoApplication
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The in-app debug log. Entries are created with [createLogInfo] and kept, newest first, in one
 * row of [LogRoomDatabase] as a JSON list, so entries of earlier sessions can be shown again
 * (marked [LogInfo.loadFromCache]). At most [MAX_ENTRIES] entries are kept.
 */
object Logcat {
    private const val MAX_ENTRIES = 200
    private const val LOG_ROW_ID = 1

    private val gson = Gson()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val mutex = Mutex()
    private val entries = ArrayList<LogInfo>()
    private var cacheLoaded = false

    fun createLogInfo(title: String): LogInfo = LogInfo(title)

    internal fun commit(logInfo: LogInfo) {
        val context = FastFotoApplication.INSTANCE.applicationContext
        scope.launch {
            runCatching {
                mutex.withLock {
                    val json = synchronized(entries) {
                        loadCacheIfNeeded(context)
                        if (entries.none { it === logInfo }) {
                            entries.add(0, logInfo)
                        }
                        while (entries.size > MAX_ENTRIES) {
                            entries.removeAt(entries.lastIndex)
                        }
                        gson.toJson(entries.map { Record(it.title, it.time, it.getLines()) })
                    }
                    LogRoomDatabase.getDatabase(context).logDao().insert(Log(json, LOG_ROW_ID))
                }
            }.onFailure {
                android.util.Log.w("Logcat", "commitLog failed", it)
            }
        }
    }

    /**
     * Reads the saved entries once per process and appends them after the entries of this session.
     * Must hold the lock of [entries].
     */
    private fun loadCacheIfNeeded(context: Context) {
        if (cacheLoaded) return
        cacheLoaded = true
        val json = runCatching {
            LogRoomDatabase.getDatabase(context).logDao().getLog()?.logJsonData
        }.getOrNull() ?: return
        val records: List<Record> = runCatching {
            gson.fromJson<List<Record>>(json, object : TypeToken<List<Record>>() {}.type)
        }.getOrNull() ?: return
        for (record in records) {
            entries.add(
                LogInfo(
                    record.title ?: "",
                    record.time,
                    record.lines ?: emptyList(),
                    loadFromCache = true
                )
            )
        }
    }

    /**
     * The JSON form of one entry.
     */
    private class Record(
        val title: String?,
        val time: Long,
        val lines: List<String>?
    )
}
