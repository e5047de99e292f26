/*
 * Builds argument-free navigation directions out of the second direct-setup step, leading forward
 * to step three or back to step one.
 */
package com.epson.fastfoto.onboarding.ui.connectscanner

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.epson.fastfoto.R

class SetupDirect2FragmentDirections private constructor() {
  companion object {
    fun actionDirect2ToDirect3(): NavDirections =
        ActionOnlyNavDirections(R.id.action_direct2_to_direct3)

    fun actionDirect2ToDirect1(): NavDirections =
        ActionOnlyNavDirections(R.id.action_direct2_to_direct1)
  }
}
