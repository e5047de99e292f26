/*
 * Holds typed references to the views of the image-editing layout (R.layout.fragment_edit_image):
 * a toolbar with cancel, save and undo controls, a UCropView for the photo, a frame container and
 * a bottom navigation bar. It also holds two nested bindings, enhanceEdit and rotateEdit, for
 * included bottom-sheet layouts. Instances come from inflate or bind, which go through the data
 * binding library to the concrete subclass. That subclass supplies every view and nested binding
 * to the protected constructor, where each final field is set once.
 */
package com.epson.fastfoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.epson.fastfoto.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.yalantis.ucrop.view.UCropView;

public abstract class FragmentEditImageBinding extends ViewDataBinding {
  @NonNull
  public final View blueLine;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final ImageView btnCancelEditImage;

  @NonNull
  public final TextView btnSaveEditImage;

  @NonNull
  public final ImageView btnUndoEditImage;

  /**
   * Holds the binding of an included layout rather than a view; the views inside that bottom sheet
   * are reached through its own fields.
   */
  @NonNull
  public final BottomSheetEnhanceEditImageBinding enhanceEdit;

  @NonNull
  public final FrameLayout frameContainerImageEdit;

  @NonNull
  public final CoordinatorLayout imgEditLayout;

  @NonNull
  public final UCropView imgEditPhoto;

  @NonNull
  public final RelativeLayout relativeToolbar;

  /**
   * Second included bottom-sheet binding. The concrete subclass links it to this binding, so its
   * pending bindings run together with this layout's.
   */
  @NonNull
  public final BottomSheetRotateEditImageBinding rotateEdit;

  /**
   * Accepts both plain views and the two included bindings. _localFieldCount counts observed local
   * fields, which for this layout are the two included bindings.
   */
  protected FragmentEditImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View blueLine, BottomNavigationView bottomNavigation, ImageView btnCancelEditImage,
      TextView btnSaveEditImage, ImageView btnUndoEditImage,
      BottomSheetEnhanceEditImageBinding enhanceEdit, FrameLayout frameContainerImageEdit,
      CoordinatorLayout imgEditLayout, UCropView imgEditPhoto, RelativeLayout relativeToolbar,
      BottomSheetRotateEditImageBinding rotateEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blueLine = blueLine;
    this.bottomNavigation = bottomNavigation;
    this.btnCancelEditImage = btnCancelEditImage;
    this.btnSaveEditImage = btnSaveEditImage;
    this.btnUndoEditImage = btnUndoEditImage;
    this.enhanceEdit = enhanceEdit;
    this.frameContainerImageEdit = frameContainerImageEdit;
    this.imgEditLayout = imgEditLayout;
    this.imgEditPhoto = imgEditPhoto;
    this.relativeToolbar = relativeToolbar;
    this.rotateEdit = rotateEdit;
  }

  @NonNull
  public static FragmentEditImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component. When attachToRoot is false, root contributes only layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentEditImageBinding>inflateInternal(inflater, R.layout.fragment_edit_image, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentEditImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the caller must add the returned root to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentEditImageBinding>inflateInternal(inflater, R.layout.fragment_edit_image, null, false, bindingComponent);
  }

  public static FragmentEditImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEditImageBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Passes the layout id so the library builds the matching concrete binding, including its
    // nested bottom-sheet bindings, for view.
    return (FragmentEditImageBinding)bind(bindingComponent, view, R.layout.fragment_edit_image);
  }
}
