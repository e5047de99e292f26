/*
 * Holds typed references to the power-save settings views and the static ways to obtain them. The
 * inflate and bind overloads without a component pass DataBindingUtil's default component to the
 * overload that takes one, which hands the fragment_powersave_settings layout id to the base
 * class's inflateInternal or bind. The fields are assigned once, in the protected constructor,
 * from views a concrete subclass has already found.
 */
package com.epson.fastfoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.epson.fastfoto.R;

/**
 * Binding for fragment_powersave_settings. Each final field holds the view with the matching id in that layout.
 */
public abstract class FragmentPowersaveSettingsBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSetPowerSave;

  @NonNull
  public final ImageButton btnSleepTimerMinus;

  @NonNull
  public final ImageButton btnSleepTimerPlus;

  @NonNull
  public final Spinner spinnerPowerOff;

  @NonNull
  public final TextView tvMinutesSleepTimer;

  /**
   * _localFieldCount goes straight to the base class; the five views are stored as given, so a
   * subclass must pass them in this parameter order.
   */
  protected FragmentPowersaveSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSetPowerSave, ImageButton btnSleepTimerMinus, ImageButton btnSleepTimerPlus,
      Spinner spinnerPowerOff, TextView tvMinutesSleepTimer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSetPowerSave = btnSetPowerSave;
    this.btnSleepTimerMinus = btnSleepTimerMinus;
    this.btnSleepTimerPlus = btnSleepTimerPlus;
    this.spinnerPowerOff = spinnerPowerOff;
    this.tvMinutesSleepTimer = tvMinutesSleepTimer;
  }

  /**
   * root is the parent used for inflation, and attachToRoot decides whether the new view is added
   * to it.
   */
  @NonNull
  public static FragmentPowersaveSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_powersave_settings, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentPowersaveSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument fixes the return type; the object returned is the binding class mapped to
    // the layout id.
    return ViewDataBinding.<FragmentPowersaveSettingsBinding>inflateInternal(inflater, R.layout.fragment_powersave_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPowersaveSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the component overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_powersave_settings, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentPowersaveSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPowersaveSettingsBinding>inflateInternal(inflater, R.layout.fragment_powersave_settings, null, false, component);
  }

  public static FragmentPowersaveSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, R.layout.fragment_powersave_settings)
   */
  @Deprecated
  public static FragmentPowersaveSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind picks the binding by the layout id given here, and the result is cast to this
    // type.
    return (FragmentPowersaveSettingsBinding)bind(component, view, R.layout.fragment_powersave_settings);
  }
}
