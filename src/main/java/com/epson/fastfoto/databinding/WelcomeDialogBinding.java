package com.epson.fastfoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.epson.fastfoto.R;

public abstract class WelcomeDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNext;

  protected WelcomeDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
  }

  @NonNull
  public static WelcomeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.welcome_dialog, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static WelcomeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WelcomeDialogBinding>inflateInternal(inflater, R.layout.welcome_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static WelcomeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.welcome_dialog, null, false, component)
   */
  @NonNull
  @Deprecated
  public static WelcomeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WelcomeDialogBinding>inflateInternal(inflater, R.layout.welcome_dialog, null, false, component);
  }

  public static WelcomeDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.bind(view, R.layout.welcome_dialog)
   */
  @Deprecated
  public static WelcomeDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (WelcomeDialogBinding)bind(component, view, R.layout.welcome_dialog);
  }
}
