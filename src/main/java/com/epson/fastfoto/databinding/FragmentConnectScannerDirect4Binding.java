/*
 * Gives typed access to the three id-bearing views of the fragment_connect_scanner_direct4 layout:
 * an app bar, a TextView named btnHelp and a MaterialButton named btnOpenWifiSetting. Callers get
 * an instance either by inflating the layout through an inflate overload or by wrapping an already
 * inflated view through bind. Every path ends in a ViewDataBinding call keyed by the layout id,
 * and the result is cast to this abstract type. The shown Impl subclass fills the fields once
 * through the protected constructor, so the references stay fixed for the binding's life.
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

import com.epson.fastfoto.R;
import com.epson.fastfoto.common.ui.widget.AppBarView;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for fragment_connect_scanner_direct4. Each final field holds the view with the matching
 * id in that layout.
 */
public abstract class FragmentConnectScannerDirect4Binding extends ViewDataBinding {
  @NonNull
  public final AppBarView appBarView;

  @NonNull
  public final TextView btnHelp;

  @NonNull
  public final MaterialButton btnOpenWifiSetting;

  /**
   * Parameters are sorted by field name. The subclass must pass its casts in this same order.
   */
  protected FragmentConnectScannerDirect4Binding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarView appBarView, TextView btnHelp,
      MaterialButton btnOpenWifiSetting) {
    // _localFieldCount sizes the library's table of observed fields; the shown subclass passes 0
    // because the layout observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarView = appBarView;
    this.btnHelp = btnHelp;
    this.btnOpenWifiSetting = btnOpenWifiSetting;
  }

  @NonNull
  public static FragmentConnectScannerDirect4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component fall back to DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_connect_scanner_direct4, root,
   *     attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentConnectScannerDirect4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root, when given, supplies layout parameters for the inflated root view, and with
    // attachToRoot true the view is also added to root.
    return ViewDataBinding.<FragmentConnectScannerDirect4Binding>inflateInternal(inflater, R.layout.fragment_connect_scanner_direct4, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentConnectScannerDirect4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_connect_scanner_direct4, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentConnectScannerDirect4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attaches nothing, so the caller adds the returned root view to a
    // container itself.
    return ViewDataBinding.<FragmentConnectScannerDirect4Binding>inflateInternal(inflater, R.layout.fragment_connect_scanner_direct4, null, false, component);
  }

  public static FragmentConnectScannerDirect4Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, R.layout.fragment_connect_scanner_direct4)
   */
  @Deprecated
  public static FragmentConnectScannerDirect4Binding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for the view; the cast narrows the
    // general ViewDataBinding result to this type.
    return (FragmentConnectScannerDirect4Binding)bind(component, view, R.layout.fragment_connect_scanner_direct4);
  }
}
