/*
 * Binds the item_tag_filter layout and exposes its two tag icons, its tag name text and its
 * divider line as final fields. Callers get instances from the static inflate or bind methods. The
 * overloads without a component supply DataBindingUtil's default component and forward to the
 * overloads that accept one. Only those overloads name the layout resource.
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

public abstract class ItemTagFilterBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final ImageView ivTagSelected;

  @NonNull
  public final TextView tvTagName;

  @NonNull
  public final View viewDividerLine;

  protected ItemTagFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivTag, ImageView ivTagSelected, TextView tvTagName, View viewDividerLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTag = ivTag;
    this.ivTagSelected = ivTagSelected;
    this.tvTagName = tvTagName;
    this.viewDividerLine = viewDividerLine;
  }

  @NonNull
  public static ItemTagFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTagFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root only when root is non-null; with
    // false, root only provides layout parameters.
    return ViewDataBinding.<ItemTagFilterBinding>inflateInternal(inflater, R.layout.item_tag_filter, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTagFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTagFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and nothing is attached, so the caller places the returned root view
    // itself.
    return ViewDataBinding.<ItemTagFilterBinding>inflateInternal(inflater, R.layout.item_tag_filter, null, false, component);
  }

  public static ItemTagFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTagFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // The base class returns a general ViewDataBinding for the view and layout id, and the cast
    // narrows it to this type.
    return (ItemTagFilterBinding)bind(component, view, R.layout.item_tag_filter);
  }
}
