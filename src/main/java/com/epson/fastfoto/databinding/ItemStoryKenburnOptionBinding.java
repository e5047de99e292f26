/*
 * Gives typed, non-null access to three views of item_story_kenburn_option: an ImageView, a
 * TextView and a plain View. Instances come only from the static inflate or bind methods. Every
 * one of these reaches the base ViewDataBinding with this layout id, and the protected constructor
 * receives the views a subclass has located.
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

public abstract class ItemStoryKenburnOptionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgCheckStoryOption;

  @NonNull
  public final TextView tvTitleItemStoryOption;

  @NonNull
  public final View viewBottomDivider;

  /**
   * Stores the three views as given. _localFieldCount tells the base class how many observed
   * fields to track.
   */
  protected ItemStoryKenburnOptionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgCheckStoryOption, TextView tvTitleItemStoryOption,
      View viewBottomDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgCheckStoryOption = imgCheckStoryOption;
    this.tvTitleItemStoryOption = tvTitleItemStoryOption;
    this.viewBottomDivider = viewBottomDivider;
  }

  @NonNull
  public static ItemStoryKenburnOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component. With attachToRoot false, the parent lends layout params
    // only.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemStoryKenburnOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_story_kenburn_option under the given component and returns the
    // binding for its root view.
    return ViewDataBinding.<ItemStoryKenburnOptionBinding>inflateInternal(inflater, R.layout.item_story_kenburn_option, root, attachToRoot, component);
  }

  @NonNull
  public static ItemStoryKenburnOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and so with no container layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemStoryKenburnOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false means the root is neither attached nor measured against a parent.
    return ViewDataBinding.<ItemStoryKenburnOptionBinding>inflateInternal(inflater, R.layout.item_story_kenburn_option, null, false, component);
  }

  @NonNull
  public static ItemStoryKenburnOptionBinding bind(@NonNull View view) {
    // Binds an already inflated view through the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemStoryKenburnOptionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds when the view is the root of item_story_kenburn_option.
    return (ItemStoryKenburnOptionBinding)bind(component, view, R.layout.item_story_kenburn_option);
  }
}
