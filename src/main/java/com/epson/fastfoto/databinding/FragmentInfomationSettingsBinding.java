/*
 * Holds typed references to six text views of the information settings screen, arranged as title
 * and value pairs for firmware, first connection and serial number. It provides factories that
 * inflate R.layout.fragment_infomation_settings or bind to an existing view. The overloads without
 * a component argument pass DataBindingUtil.getDefaultComponent() to the deprecated overloads. The
 * protected constructor receives the located views from a subclass and stores each in a final
 * field.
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

public abstract class FragmentInfomationSettingsBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvFirmwareTitle;

  /**
   * Receives the firmware text from the caller; this binding sets no text itself.
   */
  @NonNull
  public final TextView tvFirmwareValue;

  @NonNull
  public final TextView tvFirstConnectionTitle;

  @NonNull
  public final TextView tvFirstConnectionValue;

  @NonNull
  public final TextView tvSerialNumberTitle;

  /**
   * Paired with tvSerialNumberTitle; the value and title are separate views, so each can be
   * changed alone.
   */
  @NonNull
  public final TextView tvSerialValue;

  /**
   * The six text views must be passed in this order, alternating each title with its value as the
   * fields are declared.
   */
  protected FragmentInfomationSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvFirmwareTitle, TextView tvFirmwareValue,
      TextView tvFirstConnectionTitle, TextView tvFirstConnectionValue,
      TextView tvSerialNumberTitle, TextView tvSerialValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvFirmwareTitle = tvFirmwareTitle;
    this.tvFirmwareValue = tvFirmwareValue;
    this.tvFirstConnectionTitle = tvFirstConnectionTitle;
    this.tvFirstConnectionValue = tvFirstConnectionValue;
    this.tvSerialNumberTitle = tvSerialNumberTitle;
    this.tvSerialValue = tvSerialValue;
  }

  @NonNull
  public static FragmentInfomationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, then inflates detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInfomationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // A null parent and no attaching mean the returned root has no parent layout params until it
    // is added.
    return ViewDataBinding.<FragmentInfomationSettingsBinding>inflateInternal(inflater, R.layout.fragment_infomation_settings, null, false, component);
  }

  @NonNull
  public static FragmentInfomationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInfomationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    // root supplies layout params, and attachToRoot says whether the tree is added to it at once.
    return ViewDataBinding.<FragmentInfomationSettingsBinding>inflateInternal(inflater, R.layout.fragment_infomation_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentInfomationSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInfomationSettingsBinding bind(@NonNull View view,
      Object component) {
    // The cast holds only if the layout id maps to this binding type.
    return (FragmentInfomationSettingsBinding)bind(component, view, R.layout.fragment_infomation_settings);
  }
}
