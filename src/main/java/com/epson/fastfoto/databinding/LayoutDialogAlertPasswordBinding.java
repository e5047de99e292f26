package com.epson.fastfoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.epson.fastfoto.R;
import com.google.android.material.textfield.TextInputEditText;

public abstract class LayoutDialogAlertPasswordBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText password;

  protected LayoutDialogAlertPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText password) {
    super(_bindingComponent, _root, _localFieldCount);
    this.password = password;
  }

  @NonNull
  public static LayoutDialogAlertPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_dialog_alert_password, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static LayoutDialogAlertPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutDialogAlertPasswordBinding>inflateInternal(inflater, R.layout.layout_dialog_alert_password, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDialogAlertPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_dialog_alert_password, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LayoutDialogAlertPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutDialogAlertPasswordBinding>inflateInternal(inflater, R.layout.layout_dialog_alert_password, null, false, component);
  }

  public static LayoutDialogAlertPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.bind(view, R.layout.layout_dialog_alert_password)
   */
  @Deprecated
  public static LayoutDialogAlertPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutDialogAlertPasswordBinding)bind(component, view, R.layout.layout_dialog_alert_password);
  }
}
