/*
 * Provides the single argument-free NavDirections for moving from step three to step four.
 */
package com.epson.fastfoto.onboarding.ui.connectscanner

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.epson.fastfoto.R

class SetupInfra3FragmentDirections private constructor() {
  companion object {
    fun actionInfra3ToInfra4(): NavDirections = ActionOnlyNavDirections(R.id.action_infra3_to_infra4)
  }
}
