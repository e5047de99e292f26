/*
 * Holds typed references to the six named views of the fragment_connect_scanner_direct2 layout.
 * The field names and types match the direct1 binding, but the class is tied to a different layout
 * id. Each static inflate and bind overload reaches ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.fragment_connect_scanner_direct2. Overloads fill in
 * DataBindingUtil.getDefaultComponent() when no component is given, and a subclass sets the fields
 * through the protected constructor.
 */
package com.epson.fastfoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.epson.fastfoto.R;
import com.epson.fastfoto.common.ui.widget.AppBarView;
import com.google.android.material.button.MaterialButton;

public abstract class FragmentConnectScannerDirect2Binding extends ViewDataBinding {
  @NonNull
  public final AppBarView appBarView;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final ImageView ivGuide;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Subclasses pass their mapped views in this parameter order, and the int goes to
   * ViewDataBinding as the count of observable fields.
   */
  protected FragmentConnectScannerDirect2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarView appBarView, MaterialButton btnNext, ImageView ivGuide,
      ScrollView scrollView, TextView tvMessage, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarView = appBarView;
    this.btnNext = btnNext;
    this.ivGuide = ivGuide;
    this.scrollView = scrollView;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentConnectScannerDirect2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null, and the view is added to it only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentConnectScannerDirect2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentConnectScannerDirect2Binding>inflateInternal(inflater, R.layout.fragment_connect_scanner_direct2, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentConnectScannerDirect2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentConnectScannerDirect2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentConnectScannerDirect2Binding>inflateInternal(inflater, R.layout.fragment_connect_scanner_direct2, null, false, component);
  }

  @NonNull
  public static FragmentConnectScannerDirect2Binding bind(@NonNull View view) {
    // Binds a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentConnectScannerDirect2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id picks the binding class for the view, and the result is cast to this type.
    return (FragmentConnectScannerDirect2Binding)bind(component, view, R.layout.fragment_connect_scanner_direct2);
  }
}
