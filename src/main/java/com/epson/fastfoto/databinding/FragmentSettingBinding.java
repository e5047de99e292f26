/*
 * Gives typed access to the three TextView entries of the settings layout, for advanced settings,
 * changing scanner and maintenance, and supplies factories to inflate the layout or bind to an
 * existing view. Each plain factory fetches DataBindingUtil's default component and delegates to a
 * deprecated overload that calls ViewDataBinding with R.layout.fragment_setting. The concrete
 * binding fills the three final fields in its constructor.
 */
package com.epson.fastfoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.epson.fastfoto.R;

public abstract class FragmentSettingBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnAdvanceSettings;

  @NonNull
  public final TextView btnChangeScanner;

  @NonNull
  public final TextView btnMaintenanceSettings;

  /**
   * The three views share one type, so a wrong order from the subclass would compile and route
   * taps to the wrong entry.
   */
  protected FragmentSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnAdvanceSettings, TextView btnChangeScanner, TextView btnMaintenanceSettings) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdvanceSettings = btnAdvanceSettings;
    this.btnChangeScanner = btnChangeScanner;
    this.btnMaintenanceSettings = btnMaintenanceSettings;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; with a parent and attachToRoot false, the view takes the parent's layout
    // parameters without being added.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives {@code Object} type of parameter {@code component}.
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @NonNull
  @Deprecated
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // ViewDataBinding inflates this layout id and returns the binding made for it, typed as this
    // class.
    return ViewDataBinding.<FragmentSettingBinding>inflateInternal(inflater, R.layout.fragment_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives {@code Object} type of parameter {@code component}.
   * @deprecated Use {@link #inflate(LayoutInflater)}.
   */
  @NonNull
  @Deprecated
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the caller must attach the returned root view itself.
    return ViewDataBinding.<FragmentSettingBinding>inflateInternal(inflater, R.layout.fragment_setting, null, false, component);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives {@code Object} type of parameter {@code component}.
   * @deprecated Use {@link #bind(View)}.
   */
  @NonNull
  @Deprecated
  public static FragmentSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // Holds only for a view from fragment_setting, because the layout id picks the binding class.
    return (FragmentSettingBinding)bind(component, view, R.layout.fragment_setting);
  }
}
