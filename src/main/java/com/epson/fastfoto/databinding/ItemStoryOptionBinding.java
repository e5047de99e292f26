/*
 * Exposes non-null references to six views of item_story_option: two ImageViews, two TextViews and
 * two plain Views. Callers go through the static inflate or bind methods, which all pass this
 * layout id to the base ViewDataBinding. A subclass finds the views and passes them to the
 * protected constructor.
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

public abstract class ItemStoryOptionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgCheckStoryOption;

  @NonNull
  public final ImageView ivSymbolLabel;

  @NonNull
  public final TextView tvTitleItemStoryOption;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final View viewBottomDivider;

  @NonNull
  public final View viewDividerTop;

  /**
   * Stores the views as given. The two ImageView, two TextView and two View parameters each share
   * a type, so swapping a pair compiles but exchanges the fields, for example tvValue with
   * tvTitleItemStoryOption.
   */
  protected ItemStoryOptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgCheckStoryOption, ImageView ivSymbolLabel, TextView tvTitleItemStoryOption,
      TextView tvValue, View viewBottomDivider, View viewDividerTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgCheckStoryOption = imgCheckStoryOption;
    this.ivSymbolLabel = ivSymbolLabel;
    this.tvTitleItemStoryOption = tvTitleItemStoryOption;
    this.tvValue = tvValue;
    this.viewBottomDivider = viewBottomDivider;
    this.viewDividerTop = viewDividerTop;
  }

  @NonNull
  public static ItemStoryOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot false, the parent only lends layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemStoryOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_story_option under the given component and returns the binding for its root.
    return ViewDataBinding.<ItemStoryOptionBinding>inflateInternal(inflater, R.layout.item_story_option, root, attachToRoot, component);
  }

  @NonNull
  public static ItemStoryOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated detached and without container layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemStoryOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false keeps the inflated tree unattached.
    return ViewDataBinding.<ItemStoryOptionBinding>inflateInternal(inflater, R.layout.item_story_option, null, false, component);
  }

  @NonNull
  public static ItemStoryOptionBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemStoryOptionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of item_story_option.
    return (ItemStoryOptionBinding)bind(component, view, R.layout.item_story_option);
  }
}
