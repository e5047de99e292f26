/*
 * Declares the typed view holder for the fragment_connect_scanner_start3 layout, with an app bar,
 * a next button and a message TextView. The inflate overloads end in
 * ViewDataBinding.inflateInternal with this layout id, and the bind overloads end in
 * ViewDataBinding.bind. The library then constructs the concrete subclass, which passes the three
 * found views to the protected constructor to fill the public final fields.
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
 * Binding for fragment_connect_scanner_start3. Each final field holds the view with the matching id in that layout.
 */
public abstract class FragmentConnectScannerStart3Binding extends ViewDataBinding {
  @NonNull
  public final AppBarView appBarView;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final TextView tvMessage;

  /**
   * Parameters follow field-name order: appBarView, btnNext, tvMessage. This differs from the id
   * table in the subclass, which puts tvMessage in slot 2 and btnNext in slot 3.
   */
  protected FragmentConnectScannerStart3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarView appBarView, MaterialButton btnNext, TextView tvMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarView = appBarView;
    this.btnNext = btnNext;
    this.tvMessage = tvMessage;
  }

  @NonNull
  public static FragmentConnectScannerStart3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Without an explicit component, this falls back to the library's default one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_connect_scanner_start3, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentConnectScannerStart3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the tree is returned unattached and root is used only for layout
    // parameters.
    return ViewDataBinding.<FragmentConnectScannerStart3Binding>inflateInternal(inflater, R.layout.fragment_connect_scanner_start3, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentConnectScannerStart3Binding inflate(@NonNull LayoutInflater inflater) {
    // Chains to the deprecated overload below with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_connect_scanner_start3, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentConnectScannerStart3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the inflated root gets no parent layout parameters.
    return ViewDataBinding.<FragmentConnectScannerStart3Binding>inflateInternal(inflater, R.layout.fragment_connect_scanner_start3, null, false, component);
  }

  public static FragmentConnectScannerStart3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, R.layout.fragment_connect_scanner_start3)
   */
  @Deprecated
  public static FragmentConnectScannerStart3Binding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's general result for this view and layout id to the start3 binding type.
    return (FragmentConnectScannerStart3Binding)bind(component, view, R.layout.fragment_connect_scanner_start3);
  }
}
