/*
 * Exposes the views of the scanner list layout as typed, final fields and offers static factories
 * that either inflate that layout or attach to a view already inflated from it. Each public
 * factory that takes no component asks DataBindingUtil for the default binding component and
 * forwards to its deprecated twin. The twin passes the layout id to ViewDataBinding, which creates
 * a concrete subclass of this type. That subclass fills every field in the constructor, so the
 * fields can be read as soon as inflate or bind returns.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.epson.fastfoto.R;
import com.google.android.material.button.MaterialButton;

public abstract class FragmentScannerListBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnAdd;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final RecyclerView rvScannerList;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvRegisteredScanner;

  /**
   * Stores the views the subclass has already found. The parameter order must match the order in
   * which the subclass passes them: two MaterialButtons swapped here would still compile but bind
   * the wrong button.
   */
  protected FragmentScannerListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnAdd, MaterialButton btnCancel, RecyclerView rvScannerList,
      SwipeRefreshLayout swipeRefreshLayout, TextView tvRegisteredScanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdd = btnAdd;
    this.btnCancel = btnCancel;
    this.rvScannerList = rvScannerList;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvRegisteredScanner = tvRegisteredScanner;
  }

  @NonNull
  public static FragmentScannerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters to the inflated view; with
    // true, the view is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives {@code Object} type of parameter {@code component}.
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @NonNull
  @Deprecated
  public static FragmentScannerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id picks both the layout to inflate and the binding class to create, so the
    // result can be typed as this class.
    return ViewDataBinding.<FragmentScannerListBinding>inflateInternal(inflater, R.layout.fragment_scanner_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentScannerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives {@code Object} type of parameter {@code component}.
   * @deprecated Use {@link #inflate(LayoutInflater)}.
   */
  @NonNull
  @Deprecated
  public static FragmentScannerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the new root view gets no layout parameters from a
    // container and is not attached; the caller must add it to a parent itself.
    return ViewDataBinding.<FragmentScannerListBinding>inflateInternal(inflater, R.layout.fragment_scanner_list, null, false, component);
  }

  @NonNull
  public static FragmentScannerListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives {@code Object} type of parameter {@code component}.
   * @deprecated Use {@link #bind(View)}.
   */
  @NonNull
  @Deprecated
  public static FragmentScannerListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view was inflated from fragment_scanner_list, since the layout id
    // chooses which binding class is built.
    return (FragmentScannerListBinding)bind(component, view, R.layout.fragment_scanner_list);
  }
}
