/*
 * Builds the navigation actions that leave the infra1 step, each pairing an action id with an
 * argument Bundle. Callers reach them only through the companion factories, because the class
 * constructor and both action classes are private.
 */
package com.epson.fastfoto.onboarding.ui.connectscanner

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.epson.documentscan.device.DetailInfoAdapter
import com.epson.enaclib.Device
import com.epson.fastfoto.R
import java.io.Serializable

class SetupInfra1FragmentDirections private constructor() {
  private data class ActionInfra1ToInfra2(
    public val scanner: Device,
    public val detailInfoAdapter: DetailInfoAdapter?,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_infra1_to_infra2

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Reflection decides on every Bundle build how Device is stored, preferring Parcelable
        // over Serializable; if it is neither, reading arguments throws.
        if (Parcelable::class.java.isAssignableFrom(Device::class.java)) {
          result.putParcelable("scanner", this.scanner as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Device::class.java)) {
          result.putSerializable("scanner", this.scanner as Serializable)
        } else {
          throw UnsupportedOperationException(Device::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(DetailInfoAdapter::class.java)) {
          // The nullable cast means a null adapter is put as a null entry instead of failing the
          // cast.
          result.putParcelable("detailInfoAdapter", this.detailInfoAdapter as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(DetailInfoAdapter::class.java)) {
          result.putSerializable("detailInfoAdapter", this.detailInfoAdapter as Serializable?)
        } else {
          throw UnsupportedOperationException(DetailInfoAdapter::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class ActionInfra1ToDirect4(
    public val isScannerNotFound: Boolean = false,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_infra1_to_direct4

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The flag is always written, so with the default the receiver gets an explicit false.
        result.putBoolean("isScannerNotFound", this.isScannerNotFound)
        return result
      }
  }

  public companion object {
    public fun actionInfra1ToInfra2(scanner: Device, detailInfoAdapter: DetailInfoAdapter?):
        NavDirections = ActionInfra1ToInfra2(scanner, detailInfoAdapter)

    /**
     * Both factories return the NavDirections interface, which keeps the private data classes
     * hidden.
     */
    public fun actionInfra1ToDirect4(isScannerNotFound: Boolean = false): NavDirections =
        ActionInfra1ToDirect4(isScannerNotFound)
  }
}
