/*
 * Gives typed access to the dialog_start_scan layout's two Buttons, a CheckBox and a TextView
 * through final fields set in the constructor. The static inflate and bind methods are the entry
 * points. The short forms add DataBindingUtil's default component and delegate to the long forms,
 * which pass this layout's id to the data binding library to build the binding.
 */
package com.epson.fastfoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.epson.fastfoto.R;

public abstract class DialogStartScanBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCancelStartScan;

  /**
   * The field is typed as CheckBox, so isChecked and setChecked are available on it directly.
   */
  @NonNull
  public final CheckBox btnCheckboxStartScan;

  @NonNull
  public final Button btnOkStartScan;

  @NonNull
  public final TextView tvMessage;

  /**
   * The views arrive in a fixed order that the concrete subclass fills from its array slots.
   */
  protected DialogStartScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCancelStartScan, CheckBox btnCheckboxStartScan, Button btnOkStartScan,
      TextView tvMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancelStartScan = btnCancelStartScan;
    this.btnCheckboxStartScan = btnCheckboxStartScan;
    this.btnOkStartScan = btnOkStartScan;
    this.tvMessage = tvMessage;
  }

  @NonNull
  public static DialogStartScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot follows LayoutInflater semantics.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)
   */
  @NonNull
  @Deprecated
  public static DialogStartScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding the library creates for this layout; component may be null.
    return (DialogStartScanBinding)ViewDataBinding.<DialogStartScanBinding>inflateInternal(inflater, R.layout.dialog_start_scan, root, attachToRoot, component);
  }

  @NonNull
  public static DialogStartScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the result is not attached and no parent layout parameters are
    // applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)
   */
  @NonNull
  @Deprecated
  public static DialogStartScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DialogStartScanBinding)ViewDataBinding.<DialogStartScanBinding>inflateInternal(inflater, R.layout.dialog_start_scan, null, false, component);
  }

  @NonNull
  public static DialogStartScanBinding bind(@NonNull View view) {
    // Adopts a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
   */
  @NonNull
  @Deprecated
  public static DialogStartScanBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class the library builds for this view.
    return (DialogStartScanBinding)bind(component, view, R.layout.dialog_start_scan);
  }
}
