/*
 * Supplies the directions from the infra 5 step: an argument-free help action and a find-scanner
 * action whose Bundle carries the flags connectScannerToHomeWiFi and isFirstSearch.
 */
package com.epson.fastfoto.onboarding.ui.connectscanner

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.epson.fastfoto.R

public class SetupInfra5FragmentDirections private constructor() {
  private data class ActionInfra5ToFindScanner(
    public val connectScannerToHomeWiFi: Boolean = true,
    public val isFirstSearch: Boolean = false) : NavDirections {
    public override val actionId: Int = R.id.action_infra5_to_findScanner

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("connectScannerToHomeWiFi", this.connectScannerToHomeWiFi)
        result.putBoolean("isFirstSearch", this.isFirstSearch)
        return result
      }
  }

  public companion object {
    public fun actionInfra5ToHelp(): NavDirections = ActionOnlyNavDirections(R.id.action_infra5_to_help)

    /**
     * The default for connectScannerToHomeWiFi is true, so callers that mean false must pass it
     * explicitly.
     */
    public fun actionInfra5ToFindScanner(connectScannerToHomeWiFi: Boolean = true,
        isFirstSearch: Boolean = false): NavDirections =
        ActionInfra5ToFindScanner(connectScannerToHomeWiFi, isFirstSearch)
  }
}
