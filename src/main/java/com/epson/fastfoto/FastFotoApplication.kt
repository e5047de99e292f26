/*
 * Sets itself up as the process-wide singleton in onCreate and creates the one shared Gson there.
 * It also gives NetworkInfo a connectivity callback that runs on the application context. The
 * analytics tracker is built lazily on first request, and WorkManager gets a default
 * configuration. isStartUpHome hands out a one-shot flag for the first home startup.
 */
package com.epson.fastfoto

import android.app.Application
import android.content.Context
import androidx.work.Configuration

import com.epson.fastfoto.base.data.remote.NetworkInfo
import com.epson.fastfoto.utils.extension.isInternetAvailable
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.Tracker
import com.google.gson.Gson

import kotlin.jvm.JvmStatic
import kotlin.properties.Delegates

class FastFotoApplication: Application(), Configuration.Provider {

    /** WorkManager (BaseActivity's photo restore, the story sound converter) starts on first use. */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    companion object {
        // Delegates.notNull throws IllegalStateException if INSTANCE is read before onCreate
        // assigns it, so self() and context() are only usable after onCreate.
        @JvmStatic
        var INSTANCE: FastFotoApplication by Delegates.notNull()

        @JvmStatic
        fun self(): FastFotoApplication {
            return INSTANCE
        }
    }

    fun context(): Context {
        return INSTANCE.applicationContext
    }

    /* Gson */
    private lateinit var mGSon: Gson
    val gson: Gson
        get() = mGSon

    private var mTracker: Tracker? = null
    private var mIsStartUpHome = true

    override fun onCreate() {
        super.onCreate()
        INSTANCE = this
        mGSon = Gson()
        // The !! makes the callback throw NullPointerException whenever isInternetAvailable
        // returns null.
        NetworkInfo.checkConnectionCallback = {
            this@FastFotoApplication.isInternetAvailable()!!
        }
    }

    /**
     * Synchronized so that concurrent first calls create only one tracker. Anonymized IP is set
     * once, when the tracker is created.
     */
    @Synchronized
    fun getDefaultTracker(): Tracker? {
        if (mTracker == null) {
            val analytics = GoogleAnalytics.getInstance(this)
            val t = analytics.newTracker(R.xml.global_tracker)
            mTracker = t
            t?.setAnonymizeIp(true)
        }
        return mTracker
    }

    private val STAGE_BETA = "Beta"
    private val STAGE_FC = "FC"
    fun isConnectStaging(): Boolean {
        return STAGE_FC != STAGE_FC
    }

    // Returns true only on the first call
    fun isStartUpHome(): Boolean {
        val old = mIsStartUpHome
        mIsStartUpHome = false
        return old
    }

}
