/*
 * Gives typed access to the six tappable TextViews of the scanner settings layout and offers
 * static factories that inflate that layout or attach to an existing view from it. The plain
 * inflate and bind overloads look up the default binding component through DataBindingUtil and
 * delegate to the deprecated overloads. Those pass R.layout.fragment_scanner_settings to
 * ViewDataBinding, which builds a concrete subclass whose constructor fills every field. Callers
 * attach listeners to the returned fields once the factory returns.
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

public abstract class FragmentScannerSettingsBinding extends ViewDataBinding {
  /**
   * All six entries are plain TextViews rather than Buttons, so only the TextView and View API is
   * available on them without a cast.
   */
  @NonNull
  public final TextView btnAdjustment;

  @NonNull
  public final TextView btnCleaningSettings;

  @NonNull
  public final TextView btnCounter;

  @NonNull
  public final TextView btnGlassDirt;

  @NonNull
  public final TextView btnInfo;

  @NonNull
  public final TextView btnPowerSave;

  /**
   * Stores the views found by the subclass; because all six share one type, a wrong argument order
   * would compile and silently wire the wrong entry.
   */
  protected FragmentScannerSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnAdjustment, TextView btnCleaningSettings,
      TextView btnCounter, TextView btnGlassDirt, TextView btnInfo, TextView btnPowerSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdjustment = btnAdjustment;
    this.btnCleaningSettings = btnCleaningSettings;
    this.btnCounter = btnCounter;
    this.btnGlassDirt = btnGlassDirt;
    this.btnInfo = btnInfo;
    this.btnPowerSave = btnPowerSave;
  }

  @NonNull
  public static FragmentScannerSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; attachToRoot then has no parent to attach to, and the view is returned
    // unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives {@code Object} type of parameter {@code component}.
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @NonNull
  @Deprecated
  public static FragmentScannerSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects both the layout and the binding class, which makes the generic cast to
    // this type hold.
    return ViewDataBinding.<FragmentScannerSettingsBinding>inflateInternal(inflater, R.layout.fragment_scanner_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentScannerSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives {@code Object} type of parameter {@code component}.
   * @deprecated Use {@link #inflate(LayoutInflater)}.
   */
  @NonNull
  @Deprecated
  public static FragmentScannerSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the root view gets no container layout parameters and stays
    // detached until the caller adds it.
    return ViewDataBinding.<FragmentScannerSettingsBinding>inflateInternal(inflater, R.layout.fragment_scanner_settings, null, false, component);
  }

  @NonNull
  public static FragmentScannerSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives {@code Object} type of parameter {@code component}.
   * @deprecated Use {@link #bind(View)}.
   */
  @NonNull
  @Deprecated
  public static FragmentScannerSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only for a view inflated from fragment_scanner_settings; otherwise the binding built
    // for the id would not be this class.
    return (FragmentScannerSettingsBinding)bind(component, view, R.layout.fragment_scanner_settings);
  }
}
