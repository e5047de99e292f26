/*
 * Provides argument-free NavDirections for the two actions leaving this setup step: forward to
 * step three and back to step one.
 */
package com.epson.fastfoto.onboarding.ui.connectscanner

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.epson.fastfoto.R

class SetupInfra2FragmentDirections private constructor() {
  companion object {
    fun actionInfra2ToInfra3(): NavDirections = ActionOnlyNavDirections(R.id.action_infra2_to_infra3)

    fun actionInfra2ToInfra1(): NavDirections = ActionOnlyNavDirections(R.id.action_infra2_to_infra1)
  }
}
