/*
 * Wraps the one image button of the new-story item layout. A binding comes from inflating that
 * layout or from binding an existing view. Overloads without a component look up the default
 * component and delegate, so each route reaches the library with the same layout resource.
 */
package com.epson.fastfoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.epson.fastfoto.R;

public abstract class ItemNewStoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton itemNewStory;

  protected ItemNewStoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton itemNewStory) {
    super(_bindingComponent, _root, _localFieldCount);
    // The only view this binding holds; the layout's root view is kept by ViewDataBinding and can
    // be read with getRoot.
    this.itemNewStory = itemNewStory;
  }

  @NonNull
  public static ItemNewStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNewStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root at once; false only borrows root's layout
    // parameters.
    return ViewDataBinding.<ItemNewStoryBinding>inflateInternal(inflater, R.layout.item_new_story, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNewStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNewStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given here, so layout parameters declared on the layout's root are not applied
    // until the view is added somewhere.
    return ViewDataBinding.<ItemNewStoryBinding>inflateInternal(inflater, R.layout.item_new_story, null, false, component);
  }

  public static ItemNewStoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNewStoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view comes from this layout resource.
    return (ItemNewStoryBinding)bind(component, view, R.layout.item_new_story);
  }
}
