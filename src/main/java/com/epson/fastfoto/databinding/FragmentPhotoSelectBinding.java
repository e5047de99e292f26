/*
 * Holds final references to the views of the fragment_photo_select layout, so a caller can use
 * them without lookups. Two of the fields, bottomSheet and selectPhotoToolbar, are child bindings
 * for included layouts. Their views are reached through those bindings' own fields.
 * bottomToolbarShare is a plain view of the app's custom CustomBottomShareToolbar type. Every
 * static inflate and bind method passes R.layout.fragment_photo_select to the data binding
 * library, which builds the concrete subclass and fills all eight fields once.
 */
package com.epson.fastfoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.epson.fastfoto.R;
import com.epson.fastfoto.base.ui.custom.CustomBottomShareToolbar;

public abstract class FragmentPhotoSelectBinding extends ViewDataBinding {
  @NonNull
  public final BottomSheetPersistentBinding bottomSheet;

  @NonNull
  public final CustomBottomShareToolbar bottomToolbarShare;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final RecyclerView rvSelectedImage;

  @NonNull
  public final FragmentSelectPhotoToolbarBinding selectPhotoToolbar;

  @NonNull
  public final TextView tvScrollToTop;

  @NonNull
  public final View vBottom;

  @NonNull
  public final View viewPhotoListDivider;

  /**
   * Called only by the concrete subclass. The parameter order must match the arguments that
   * subclass passes from its mapped view slots.
   */
  protected FragmentPhotoSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomSheetPersistentBinding bottomSheet,
      CustomBottomShareToolbar bottomToolbarShare, RelativeLayout relativeLayout,
      RecyclerView rvSelectedImage, FragmentSelectPhotoToolbarBinding selectPhotoToolbar,
      TextView tvScrollToTop, View vBottom, View viewPhotoListDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheet = bottomSheet;
    this.bottomToolbarShare = bottomToolbarShare;
    this.relativeLayout = relativeLayout;
    this.rvSelectedImage = rvSelectedImage;
    this.selectPhotoToolbar = selectPhotoToolbar;
    this.tvScrollToTop = tvScrollToTop;
    this.vBottom = vBottom;
    this.viewPhotoListDivider = viewPhotoListDivider;
  }

  @NonNull
  public static FragmentPhotoSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless one was installed through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPhotoSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the tree is not added to
    // it.
    return ViewDataBinding.<FragmentPhotoSelectBinding>inflateInternal(inflater, R.layout.fragment_photo_select, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPhotoSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPhotoSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root itself.
    return ViewDataBinding.<FragmentPhotoSelectBinding>inflateInternal(inflater, R.layout.fragment_photo_select, null, false, component);
  }

  public static FragmentPhotoSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPhotoSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_photo_select for the library to produce this binding type.
    return (FragmentPhotoSelectBinding)bind(component, view, R.layout.fragment_photo_select);
  }
}
