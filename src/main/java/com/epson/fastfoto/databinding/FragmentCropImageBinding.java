/*
 * Holds typed references to the identified views of the crop-image layout
 * (R.layout.fragment_crop_image), among them a UCropView editing area, rotate-left and
 * rotate-right controls, and a toolbar with cancel and crop buttons. Callers get an instance in
 * one of two ways: an inflate method builds a new view tree, and bind wraps a tree that is already
 * inflated. Both paths end in the data binding library, which constructs the concrete subclass and
 * hands the located views to the protected constructor. Every field is final and is set once
 * there, so the references stay valid for the binding's lifetime.
 */
package com.epson.fastfoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.epson.fastfoto.R;
import com.yalantis.ucrop.view.UCropView;

public abstract class FragmentCropImageBinding extends ViewDataBinding {
  @NonNull
  public final View blueLine;

  @NonNull
  public final ImageView btnCancelEditImage;

  @NonNull
  public final TextView btnCropImage;

  @NonNull
  public final ConstraintLayout containerCropImage;

  @NonNull
  public final ConstraintLayout containerRotate;

  @NonNull
  public final UCropView cropImage;

  @NonNull
  public final ImageView imvRotateLeft;

  @NonNull
  public final ImageView imvRotateRight;

  @NonNull
  public final LinearLayout llRotateLeft;

  @NonNull
  public final LinearLayout llRotateRight;

  @NonNull
  public final RelativeLayout relativeToolbar;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  /**
   * Receives views the concrete subclass has already found and stores each in its matching field.
   * _localFieldCount tells the base class how many observable local fields the subclass tracks.
   */
  protected FragmentCropImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View blueLine, ImageView btnCancelEditImage, TextView btnCropImage,
      ConstraintLayout containerCropImage, ConstraintLayout containerRotate, UCropView cropImage,
      ImageView imvRotateLeft, ImageView imvRotateRight, LinearLayout llRotateLeft,
      LinearLayout llRotateRight, RelativeLayout relativeToolbar, TextView tvLeft,
      TextView tvRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blueLine = blueLine;
    this.btnCancelEditImage = btnCancelEditImage;
    this.btnCropImage = btnCropImage;
    this.containerCropImage = containerCropImage;
    this.containerRotate = containerRotate;
    this.cropImage = cropImage;
    this.imvRotateLeft = imvRotateLeft;
    this.imvRotateRight = imvRotateRight;
    this.llRotateLeft = llRotateLeft;
    this.llRotateRight = llRotateRight;
    this.relativeToolbar = relativeToolbar;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
  }

  @NonNull
  public static FragmentCropImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the app-wide default binding component so callers need not pass one. When
    // attachToRoot is false, root only supplies layout parameters and the new tree is not added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCropImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentCropImageBinding>inflateInternal(inflater, R.layout.fragment_crop_image, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentCropImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCropImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentCropImageBinding>inflateInternal(inflater, R.layout.fragment_crop_image, null, false, bindingComponent);
  }

  public static FragmentCropImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCropImageBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Passes the layout id so the library can build the concrete binding for this layout. view is
    // expected to be the root of fragment_crop_image.
    return (FragmentCropImageBinding)bind(bindingComponent, view, R.layout.fragment_crop_image);
  }
}
