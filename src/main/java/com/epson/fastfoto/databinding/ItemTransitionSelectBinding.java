/*
 * Binds the item_transition_select layout: a checked-state image, a transition-type image and
 * label, and two bottom divider views, each held in a final field. New instances come from the
 * static inflate overloads, or from bind for a view that already exists. The overloads that take
 * no component use DataBindingUtil's default component and delegate to the deprecated overloads
 * that accept one. The layout resource is referenced only in those overloads.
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

public abstract class ItemTransitionSelectBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgCheckedTransition;

  @NonNull
  public final ImageView imgTransType;

  @NonNull
  public final TextView tvTransType;

  @NonNull
  public final View viewDividerBottom;

  @NonNull
  public final View viewLongDividerBottom;

  /**
   * The five views are stored in the same order as the parameters. Two parameters share the
   * ImageView type and two share View, so swapping arguments would compile but wire the wrong
   * view.
   */
  protected ItemTransitionSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgCheckedTransition, ImageView imgTransType, TextView tvTransType,
      View viewDividerBottom, View viewLongDividerBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgCheckedTransition = imgCheckedTransition;
    this.imgTransType = imgTransType;
    this.tvTransType = tvTransType;
    this.viewDividerBottom = viewDividerBottom;
    this.viewLongDividerBottom = viewLongDividerBottom;
  }

  @NonNull
  public static ItemTransitionSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTransitionSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters; when true, the view is
    // added to a non-null root.
    return ViewDataBinding.<ItemTransitionSelectBinding>inflateInternal(inflater, R.layout.item_transition_select, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTransitionSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTransitionSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Nothing is attached here, so the caller places the root view.
    return ViewDataBinding.<ItemTransitionSelectBinding>inflateInternal(inflater, R.layout.item_transition_select, null, false, component);
  }

  public static ItemTransitionSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTransitionSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding for the layout id, and the cast gives
    // callers this type's fields.
    return (ItemTransitionSelectBinding)bind(component, view, R.layout.item_transition_select);
  }
}
