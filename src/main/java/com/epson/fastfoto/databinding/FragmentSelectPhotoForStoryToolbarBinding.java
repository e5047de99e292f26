/*
 * Wraps the toolbar layout of the story photo picker, exposing a back image, an import image, two
 * FrameLayout containers and a title TextView as final fields. Static inflate and bind methods
 * create the binding; the ones without a component argument first take DataBindingUtil's default
 * component and delegate. The deprecated overloads pass
 * R.layout.fragment_select_photo_for_story_toolbar to ViewDataBinding, which builds a subclass
 * whose constructor sets all five fields.
 */
package com.epson.fastfoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.epson.fastfoto.R;

public abstract class FragmentSelectPhotoForStoryToolbarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnImportPhoto;

  /**
   * frBtnSearch and frImportPhoto are FrameLayouts; btnImportPhoto may be their child, but the
   * code here gives no relation between them.
   */
  @NonNull
  public final FrameLayout frBtnSearch;

  @NonNull
  public final FrameLayout frImportPhoto;

  @NonNull
  public final TextView tvTitle;

  /**
   * Fields are assigned in parameter order; swapping btnBack with btnImportPhoto, or frBtnSearch
   * with frImportPhoto, would compile and bind the wrong view.
   */
  protected FragmentSelectPhotoForStoryToolbarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnBack, ImageView btnImportPhoto, FrameLayout frBtnSearch,
      FrameLayout frImportPhoto, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnImportPhoto = btnImportPhoto;
    this.frBtnSearch = frBtnSearch;
    this.frImportPhoto = frImportPhoto;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentSelectPhotoForStoryToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With root given and attachToRoot false, the toolbar gets root's layout parameters but is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives {@code Object} type of parameter {@code component}.
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @NonNull
  @Deprecated
  public static FragmentSelectPhotoForStoryToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id both selects what is inflated and determines that the resulting binding is
    // this class.
    return ViewDataBinding.<FragmentSelectPhotoForStoryToolbarBinding>inflateInternal(inflater, R.layout.fragment_select_photo_for_story_toolbar, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSelectPhotoForStoryToolbarBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The signature wraps across lines only for length; it behaves like the other single-argument
    // inflate methods.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives {@code Object} type of parameter {@code component}.
   * @deprecated Use {@link #inflate(LayoutInflater)}.
   */
  @NonNull
  @Deprecated
  public static FragmentSelectPhotoForStoryToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment: the caller must add the view and set its layout parameters
    // itself.
    return ViewDataBinding.<FragmentSelectPhotoForStoryToolbarBinding>inflateInternal(inflater, R.layout.fragment_select_photo_for_story_toolbar, null, false, component);
  }

  @NonNull
  public static FragmentSelectPhotoForStoryToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives {@code Object} type of parameter {@code component}.
   * @deprecated Use {@link #bind(View)}.
   */
  @NonNull
  @Deprecated
  public static FragmentSelectPhotoForStoryToolbarBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Valid only for a view inflated from the story toolbar layout, since the id chooses the
    // binding built.
    return (FragmentSelectPhotoForStoryToolbarBinding)bind(component, view, R.layout.fragment_select_photo_for_story_toolbar);
  }
}
