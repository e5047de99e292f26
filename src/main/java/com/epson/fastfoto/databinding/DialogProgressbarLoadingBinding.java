/*
 * Wraps the dialog_progressbar_loading layout, whose one exposed view is a ProgressBar held in a
 * final field. The inflate overloads build the layout, and the bind overloads adopt an existing
 * view of it. Each short overload adds DataBindingUtil's default component. The longer form passes
 * this layout's id to the data binding library, which creates the binding.
 */
package com.epson.fastfoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.epson.fastfoto.R;

public abstract class DialogProgressbarLoadingBinding extends ViewDataBinding {
  /**
   * This is the only view the binding exposes as a field.
   */
  @NonNull
  public final ProgressBar progressBar1;

  /**
   * Receives the ProgressBar that the concrete subclass found in the inflated layout.
   */
  protected DialogProgressbarLoadingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar progressBar1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar1 = progressBar1;
  }

  @NonNull
  public static DialogProgressbarLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; root may be null, in which case nothing is attached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)
   */
  @NonNull
  @Deprecated
  public static DialogProgressbarLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates this layout and returns its binding; component may be null.
    return (DialogProgressbarLoadingBinding)ViewDataBinding.<DialogProgressbarLoadingBinding>inflateInternal(inflater, R.layout.dialog_progressbar_loading, root, attachToRoot, component);
  }

  @NonNull
  public static DialogProgressbarLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)
   */
  @NonNull
  @Deprecated
  public static DialogProgressbarLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DialogProgressbarLoadingBinding)ViewDataBinding.<DialogProgressbarLoadingBinding>inflateInternal(inflater, R.layout.dialog_progressbar_loading, null, false, component);
  }

  @NonNull
  public static DialogProgressbarLoadingBinding bind(@NonNull View view) {
    // Binds an existing view from this layout; nothing is inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
   */
  @NonNull
  @Deprecated
  public static DialogProgressbarLoadingBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogProgressbarLoadingBinding)bind(component, view, R.layout.dialog_progressbar_loading);
  }
}
