/*
 * Static factories for the scan-print layout binding, which declares no view fields of its own.
 * The component-free inflate and bind overloads pass DataBindingUtil's default component to the
 * overloads that take one, and those pass R.layout.fragment_scan_print to the base class's
 * inflateInternal or bind.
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

/**
 * Binding for fragment_scan_print. Each final field holds the view with the matching id in that layout.
 */
public abstract class FragmentScanPrintBinding extends ViewDataBinding {
  /**
   * Only forwards to the base class, since there are no views to store.
   */
  protected FragmentScanPrintBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentScanPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies inflation context, and attachToRoot decides whether the new view joins it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_scan_print, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentScanPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Return type fixed by the type argument; the work is done in the base class.
    return ViewDataBinding.<FragmentScanPrintBinding>inflateInternal(inflater, R.layout.fragment_scan_print, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentScanPrintBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, through the component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_scan_print, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentScanPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentScanPrintBinding>inflateInternal(inflater, R.layout.fragment_scan_print, null, false, component);
  }

  public static FragmentScanPrintBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, R.layout.fragment_scan_print)
   */
  @Deprecated
  public static FragmentScanPrintBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind selects the binding by this layout id; the result is cast to this type.
    return (FragmentScanPrintBinding)bind(component, view, R.layout.fragment_scan_print);
  }
}
