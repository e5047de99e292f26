/*
 * Typed access to the alert_dialog_progress layout: a ProgressBar plus three TextViews for a
 * message, a number and a percentage. The constructor sets each final field once from the views a
 * concrete subclass supplies. The static inflate and bind methods create or attach that binding
 * through ViewDataBinding, using the default DataBindingComponent unless one is given.
 */
package com.epson.fastfoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.epson.fastfoto.R;

public abstract class AlertDialogProgressBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView progressNumber;

  @NonNull
  public final TextView progressPercent;

  @NonNull
  public final TextView tvMessage;

  protected AlertDialogProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progress, TextView progressNumber, TextView progressPercent, TextView tvMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progress = progress;
    this.progressNumber = progressNumber;
    this.progressPercent = progressPercent;
    this.tvMessage = tvMessage;
  }

  @NonNull
  public static AlertDialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The four-argument overload does the work; this one only fills in the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.alert_dialog_progress, root,
   *     attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static AlertDialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.alert_dialog_progress; with attachToRoot false the view is not added to
    // root, which then only supplies layout parameters.
    return ViewDataBinding.<AlertDialogProgressBinding>inflateInternal(inflater, R.layout.alert_dialog_progress, root, attachToRoot, component);
  }

  @NonNull
  public static AlertDialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component is not a ViewGroup, so this calls the two-argument Object overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.alert_dialog_progress, null, false, component)
   */
  @NonNull
  @Deprecated
  public static AlertDialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the view comes back detached.
    return ViewDataBinding.<AlertDialogProgressBinding>inflateInternal(inflater, R.layout.alert_dialog_progress, null, false, component);
  }

  public static AlertDialogProgressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, R.layout.alert_dialog_progress)
   */
  @Deprecated
  public static AlertDialogProgressBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches this binding type to a view already inflated from alert_dialog_progress.
    return (AlertDialogProgressBinding)bind(component, view, R.layout.alert_dialog_progress);
  }
}
