/*
 * Holds final references to the views of the fragment_photo_for_story_select layout. Two of the
 * fields are child bindings for included layouts: a toolbar and a persistent bottom sheet. Those
 * are binding objects, and their views are reached through the children's own fields. Every static
 * inflate and bind method passes R.layout.fragment_photo_for_story_select to the data binding
 * library. The library builds the concrete subclass, which fills all nine fields in its
 * constructor.
 */
package com.epson.fastfoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.epson.fastfoto.R;

public abstract class FragmentPhotoForStorySelectBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frNextToCreateMovie;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final RecyclerView rvSelectedImage;

  /**
   * A child binding whose root is placed inside relativeLayout, not a plain view.
   */
  @NonNull
  public final FragmentSelectPhotoForStoryToolbarBinding selectPhotoForStoryToolbar;

  /**
   * A child binding included directly under this layout's root view.
   */
  @NonNull
  public final BottomSheetPersistentBinding storySheet;

  @NonNull
  public final TextView tvCreateStory;

  @NonNull
  public final View vBottom;

  @NonNull
  public final View viewPhotoListDivider;

  /**
   * Called only by the concrete subclass. The two child bindings count as local fields, so the
   * subclass passes 2 for _localFieldCount.
   */
  protected FragmentPhotoForStorySelectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout frNextToCreateMovie, LinearLayout layoutBottom,
      RelativeLayout relativeLayout, RecyclerView rvSelectedImage,
      FragmentSelectPhotoForStoryToolbarBinding selectPhotoForStoryToolbar,
      BottomSheetPersistentBinding storySheet, TextView tvCreateStory, View vBottom,
      View viewPhotoListDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frNextToCreateMovie = frNextToCreateMovie;
    this.layoutBottom = layoutBottom;
    this.relativeLayout = relativeLayout;
    this.rvSelectedImage = rvSelectedImage;
    this.selectPhotoForStoryToolbar = selectPhotoForStoryToolbar;
    this.storySheet = storySheet;
    this.tvCreateStory = tvCreateStory;
    this.vBottom = vBottom;
    this.viewPhotoListDivider = viewPhotoListDivider;
  }

  @NonNull
  public static FragmentPhotoForStorySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless one was installed through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPhotoForStorySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<FragmentPhotoForStorySelectBinding>inflateInternal(inflater, R.layout.fragment_photo_for_story_select, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPhotoForStorySelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPhotoForStorySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root itself.
    return ViewDataBinding.<FragmentPhotoForStorySelectBinding>inflateInternal(inflater, R.layout.fragment_photo_for_story_select, null, false, component);
  }

  public static FragmentPhotoForStorySelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPhotoForStorySelectBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from fragment_photo_for_story_select for the library to produce this
    // binding type.
    return (FragmentPhotoForStorySelectBinding)bind(component, view, R.layout.fragment_photo_for_story_select);
  }
}
