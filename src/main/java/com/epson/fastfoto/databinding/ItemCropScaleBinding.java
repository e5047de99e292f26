/*
 * Gives typed access to the item_crop_scale layout's views: two frames, a photo ImageView and an
 * ImageButton, all set once in the constructor. Static inflate overloads build a fresh view tree
 * from R.layout.item_crop_scale, and bind overloads wrap an existing one. Every overload that
 * takes no component uses DataBindingUtil.getDefaultComponent() and delegates to the deprecated
 * form that accepts the component as an Object.
 */
package com.epson.fastfoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.epson.fastfoto.R;

public abstract class ItemCropScaleBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frPhoto;

  @NonNull
  public final FrameLayout frRootView;

  @NonNull
  public final ImageView ivPhoto;

  /**
   * Declared as ImageButton, so callers can attach click handling to it directly.
   */
  @NonNull
  public final ImageButton ivStartCrop;

  /**
   * ViewDataBinding receives the component, root and local field count; the four views are kept
   * as-is in the final fields.
   */
  protected ItemCropScaleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frPhoto, FrameLayout frRootView, ImageView ivPhoto, ImageButton ivStartCrop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frPhoto = frPhoto;
    this.frRootView = frRootView;
    this.ivPhoto = ivPhoto;
    this.ivStartCrop = ivStartCrop;
  }

  @NonNull
  public static ItemCropScaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemCropScaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed straight through, so the result is attached to root only
    // when attachToRoot is true.
    return ViewDataBinding.<ItemCropScaleBinding>inflateInternal(inflater, R.layout.item_crop_scale, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCropScaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemCropScaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With null root and attachToRoot false the tree is returned detached.
    return ViewDataBinding.<ItemCropScaleBinding>inflateInternal(inflater, R.layout.item_crop_scale, null, false, component);
  }

  public static ItemCropScaleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  public static ItemCropScaleBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for an existing item_crop_scale view and casts it to this type.
    return (ItemCropScaleBinding)bind(component, view, R.layout.item_crop_scale);
  }
}
