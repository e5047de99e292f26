/*
 * Entry point for binding the fragment_main_connect_scanner layout. It exposes no child view
 * fields, so only the root is reachable, through getRoot. The inflate overloads and bind pass the
 * layout id to ViewDataBinding helpers; the overloads without a component supply DataBindingUtil's
 * default one.
 */
package com.epson.fastfoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.epson.fastfoto.R;

public abstract class FragmentMainConnectScannerBinding extends ViewDataBinding {
  protected FragmentMainConnectScannerBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // With no view fields, construction only forwards to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentMainConnectScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated
   */
  @NonNull
  @Deprecated
  public static FragmentMainConnectScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates using the given parent for layout params; when attachToRoot is true, the new tree
    // is also added to that parent.
    return ViewDataBinding.<FragmentMainConnectScannerBinding>inflateInternal(inflater, R.layout.fragment_main_connect_scanner, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMainConnectScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated
   */
  @NonNull
  @Deprecated
  public static FragmentMainConnectScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attachment, the caller must add getRoot() to a hierarchy itself.
    return ViewDataBinding.<FragmentMainConnectScannerBinding>inflateInternal(inflater, R.layout.fragment_main_connect_scanner, null, false, component);
  }

  public static FragmentMainConnectScannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated
   */
  @Deprecated
  public static FragmentMainConnectScannerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the library returning the binding registered for this layout id.
    return (FragmentMainConnectScannerBinding)bind(component, view, R.layout.fragment_main_connect_scanner);
  }
}
