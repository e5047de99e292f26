/*
 * Declares the typed fields for the advanced-settings layout, including nested bindings for the
 * included enhancement and scan sections, and the static entry points that inflate or bind that
 * layout. The overloads without a component argument pass the default component to the deprecated
 * overloads, which hand the layout id, parent and attach flag to the data binding library. bind
 * wraps a view that is already inflated.
 */
package com.epson.fastfoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.epson.fastfoto.R;

public abstract class FragmentAdvanceSettingBinding extends ViewDataBinding {
  @NonNull
  public final Switch chkAutoRotation;

  @NonNull
  public final Switch chkCurledPhoto;

  @NonNull
  public final Switch chkReduceLines;

  /**
   * Binding of the included enhancement-settings layout, so its views are reached through this
   * object rather than as fields here.
   */
  @NonNull
  public final FragmentEnhancementSettingsBinding enhancementSettings;

  @NonNull
  public final LinearLayout layoutAutoCorrection;

  @NonNull
  public final FragmentScanSettingsBinding scanSettings;

  /**
   * Stores the views that the subclass found in the inflated hierarchy; _localFieldCount tells the
   * base class how many observed fields to track.
   */
  protected FragmentAdvanceSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Switch chkAutoRotation, Switch chkCurledPhoto, Switch chkReduceLines,
      FragmentEnhancementSettingsBinding enhancementSettings, LinearLayout layoutAutoCorrection,
      FragmentScanSettingsBinding scanSettings) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chkAutoRotation = chkAutoRotation;
    this.chkCurledPhoto = chkCurledPhoto;
    this.chkReduceLines = chkReduceLines;
    this.enhancementSettings = enhancementSettings;
    this.layoutAutoCorrection = layoutAutoCorrection;
    this.scanSettings = scanSettings;
  }

  @NonNull
  public static FragmentAdvanceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, if one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAdvanceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentAdvanceSettingBinding>inflateInternal(inflater, R.layout.fragment_advance_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAdvanceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAdvanceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view's layout parameters are not resolved against any container,
    // and the caller must add the view itself.
    return ViewDataBinding.<FragmentAdvanceSettingBinding>inflateInternal(inflater, R.layout.fragment_advance_setting, null, false, component);
  }

  public static FragmentAdvanceSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAdvanceSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from fragment_advance_setting.
    return (FragmentAdvanceSettingBinding)bind(component, view, R.layout.fragment_advance_setting);
  }
}
