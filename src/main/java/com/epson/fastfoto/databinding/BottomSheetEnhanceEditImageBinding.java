/*
 * Holds the views of the enhance-image bottom sheet. The sheet has three rows: auto enhance, color
 * restore and red-eye removal. Each row is a RelativeLayout with an icon ImageView and a
 * SwitchCompat. The row views are passed in through the constructor. The LinearLayout named rotate
 * is the root of the layout, as the Impl's slot 0 shows. Every inflate and bind overload ends in a
 * ViewDataBinding helper keyed on R.layout.bottom_sheet_enhance_edit_image, and the two-argument
 * overloads pass the default component.
 */
package com.epson.fastfoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.epson.fastfoto.R;

public abstract class BottomSheetEnhanceEditImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imvEditImage;

  @NonNull
  public final ImageView imvRestore;

  @NonNull
  public final ImageView ivRemoveRedeyes;

  @NonNull
  public final RelativeLayout rlAutoEnhanceRow;

  @NonNull
  public final RelativeLayout rlColorRestoreRow;

  @NonNull
  public final RelativeLayout rlRedEyesRemoveRow;

  @NonNull
  public final LinearLayout rotate;

  @NonNull
  public final SwitchCompat switchAutoEnhance;

  @NonNull
  public final SwitchCompat switchColorRestore;

  @NonNull
  public final SwitchCompat switchRedEyesRemove;

  /**
   * Parameter order matters: the Impl passes the icons first, then the three rows, the root, and
   * finally the three switches. Swapping two arguments of the same type would still compile but
   * would bind the wrong views.
   */
  protected BottomSheetEnhanceEditImageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imvEditImage, ImageView imvRestore,
      ImageView ivRemoveRedeyes, RelativeLayout rlAutoEnhanceRow,
      RelativeLayout rlColorRestoreRow, RelativeLayout rlRedEyesRemoveRow, LinearLayout rotate,
      SwitchCompat switchAutoEnhance, SwitchCompat switchColorRestore,
      SwitchCompat switchRedEyesRemove) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imvEditImage = imvEditImage;
    this.imvRestore = imvRestore;
    this.ivRemoveRedeyes = ivRemoveRedeyes;
    this.rlAutoEnhanceRow = rlAutoEnhanceRow;
    this.rlColorRestoreRow = rlColorRestoreRow;
    this.rlRedEyesRemoveRow = rlRedEyesRemoveRow;
    this.rotate = rotate;
    this.switchAutoEnhance = switchAutoEnhance;
    this.switchColorRestore = switchColorRestore;
    this.switchRedEyesRemove = switchRedEyesRemove;
  }

  @NonNull
  public static BottomSheetEnhanceEditImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component. That component is null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetEnhanceEditImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null and attachToRoot is true, the inflated sheet is added to root as a
    // child.
    return ViewDataBinding.<BottomSheetEnhanceEditImageBinding>inflateInternal(inflater, R.layout.bottom_sheet_enhance_edit_image, root, attachToRoot, component);
  }

  @NonNull
  public static BottomSheetEnhanceEditImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetEnhanceEditImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, layout params on the sheet's root are not resolved against any
    // container.
    return ViewDataBinding.<BottomSheetEnhanceEditImageBinding>inflateInternal(inflater, R.layout.bottom_sheet_enhance_edit_image, null, false, component);
  }

  public static BottomSheetEnhanceEditImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetEnhanceEditImageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view passed in should be the rotate root of this layout. The result is cast from the
    // generic ViewDataBinding.
    return (BottomSheetEnhanceEditImageBinding)bind(component, view, R.layout.bottom_sheet_enhance_edit_image);
  }
}
