/*
 * Holds the two navigation arguments for the second infrastructure setup step, a required scanner
 * Device and a nullable DetailInfoAdapter, and converts them to and from a Bundle or a
 * SavedStateHandle under the keys "scanner" and "detailInfoAdapter". The writers store each value
 * as Parcelable or Serializable, depending on which interface its class implements, and throw
 * UnsupportedOperationException if it implements neither. The readers repeat that check and
 * require both keys to be present, but only scanner must be non-null.
 */
package com.epson.fastfoto.onboarding.ui.connectscanner

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.epson.documentscan.device.DetailInfoAdapter
import com.epson.enaclib.Device
import java.io.Serializable

/**
 * detailInfoAdapter is nullable but has no default value, so every caller must pass it explicitly,
 * even as null.
 */
data class SetupInfra2FragmentArgs(
  val scanner: Device,
  val detailInfoAdapter: DetailInfoAdapter?
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  @SuppressWarnings("unchecked")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested before Serializable, so a type that implements both is stored as
    // Parcelable. The test uses the declared class, not the runtime object, so every call takes
    // the same branch.
    if (Parcelable::class.java.isAssignableFrom(Device::class.java)) {
      result.putParcelable("scanner", this.scanner as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Device::class.java)) {
      result.putSerializable("scanner", this.scanner as Serializable)
    } else {
      throw UnsupportedOperationException(Device::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // A null detailInfoAdapter is still written under its key. For example, args(scanner, null)
    // give a bundle where containsKey("detailInfoAdapter") is true, which lets fromBundle accept
    // the null instead of reporting a missing argument.
    if (Parcelable::class.java.isAssignableFrom(DetailInfoAdapter::class.java)) {
      result.putParcelable("detailInfoAdapter", this.detailInfoAdapter as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(DetailInfoAdapter::class.java)) {
      result.putSerializable("detailInfoAdapter", this.detailInfoAdapter as Serializable?)
    } else {
      throw UnsupportedOperationException(DetailInfoAdapter::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  @SuppressWarnings("unchecked")
  fun toSavedStateHandle(): SavedStateHandle {
    // Mirrors toBundle key for key, so fromSavedStateHandle can read the result back.
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(Device::class.java)) {
      result.set("scanner", this.scanner as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Device::class.java)) {
      result.set("scanner", this.scanner as Serializable)
    } else {
      throw UnsupportedOperationException(Device::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(DetailInfoAdapter::class.java)) {
      result.set("detailInfoAdapter", this.detailInfoAdapter as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(DetailInfoAdapter::class.java)) {
      result.set("detailInfoAdapter", this.detailInfoAdapter as Serializable?)
    } else {
      throw UnsupportedOperationException(DetailInfoAdapter::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SetupInfra2FragmentArgs {
      // Sets the app's class loader before any value is read, so Parcelable values of app classes
      // can be unmarshalled.
      bundle.setClassLoader(SetupInfra2FragmentArgs::class.java.classLoader)
      val __scanner : Device?
      if (bundle.containsKey("scanner")) {
        if (Parcelable::class.java.isAssignableFrom(Device::class.java) ||
            Serializable::class.java.isAssignableFrom(Device::class.java)) {
          // The cast means a value of another type under this key throws ClassCastException rather
          // than yielding null.
          __scanner = bundle.get("scanner") as Device?
        } else {
          throw UnsupportedOperationException(Device::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A present key that holds null fails here with its own message, while an absent key fails
        // in the else branch.
        if (__scanner == null) {
          throw IllegalArgumentException("Argument \"scanner\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"scanner\" is missing and does not have an android:defaultValue")
      }
      val __detailInfoAdapter : DetailInfoAdapter?
      if (bundle.containsKey("detailInfoAdapter")) {
        if (Parcelable::class.java.isAssignableFrom(DetailInfoAdapter::class.java) ||
            Serializable::class.java.isAssignableFrom(DetailInfoAdapter::class.java)) {
          __detailInfoAdapter = bundle.get("detailInfoAdapter") as DetailInfoAdapter?
        } else {
          throw UnsupportedOperationException(DetailInfoAdapter::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"detailInfoAdapter\" is missing and does not have an android:defaultValue")
      }
      return SetupInfra2FragmentArgs(__scanner, __detailInfoAdapter)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SetupInfra2FragmentArgs {
      val __scanner : Device?
      if (savedStateHandle.contains("scanner")) {
        if (Parcelable::class.java.isAssignableFrom(Device::class.java) ||
            Serializable::class.java.isAssignableFrom(Device::class.java)) {
          // contains() is checked first because get returns null both for a missing key and for a
          // stored null.
          __scanner = savedStateHandle.get<Device?>("scanner")
        } else {
          throw UnsupportedOperationException(Device::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__scanner == null) {
          throw IllegalArgumentException("Argument \"scanner\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"scanner\" is missing and does not have an android:defaultValue")
      }
      val __detailInfoAdapter : DetailInfoAdapter?
      if (savedStateHandle.contains("detailInfoAdapter")) {
        if (Parcelable::class.java.isAssignableFrom(DetailInfoAdapter::class.java) ||
            Serializable::class.java.isAssignableFrom(DetailInfoAdapter::class.java)) {
          __detailInfoAdapter = savedStateHandle.get<DetailInfoAdapter?>("detailInfoAdapter")
        } else {
          throw UnsupportedOperationException(DetailInfoAdapter::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"detailInfoAdapter\" is missing and does not have an android:defaultValue")
      }
      return SetupInfra2FragmentArgs(__scanner, __detailInfoAdapter)
    }
  }
}
