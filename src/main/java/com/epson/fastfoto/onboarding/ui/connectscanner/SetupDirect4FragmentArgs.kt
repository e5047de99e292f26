/*
 * Carries one boolean, isScannerNotFound, into the fragment this class is named for, and moves it
 * to and from a Bundle or a SavedStateHandle under the same key. Both readers fall back to false
 * when the key is absent, matching the constructor default. A screen opened with no arguments
 * therefore still gets a valid instance.
 */
package com.epson.fastfoto.onboarding.ui.connectscanner

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SetupDirect4FragmentArgs(
    val isScannerNotFound: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("isScannerNotFound", this.isScannerNotFound)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("isScannerNotFound", this.isScannerNotFound)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SetupDirect4FragmentArgs {
            // Sets the class loader on the bundle before any value is read from it.
            bundle.classLoader = SetupDirect4FragmentArgs::class.java.classLoader
            val __isScannerNotFound: Boolean
            // A missing key is not an error: the flag defaults to false.
            if (bundle.containsKey("isScannerNotFound")) {
                __isScannerNotFound = bundle.getBoolean("isScannerNotFound")
            } else {
                __isScannerNotFound = false
            }
            return SetupDirect4FragmentArgs(__isScannerNotFound)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SetupDirect4FragmentArgs {
            val __isScannerNotFound : Boolean?
            if (savedStateHandle.contains("isScannerNotFound")) {
                __isScannerNotFound = savedStateHandle["isScannerNotFound"]
                // A key that is present but holds null is rejected rather than defaulted, because
                // the flag is a non-null boolean.
                if (__isScannerNotFound == null) {
                    throw IllegalArgumentException("Argument \"isScannerNotFound\" of type boolean does not support null values")
                }
            } else {
                __isScannerNotFound = false
            }
            return SetupDirect4FragmentArgs(__isScannerNotFound)
        }
    }
}
