/*
 * Typed holder for the item_image_text layout: three frames, an ImageButton and a photo ImageView.
 * ItemImageTextBindingImpl extends it and fills these fields from the inflated tree. Static
 * inflate overloads create the view tree from R.layout.item_image_text, and bind overloads wrap
 * one that already exists. Any overload that takes no component supplies
 * DataBindingUtil.getDefaultComponent() and delegates to a deprecated overload taking the
 * component as an Object.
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

public abstract class ItemImageTextBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frPhoto;

  @NonNull
  public final FrameLayout frPhotoGrayBg;

  /**
   * Root frame of the layout; ItemImageTextBindingImpl fills it from slot 0 of its bindings array.
   */
  @NonNull
  public final FrameLayout frRootView;

  @NonNull
  public final ImageButton ibtnBoxText;

  @NonNull
  public final ImageView ivPhoto;

  /**
   * Arguments arrive in declaration order (photo frame, grey background frame, root frame, button,
   * image), which ItemImageTextBindingImpl follows when it unpacks its bindings array.
   */
  protected ItemImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frPhoto, FrameLayout frPhotoGrayBg, FrameLayout frRootView,
      ImageButton ibtnBoxText, ImageView ivPhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frPhoto = frPhoto;
    this.frPhotoGrayBg = frPhotoGrayBg;
    this.frRootView = frRootView;
    this.ibtnBoxText = ibtnBoxText;
    this.ivPhoto = ivPhoto;
  }

  @NonNull
  public static ItemImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot keep their LayoutInflater meaning; the returned binding wraps the new
    // tree.
    return ViewDataBinding.<ItemImageTextBinding>inflateInternal(inflater, R.layout.item_image_text, root, attachToRoot, component);
  }

  @NonNull
  public static ItemImageTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no root and no attaching, the tree comes back standalone.
    return ViewDataBinding.<ItemImageTextBinding>inflateInternal(inflater, R.layout.item_image_text, null, false, component);
  }

  public static ItemImageTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  public static ItemImageTextBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the general binding that ViewDataBinding.bind returns for this layout id.
    return (ItemImageTextBinding)bind(component, view, R.layout.item_image_text);
  }
}
