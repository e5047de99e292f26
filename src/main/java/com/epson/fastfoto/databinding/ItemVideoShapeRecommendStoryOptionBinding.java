/*
 * Exposes the two text views of the item_video_shape_recommend_story_option layout, a title and a
 * value, through a typed binding. The inflate overloads create that layout from scratch, and the
 * bind overloads attach to a view already built from it. The forms without a component argument
 * fetch DataBindingUtil's default component and forward to the forms that take one. Those forms
 * pass the layout resource to the base class.
 */
package com.epson.fastfoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.epson.fastfoto.R;

public abstract class ItemVideoShapeRecommendStoryOptionBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitleItemStoryOption;

  @NonNull
  public final TextView tvValue;

  /**
   * Both parameters are TextView, so their order matters: swapping them would compile but put the
   * title in the value field.
   */
  protected ItemVideoShapeRecommendStoryOptionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvTitleItemStoryOption, TextView tvValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitleItemStoryOption = tvTitleItemStoryOption;
    this.tvValue = tvValue;
  }

  @NonNull
  public static ItemVideoShapeRecommendStoryOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemVideoShapeRecommendStoryOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed through, so attachment happens only when attachToRoot is
    // true and root is non-null.
    return ViewDataBinding.<ItemVideoShapeRecommendStoryOptionBinding>inflateInternal(inflater, R.layout.item_video_shape_recommend_story_option, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVideoShapeRecommendStoryOptionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemVideoShapeRecommendStoryOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false return a detached view for the caller to place.
    return ViewDataBinding.<ItemVideoShapeRecommendStoryOptionBinding>inflateInternal(inflater, R.layout.item_video_shape_recommend_story_option, null, false, component);
  }

  public static ItemVideoShapeRecommendStoryOptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVideoShapeRecommendStoryOptionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the general binding that the base class returns for this layout id.
    return (ItemVideoShapeRecommendStoryOptionBinding)bind(component, view, R.layout.item_video_shape_recommend_story_option);
  }
}
