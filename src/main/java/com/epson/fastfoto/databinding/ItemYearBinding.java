/*
 * Binds the item_year layout, exposing a selection icon, the year text and a divider line as final
 * fields. Instances are created only through the static inflate or bind methods, because the class
 * is abstract. Each overload without a component looks up DataBindingUtil's default component and
 * delegates to the overload that accepts one.
 */
package com.epson.fastfoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.epson.fastfoto.R;

public abstract class ItemYearBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivYearSelected;

  @NonNull
  public final TextView tvYear;

  @NonNull
  public final View viewDividerLine;

  /**
   * The observable field count goes to the base class; the three views are stored once and cannot
   * be replaced.
   */
  protected ItemYearBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivYearSelected, TextView tvYear, View viewDividerLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivYearSelected = ivYearSelected;
    this.tvYear = tvYear;
    this.viewDividerLine = viewDividerLine;
  }

  @NonNull
  public static ItemYearBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemYearBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters; with true, the view is added
    // to a non-null root.
    return ViewDataBinding.<ItemYearBinding>inflateInternal(inflater, R.layout.item_year, root, attachToRoot, component);
  }

  @NonNull
  public static ItemYearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attachment, the caller adds the returned view where it is needed.
    return ViewDataBinding.<ItemYearBinding>inflateInternal(inflater, R.layout.item_year, null, false, component);
  }

  public static ItemYearBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemYearBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the base class build the right binding, and the cast narrows it to this
    // type.
    return (ItemYearBinding)bind(component, view, R.layout.item_year);
  }
}
