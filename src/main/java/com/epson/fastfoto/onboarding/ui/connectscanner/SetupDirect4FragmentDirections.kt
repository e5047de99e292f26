/*
 * Builds the NavDirections that a fragment passes to the NavController to leave this screen. Two
 * routes carry only an action id. The find-scanner route also packs two booleans into a Bundle.
 */
package com.epson.fastfoto.onboarding.ui.connectscanner

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.epson.fastfoto.R

/**
 * The class is never instantiated; callers use only the companion factories.
 */
class SetupDirect4FragmentDirections private constructor() {
    /**
     * Its defaults match SetupFindScannerFragmentArgs, so navigating with defaults reads back as
     * true and false there.
     */
    private data class ActionDirect4ToFindScanner(
        val connectScannerToHomeWiFi: Boolean = true,
        val isFirstSearch: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.action_direct4_to_findScanner

        /**
         * Builds a new Bundle on each read, and its keys must match those that
         * SetupFindScannerFragmentArgs looks up.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("connectScannerToHomeWiFi", this.connectScannerToHomeWiFi)
                result.putBoolean("isFirstSearch", this.isFirstSearch)
                return result
            }
    }

    companion object {
        fun actionDirect4ToHelpDirect(): NavDirections =
                ActionOnlyNavDirections(R.id.action_direct4_to_help_direct)

        fun actionDirect4ToFindScanner(
            connectScannerToHomeWiFi: Boolean = true,
            isFirstSearch: Boolean = false
        ): NavDirections = ActionDirect4ToFindScanner(connectScannerToHomeWiFi, isFirstSearch)

        fun actionDirect4ToDirect3(): NavDirections = ActionOnlyNavDirections(R.id.action_direct4_to_direct3)
    }
}
