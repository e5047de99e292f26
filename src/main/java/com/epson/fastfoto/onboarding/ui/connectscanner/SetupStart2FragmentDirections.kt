/*
 * Holds typed navigation directions for leaving the second setup step, with one companion factory
 * per action. The private constructor keeps the outer class from being instantiated. Only the
 * find-scanner action carries arguments, and they are packed into a fresh Bundle each time they
 * are read.
 */
package com.epson.fastfoto.onboarding.ui.connectscanner

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.epson.fastfoto.R

class SetupStart2FragmentDirections private constructor() {
  /**
   * Called with no arguments, these defaults give true and false, the reverse of the false and
   * true that SetupStart2Fragment passes.
   */
  private data class ActionStart2ToFindScanner(
    val connectScannerToHomeWiFi: Boolean = true,
    val isFirstSearch: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_start2_to_findScanner

    override val arguments: Bundle get() {
      val result = Bundle()
      // These key strings must match the argument names declared for the find-scanner destination.
      result.putBoolean("connectScannerToHomeWiFi", this.connectScannerToHomeWiFi)
      result.putBoolean("isFirstSearch", this.isFirstSearch)
      return result
    }
  }

  companion object {
    fun actionStart2ToStart3(): NavDirections = ActionOnlyNavDirections(R.id.action_start2_to_start3)

    fun actionStart2ToFindScanner(connectScannerToHomeWiFi: Boolean = true, isFirstSearch: Boolean =
        false): NavDirections = ActionStart2ToFindScanner(connectScannerToHomeWiFi, isFirstSearch)

    fun actionStart2ToStart1(): NavDirections = ActionOnlyNavDirections(R.id.action_start2_to_start1)
  }
}
