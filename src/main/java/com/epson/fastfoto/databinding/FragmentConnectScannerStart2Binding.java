/*
 * Declares the typed view holder for the fragment_connect_scanner_start2 layout, with an app bar
 * and a next button. The inflate overloads without a component chain into the deprecated overloads
 * with one, and those call ViewDataBinding.inflateInternal with this layout id. The bind overloads
 * likewise end in ViewDataBinding.bind. The concrete subclass that the library builds passes the
 * found views to the protected constructor.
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
import com.epson.fastfoto.common.ui.widget.AppBarView;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for fragment_connect_scanner_start2. Each final field holds the view with the matching id in that layout.
 */
public abstract class FragmentConnectScannerStart2Binding extends ViewDataBinding {
  @NonNull
  public final AppBarView appBarView;

  @NonNull
  public final MaterialButton btnNext;

  /**
   * The view arguments come in field-name order. A subclass must cast its slots to match this
   * order, not the order of the ids in the layout.
   */
  protected FragmentConnectScannerStart2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarView appBarView, MaterialButton btnNext) {
    // The super call comes first, so the base has the component, root and local field count before
    // the fields are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarView = appBarView;
    this.btnNext = btnNext;
  }

  @NonNull
  public static FragmentConnectScannerStart2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When no component is given, the library's default component is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_connect_scanner_start2, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentConnectScannerStart2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters, and the returned tree is not
    // added to it.
    return ViewDataBinding.<FragmentConnectScannerStart2Binding>inflateInternal(inflater, R.layout.fragment_connect_scanner_start2, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentConnectScannerStart2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_connect_scanner_start2, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentConnectScannerStart2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent, so the inflated root carries no parent layout parameters until a
    // caller adds it somewhere.
    return ViewDataBinding.<FragmentConnectScannerStart2Binding>inflateInternal(inflater, R.layout.fragment_connect_scanner_start2, null, false, component);
  }

  public static FragmentConnectScannerStart2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, R.layout.fragment_connect_scanner_start2)
   */
  @Deprecated
  public static FragmentConnectScannerStart2Binding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the ViewDataBinding found for this layout id to the start2 type.
    return (FragmentConnectScannerStart2Binding)bind(component, view, R.layout.fragment_connect_scanner_start2);
  }
}
