/*
 * Builds the navigation directions that leave the third direct-setup step. The two private data
 * classes carry Boolean arguments and build a fresh Bundle each time arguments is read. The
 * companion functions are the only way to create them. Going back to step two needs no arguments,
 * so it uses a plain action-only direction.
 */
package com.epson.fastfoto.onboarding.ui.connectscanner

import android.os.Bundle

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.epson.fastfoto.R

class SetupDirect3FragmentDirections private constructor() {
  private data class ActionDirect3ToDirect4(
    val isScannerNotFound: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_direct3_to_direct4

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("isScannerNotFound", this.isScannerNotFound)
        return result
      }
  }

  private data class ActionDirect3ToFindScanner(
    val connectScannerToHomeWiFi: Boolean = true,
    val isFirstSearch: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_direct3_to_findScanner

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("connectScannerToHomeWiFi", this.connectScannerToHomeWiFi)
        result.putBoolean("isFirstSearch", this.isFirstSearch)
        return result
      }
  }

  companion object {
    /**
     * The defaults match the data class, so actionDirect3ToDirect4() sends isScannerNotFound as
     * false.
     */
    fun actionDirect3ToDirect4(isScannerNotFound: Boolean = false): NavDirections =
        ActionDirect3ToDirect4(isScannerNotFound)

    fun actionDirect3ToFindScanner(connectScannerToHomeWiFi: Boolean = true, isFirstSearch: Boolean
        = false): NavDirections = ActionDirect3ToFindScanner(connectScannerToHomeWiFi, isFirstSearch)

    fun actionDirect3ToDirect2(): NavDirections =
        ActionOnlyNavDirections(R.id.action_direct3_to_direct2)
  }
}
