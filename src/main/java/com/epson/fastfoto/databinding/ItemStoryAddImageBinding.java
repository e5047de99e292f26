/*
 * Holds non-null references to the seven views of the item_story_add_image layout: two
 * FrameLayouts, three ImageButtons, an ImageView and a LinearLayout. Callers get an instance only
 * through the static inflate or bind methods, and each of them ends in the base ViewDataBinding
 * with this layout id. A subclass finds the actual views and hands them to the protected
 * constructor.
 */
package com.epson.fastfoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.epson.fastfoto.R;

public abstract class ItemStoryAddImageBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frPhoto;

  @NonNull
  public final FrameLayout frRootView;

  @NonNull
  public final ImageButton ivDeletePhoto;

  @NonNull
  public final ImageButton ivImportPhoto;

  @NonNull
  public final ImageButton ivImportPhotoBottom;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final LinearLayout lnRootView;

  /**
   * Stores each view unchanged. _localFieldCount goes to the base class as the number of observed
   * fields. The three ImageButton parameters share a type, so swapping two of them still compiles
   * but wires the buttons to the wrong fields.
   */
  protected ItemStoryAddImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frPhoto, FrameLayout frRootView, ImageButton ivDeletePhoto,
      ImageButton ivImportPhoto, ImageButton ivImportPhotoBottom, ImageView ivPhoto,
      LinearLayout lnRootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frPhoto = frPhoto;
    this.frRootView = frRootView;
    this.ivDeletePhoto = ivDeletePhoto;
    this.ivImportPhoto = ivImportPhoto;
    this.ivImportPhotoBottom = ivImportPhotoBottom;
    this.ivPhoto = ivPhoto;
    this.lnRootView = lnRootView;
  }

  @NonNull
  public static ItemStoryAddImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component. For example, inflate(inflater, parent, false)
    // becomes inflateInternal(inflater, R.layout.item_story_add_image, parent, false,
    // defaultComponent).
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemStoryAddImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemStoryAddImageBinding>inflateInternal(inflater, R.layout.item_story_add_image, root, attachToRoot, component);
  }

  @NonNull
  public static ItemStoryAddImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root view gets no layout params from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemStoryAddImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemStoryAddImageBinding>inflateInternal(inflater, R.layout.item_story_add_image, null, false, component);
  }

  @NonNull
  public static ItemStoryAddImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemStoryAddImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves a binding for this layout id on the given view, and the cast relies
    // on that view being the root of item_story_add_image.
    return (ItemStoryAddImageBinding)bind(component, view, R.layout.item_story_add_image);
  }
}
