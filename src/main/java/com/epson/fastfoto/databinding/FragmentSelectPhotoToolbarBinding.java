/*
 * Exposes the photo picker toolbar's back image, search FrameLayout, selection mode TextView and
 * title TextView as final fields, plus factories to inflate its layout or bind an existing view.
 * Factories without a component obtain the default one from DataBindingUtil and delegate to the
 * deprecated versions, which pass R.layout.fragment_select_photo_toolbar to ViewDataBinding. The
 * concrete binding it returns fills the four fields in its constructor.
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

public abstract class FragmentSelectPhotoToolbarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final FrameLayout frBtnSearch;

  /**
   * A TextView, not a Button, so only the TextView and View API is available without a cast.
   */
  @NonNull
  public final TextView tvSwitchSelectionMode;

  @NonNull
  public final TextView tvTitle;

  /**
   * tvSwitchSelectionMode and tvTitle share a type, so the subclass must pass them in this order
   * or the two would be swapped without a compile error.
   */
  protected FragmentSelectPhotoToolbarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnBack, FrameLayout frBtnSearch,
      TextView tvSwitchSelectionMode, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.frBtnSearch = frBtnSearch;
    this.tvSwitchSelectionMode = tvSwitchSelectionMode;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentSelectPhotoToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the toolbar is added to root; otherwise root only provides layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives {@code Object} type of parameter {@code component}.
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @NonNull
  @Deprecated
  public static FragmentSelectPhotoToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit generic argument types the result, and the layout id makes it this binding's
    // class.
    return ViewDataBinding.<FragmentSelectPhotoToolbarBinding>inflateInternal(inflater, R.layout.fragment_select_photo_toolbar, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSelectPhotoToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives {@code Object} type of parameter {@code component}.
   * @deprecated Use {@link #inflate(LayoutInflater)}.
   */
  @NonNull
  @Deprecated
  public static FragmentSelectPhotoToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the toolbar is returned detached and without container layout parameters.
    return ViewDataBinding.<FragmentSelectPhotoToolbarBinding>inflateInternal(inflater, R.layout.fragment_select_photo_toolbar, null, false, component);
  }

  @NonNull
  public static FragmentSelectPhotoToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives {@code Object} type of parameter {@code component}.
   * @deprecated Use {@link #bind(View)}.
   */
  @NonNull
  @Deprecated
  public static FragmentSelectPhotoToolbarBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects a view inflated from fragment_select_photo_toolbar; a view from another layout would
    // produce another binding class.
    return (FragmentSelectPhotoToolbarBinding)bind(component, view, R.layout.fragment_select_photo_toolbar);
  }
}
