/*
 * Supplies the single argument-free navigation action from start step 1 to start step 2.
 */
package com.epson.fastfoto.onboarding.ui.connectscanner

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.epson.fastfoto.R

public class SetupStart1FragmentDirections private constructor() {
  public companion object {
    public fun actionStart1ToStart2(): NavDirections =
        ActionOnlyNavDirections(R.id.action_start1_to_start2)
  }
}
