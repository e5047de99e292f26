/*
 * Wraps the fragment_color layout, whose one named view is the rvColor RecyclerView. Each static
 * inflate or bind overload resolves to ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with R.layout.fragment_color. The default-component forms supply
 * DataBindingUtil.getDefaultComponent(), and a subclass sets rvColor through the protected
 * constructor.
 */
package com.epson.fastfoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.epson.fastfoto.R;

public abstract class FragmentColorBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvColor;

  /**
   * _localFieldCount goes straight to ViewDataBinding, which sizes its observed-field tracking by
   * it.
   */
  protected FragmentColorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvColor) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvColor = rvColor;
  }

  @NonNull
  public static FragmentColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null, and attachToRoot set to true adds the inflated view to it.
    return ViewDataBinding.<FragmentColorBinding>inflateInternal(inflater, R.layout.fragment_color, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates the view detached, with no parent to supply layout params.
    return ViewDataBinding.<FragmentColorBinding>inflateInternal(inflater, R.layout.fragment_color, null, false, component);
  }

  @NonNull
  public static FragmentColorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentColorBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the base bind pick the matching binding, which is then cast to this type.
    return (FragmentColorBinding)bind(component, view, R.layout.fragment_color);
  }
}
