/*
 * Holds navigation directions for the third setup step: forward to scanner search with two Boolean
 * arguments, or back to the second step. The private constructor blocks instantiation, and callers
 * use the companion factories.
 */
package com.epson.fastfoto.onboarding.ui.connectscanner

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.epson.fastfoto.R

class SetupStart3FragmentDirections private constructor() {
  /**
   * Without arguments this yields connectScannerToHomeWiFi true and isFirstSearch false, the
   * reverse of what SetupStart3Fragment sends.
   */
  private data class ActionStart3ToFindScanner(
    val connectScannerToHomeWiFi: Boolean = true,
    val isFirstSearch: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_start3_to_findScanner

    /**
     * Builds a new Bundle on every read, so changing a returned Bundle never affects later reads.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putBoolean("connectScannerToHomeWiFi", this.connectScannerToHomeWiFi)
      result.putBoolean("isFirstSearch", this.isFirstSearch)
      return result
    }
  }

  companion object {
    fun actionStart3ToFindScanner(connectScannerToHomeWiFi: Boolean = true, isFirstSearch: Boolean =
        false): NavDirections = ActionStart3ToFindScanner(connectScannerToHomeWiFi, isFirstSearch)

    fun actionStart3ToStart2(): NavDirections = ActionOnlyNavDirections(R.id.action_start3_to_start2)
  }
}
