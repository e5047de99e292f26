/*
 * Builds the navigation actions that leave the help-direct screen, one private NavDirections class
 * per action. Each class is created through a companion factory function. Each class pairs a fixed
 * action id with Boolean arguments. Those arguments are packed into a new Bundle on every read of
 * arguments.
 */
package com.epson.fastfoto.onboarding.ui.connectscanner

import android.os.Bundle
import androidx.navigation.NavDirections
import com.epson.fastfoto.R

/**
 * The private constructor leaves the companion functions as the only entry point.
 */
class SetupHelpDirectFragmentDirections private constructor() {
    private data class ActionHelpDirectToFindScanner(
        val connectScannerToHomeWiFi: Boolean = true,
        val isFirstSearch: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.action_help_direct_to_findScanner

        override val arguments: Bundle get() {
            val result = Bundle()
            // These Bundle keys must match the argument names declared for the destination, or the
            // values are not delivered.
            result.putBoolean("connectScannerToHomeWiFi", this.connectScannerToHomeWiFi)
            result.putBoolean("isFirstSearch", this.isFirstSearch)
            return result
        }
    }

    private data class ActionHelpDirectToDirect4(
        val isScannerNotFound: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.action_help_direct_to_direct4

        override val arguments: Bundle get() {
            val result = Bundle()
            // Defaults to false when the factory is called without an argument.
            result.putBoolean("isScannerNotFound", this.isScannerNotFound)
            return result
        }
    }

    companion object {
        fun actionHelpDirectToFindScanner(
            connectScannerToHomeWiFi: Boolean = true,
            isFirstSearch: Boolean = false
        ): NavDirections = ActionHelpDirectToFindScanner(connectScannerToHomeWiFi, isFirstSearch)

        fun actionHelpDirectToDirect4(
            isScannerNotFound: Boolean = false
        ): NavDirections = ActionHelpDirectToDirect4(isScannerNotFound)
    }
}
