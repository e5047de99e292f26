/*
 * Holds the six views of a scanner list row: two plain separator views, two image views and two
 * text views for the name and address. Callers get a binding by inflating the layout or binding an
 * existing row, and then set the views through the public final fields. Overloads without a
 * component fetch the default component and delegate, so each path uses the same layout resource.
 */
package com.epson.fastfoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.epson.fastfoto.R;

public abstract class ItemScannerBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so callers can change only generic View properties here, such as
   * visibility.
   */
  @NonNull
  public final View bottomSeparator;

  @NonNull
  public final ImageView ivCheckScanner;

  @NonNull
  public final ImageView ivScannerState;

  @NonNull
  public final View topSeparator;

  @NonNull
  public final TextView tvScannerMacAdd;

  @NonNull
  public final TextView tvScannerName;

  /**
   * Arguments are assigned in declaration order; the two separators share the type View, and the
   * two text views share TextView, so their order must match the layout's views.
   */
  protected ItemScannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomSeparator, ImageView ivCheckScanner, ImageView ivScannerState,
      View topSeparator, TextView tvScannerMacAdd, TextView tvScannerName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSeparator = bottomSeparator;
    this.ivCheckScanner = ivCheckScanner;
    this.ivScannerState = ivScannerState;
    this.topSeparator = topSeparator;
    this.tvScannerMacAdd = tvScannerMacAdd;
    this.tvScannerName = tvScannerName;
  }

  @NonNull
  public static ItemScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the scanner row layout and builds this binding around it in one call to the
    // library.
    return ViewDataBinding.<ItemScannerBinding>inflateInternal(inflater, R.layout.item_scanner, root, attachToRoot, component);
  }

  @NonNull
  public static ItemScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Gives a view with no parent, to be attached by the caller later.
    return ViewDataBinding.<ItemScannerBinding>inflateInternal(inflater, R.layout.item_scanner, null, false, component);
  }

  public static ItemScannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemScannerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view has to be the root of the scanner row layout for this cast to hold.
    return (ItemScannerBinding)bind(component, view, R.layout.item_scanner);
  }
}
