/*
 * Gives typed access to the button and title text of the item_story_project layout. It creates the
 * binding either by inflating that layout or by binding a view that already exists. Overloads
 * without a component look up DataBindingUtil's default component and delegate to the matching
 * deprecated overload, which takes the component explicitly and does the work.
 */
package com.epson.fastfoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.epson.fastfoto.R;

public abstract class ItemStoryProjectBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton itemStoryProject;

  @NonNull
  public final TextView tvTitleStory;

  /**
   * Both view references are assigned once here and, being final, stay fixed for the life of the
   * binding.
   */
  protected ItemStoryProjectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton itemStoryProject, TextView tvTitleStory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemStoryProject = itemStoryProject;
    this.tvTitleStory = tvTitleStory;
  }

  @NonNull
  public static ItemStoryProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemStoryProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemStoryProjectBinding>inflateInternal(inflater, R.layout.item_story_project, root, attachToRoot, component);
  }

  @NonNull
  public static ItemStoryProjectBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, which inflates with no parent, so the caller must
    // attach the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemStoryProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemStoryProjectBinding>inflateInternal(inflater, R.layout.item_story_project, null, false, component);
  }

  public static ItemStoryProjectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemStoryProjectBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding to build for this view, and the cast
    // narrows the general ViewDataBinding it returns.
    return (ItemStoryProjectBinding)bind(component, view, R.layout.item_story_project);
  }
}
