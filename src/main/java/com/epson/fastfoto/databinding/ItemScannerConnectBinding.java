/*
 * Declares the views and the one bindable Scanner variable of the scanner connect row layout.
 * Views are exposed through final fields. The Scanner is set through the abstract setItem, whose
 * implementing class stores it in mItem and schedules a rebind of the texts. getItem just returns
 * mItem. As in the other bindings, the inflate and bind overloads delegate with the default
 * component.
 */
package com.epson.fastfoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.epson.fastfoto.R;
import com.epson.fastfoto.settings.Scanner;

public abstract class ItemScannerConnectBinding extends ViewDataBinding {
  @NonNull
  public final View bottomSeparator;

  @NonNull
  public final View topSeparator;

  @NonNull
  public final TextView tvScannerMacAdd;

  @NonNull
  public final TextView tvScannerName;

  /**
   * Protected so the implementing class can write it in setItem; it stays null until setItem is
   * called.
   */
  @Bindable
  protected Scanner mItem;

  /**
   * Only four views are passed; the layout's root is handled by ViewDataBinding, and the
   * implementing class keeps its own reference to it.
   */
  protected ItemScannerConnectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomSeparator, View topSeparator, TextView tvScannerMacAdd, TextView tvScannerName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSeparator = bottomSeparator;
    this.topSeparator = topSeparator;
    this.tvScannerMacAdd = tvScannerMacAdd;
    this.tvScannerName = tvScannerName;
  }

  @NonNull
  public static ItemScannerConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemScannerConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemScannerConnectBinding>inflateInternal(inflater, R.layout.item_scanner_connect, root, attachToRoot, component);
  }

  @NonNull
  public static ItemScannerConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemScannerConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view comes back without a parent; the caller attaches it.
    return ViewDataBinding.<ItemScannerConnectBinding>inflateInternal(inflater, R.layout.item_scanner_connect, null, false, component);
  }

  public static ItemScannerConnectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemScannerConnectBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing row view; the library picks the implementing class for this layout.
    return (ItemScannerConnectBinding)bind(component, view, R.layout.item_scanner_connect);
  }

  /**
   * Implementations store the item and request a rebind, so the views change later, not during
   * this call.
   */
  public abstract void setItem(@Nullable Scanner item);

  @Nullable
  public Scanner getItem() {
    // Returns the last value given to setItem, or null if none has been set yet.
    return mItem;
  }
}
