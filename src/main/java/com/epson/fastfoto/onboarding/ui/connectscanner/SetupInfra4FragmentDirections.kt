/*
 * Supplies the navigation directions from the infra 4 setup step: argument-free actions back to
 * infra 3 and to help, and an action to the find-scanner screen that carries two boolean flags.
 * Callers get these through the companion functions, which build the private data class for the
 * find-scanner action.
 */
package com.epson.fastfoto.onboarding.ui.connectscanner

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.epson.fastfoto.R

public class SetupInfra4FragmentDirections private constructor() {
  private data class ActionInfra4ToFindScanner(
    public val connectScannerToHomeWiFi: Boolean = true,
    public val isFirstSearch: Boolean = false) : NavDirections {
    public override val actionId: Int = R.id.action_infra4_to_findScanner

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The key strings must match the find-scanner destination's argument names, and both flags
        // are always written, so the defaults of true and false reach the destination explicitly.
        result.putBoolean("connectScannerToHomeWiFi", this.connectScannerToHomeWiFi)
        result.putBoolean("isFirstSearch", this.isFirstSearch)
        return result
      }
  }

  public companion object {
    public fun actionInfra4ToInfra3(): NavDirections =
        ActionOnlyNavDirections(R.id.action_infra4_to_infra3)

    public fun actionInfra4ToFindScanner(connectScannerToHomeWiFi: Boolean = true,
        isFirstSearch: Boolean = false): NavDirections =
        ActionInfra4ToFindScanner(connectScannerToHomeWiFi, isFirstSearch)

    public fun actionInfra4ToHelp(): NavDirections = ActionOnlyNavDirections(R.id.action_infra4_to_help)
  }
}
