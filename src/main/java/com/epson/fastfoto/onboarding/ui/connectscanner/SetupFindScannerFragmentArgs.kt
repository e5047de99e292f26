/*
 * Holds the two booleans that the find-scanner fragment receives, and converts them to and from a
 * Bundle or a SavedStateHandle. Each field is read on its own: an absent key takes its default,
 * connectScannerToHomeWiFi true and isFirstSearch false. One missing key does not affect the
 * other. A SavedStateHandle key that is present but null raises IllegalArgumentException instead
 * of falling back. The keys must match those written by SetupDirect4FragmentDirections.
 */
package com.epson.fastfoto.onboarding.ui.connectscanner

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SetupFindScannerFragmentArgs(
    val connectScannerToHomeWiFi: Boolean = true,
    val isFirstSearch: Boolean = false
) : NavArgs {
    /**
     * Writes both flags every time, so fromBundle on the result returns an equal instance.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("connectScannerToHomeWiFi", this.connectScannerToHomeWiFi)
        result.putBoolean("isFirstSearch", this.isFirstSearch)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("connectScannerToHomeWiFi", this.connectScannerToHomeWiFi)
        result.set("isFirstSearch", this.isFirstSearch)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SetupFindScannerFragmentArgs {
            // Sets the loader before the first read from the bundle.
            bundle.classLoader = SetupFindScannerFragmentArgs::class.java.classLoader
            val __connectScannerToHomeWiFi: Boolean
            if (bundle.containsKey("connectScannerToHomeWiFi")) {
                __connectScannerToHomeWiFi = bundle.getBoolean("connectScannerToHomeWiFi")
            } else {
                // The default here is true, not false. A bundle that holds only isFirstSearch=true
                // yields (true, true).
                __connectScannerToHomeWiFi = true
            }
            val __isFirstSearch: Boolean
            if (bundle.containsKey("isFirstSearch")) {
                __isFirstSearch = bundle.getBoolean("isFirstSearch")
            } else {
                // Read independently of the key above, so an empty bundle yields (true, false).
                __isFirstSearch = false
            }
            return SetupFindScannerFragmentArgs(__connectScannerToHomeWiFi, __isFirstSearch)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SetupFindScannerFragmentArgs {
            val __connectScannerToHomeWiFi : Boolean?
            if (savedStateHandle.contains("connectScannerToHomeWiFi")) {
                __connectScannerToHomeWiFi = savedStateHandle["connectScannerToHomeWiFi"]
                // A present key with a null value fails fast, because a null cannot become a
                // non-null Boolean argument.
                if (__connectScannerToHomeWiFi == null) {
                    throw IllegalArgumentException("Argument \"connectScannerToHomeWiFi\" of type boolean does not support null values")
                }
            } else {
                // Mirrors the Bundle path: an absent key means true.
                __connectScannerToHomeWiFi = true
            }
            val __isFirstSearch : Boolean?
            if (savedStateHandle.contains("isFirstSearch")) {
                __isFirstSearch = savedStateHandle["isFirstSearch"]
                // The same null rule applies to the second flag, and it is checked only after the
                // first flag has passed.
                if (__isFirstSearch == null) {
                    throw IllegalArgumentException("Argument \"isFirstSearch\" of type boolean does not support null values")
                }
            } else {
                __isFirstSearch = false
            }
            return SetupFindScannerFragmentArgs(__connectScannerToHomeWiFi, __isFirstSearch)
        }
    }
}
