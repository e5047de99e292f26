/*
 * Holds the item_month layout's views as final fields: a selection ImageView, the month label and
 * a plain View used as a divider line. Static inflate overloads create R.layout.item_month, and
 * bind overloads wrap an existing instance of it. Overloads without a component use
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads that take the
 * component as an Object.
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

public abstract class ItemMonthBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivMonthSelected;

  @NonNull
  public final TextView tvMonth;

  /**
   * Typed only as View, so only View methods such as visibility apply to it.
   */
  @NonNull
  public final View viewDividerLine;

  /**
   * Views are stored in parameter order, so the caller must pass the selection image, then the
   * label, then the divider.
   */
  protected ItemMonthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivMonthSelected, TextView tvMonth, View viewDividerLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMonthSelected = ivMonthSelected;
    this.tvMonth = tvMonth;
    this.viewDividerLine = viewDividerLine;
  }

  @NonNull
  public static ItemMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go straight to inflation; the returned binding wraps the new tree.
    return ViewDataBinding.<ItemMonthBinding>inflateInternal(inflater, R.layout.item_month, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMonthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching: the tree is returned detached.
    return ViewDataBinding.<ItemMonthBinding>inflateInternal(inflater, R.layout.item_month, null, false, component);
  }

  public static ItemMonthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  public static ItemMonthBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for an existing item_month view and casts it to this type.
    return (ItemMonthBinding)bind(component, view, R.layout.item_month);
  }
}
