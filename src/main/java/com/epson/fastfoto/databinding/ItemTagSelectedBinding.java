/*
 * Wraps the item_tag_selected layout, whose two views are a delete icon and the selected tag's
 * text, in a typed binding. Inflation goes through ViewDataBinding.inflateInternal with the
 * item_tag_selected resource, and bind builds a binding for a view that already exists. Each
 * overload that lacks a component argument fills in DataBindingUtil's default component before
 * delegating.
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

public abstract class ItemTagSelectedBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDeleteTag;

  @NonNull
  public final TextView tvTagSelected;

  /**
   * The local field count tells the base class how many observable fields it must track; the two
   * view references are stored once and never reassigned.
   */
  protected ItemTagSelectedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDeleteTag, TextView tvTagSelected) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDeleteTag = ivDeleteTag;
    this.tvTagSelected = tvTagSelected;
  }

  @NonNull
  public static ItemTagSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTagSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTagSelectedBinding>inflateInternal(inflater, R.layout.item_tag_selected, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTagSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the shortest path: no parent, no attachment and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTagSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTagSelectedBinding>inflateInternal(inflater, R.layout.item_tag_selected, null, false, component);
  }

  public static ItemTagSelectedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTagSelectedBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base class's general ViewDataBinding result to this layout's type.
    return (ItemTagSelectedBinding)bind(component, view, R.layout.item_tag_selected);
  }
}
