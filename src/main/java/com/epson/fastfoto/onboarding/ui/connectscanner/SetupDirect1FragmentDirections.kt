/*
 * Builds the navigation directions that leave the first direct-connection step: a plain action to
 * the second step, and an action to find-scanner that carries two boolean arguments. Their
 * defaults are connectScannerToHomeWiFi true and isFirstSearch false, while SetupDirect1Fragment
 * navigates by id with its own bundle.
 */
package com.epson.fastfoto.onboarding.ui.connectscanner

import android.os.Bundle

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.epson.fastfoto.R

class SetupDirect1FragmentDirections private constructor() {
    private data class ActionDirect1ToFindScanner(
        val connectScannerToHomeWiFi: Boolean = true,
        val isFirstSearch: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.action_direct1_to_findScanner

        @Suppress("USELESS_CAST")
        override val arguments: Bundle
            get() {
                // A new Bundle is built on each read, keyed by argument name.
                val result = Bundle()
                result.putBoolean("connectScannerToHomeWiFi", this.connectScannerToHomeWiFi)
                result.putBoolean("isFirstSearch", this.isFirstSearch)
                return result
            }
    }

    companion object {
        fun actionDirect1ToDirect2(): NavDirections =
            ActionOnlyNavDirections(R.id.action_direct1_to_direct2)

        fun actionDirect1ToFindScanner(connectScannerToHomeWiFi: Boolean = true, isFirstSearch: Boolean = false): NavDirections =
                ActionDirect1ToFindScanner(connectScannerToHomeWiFi, isFirstSearch)
    }
}
