/*
 * Builds argument-free navigation directions for the help screen's two actions, wrapping each
 * action id so callers can pass it to a NavController.
 */
package com.epson.fastfoto.onboarding.ui.connectscanner

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.epson.fastfoto.R

class SetupHelpFragmentDirections private constructor() {
    companion object {
        fun actionHelpToDirect3(): NavDirections = ActionOnlyNavDirections(R.id.action_help_to_direct3)

        fun actionHelpToDirect1(): NavDirections = ActionOnlyNavDirections(R.id.action_help_to_direct1)
    }
}
