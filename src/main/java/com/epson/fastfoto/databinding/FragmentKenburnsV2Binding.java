/*
 * Holds typed references to a RecyclerView listing Ken Burns entries and a title text view. It
 * provides factories that inflate R.layout.fragment_kenburns_v2 or bind an existing view. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent() to the
 * deprecated ones that take a component. The protected constructor receives both views from a
 * subclass and stores each in a final field.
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

import com.epson.fastfoto.R;

public abstract class FragmentKenburnsV2Binding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvListKenburns;

  @NonNull
  public final TextView titleMain;

  /**
   * rvListKenburns must come before titleMain, matching the parameter order.
   */
  protected FragmentKenburnsV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvListKenburns, TextView titleMain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvListKenburns = rvListKenburns;
    this.titleMain = titleMain;
  }

  @NonNull
  public static FragmentKenburnsV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Default component, then detached inflation.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentKenburnsV2Binding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // A null parent and no attaching leave the returned root unattached and without parent layout
    // params.
    return ViewDataBinding.<FragmentKenburnsV2Binding>inflateInternal(inflater, R.layout.fragment_kenburns_v2, null, false, component);
  }

  @NonNull
  public static FragmentKenburnsV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentKenburnsV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    // root gives layout params, and attachToRoot adds the tree to it when true.
    return ViewDataBinding.<FragmentKenburnsV2Binding>inflateInternal(inflater, R.layout.fragment_kenburns_v2, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentKenburnsV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentKenburnsV2Binding bind(@NonNull View view, Object component) {
    // Binds a view that is already inflated; the cast assumes the layout id maps to this binding
    // type.
    return (FragmentKenburnsV2Binding)bind(component, view, R.layout.fragment_kenburns_v2);
  }
}
