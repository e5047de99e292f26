package com.epson.fastfoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.epson.fastfoto.R;

public abstract class ItemShowScalePhotoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView photoShowScale;

  protected ItemShowScalePhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView photoShowScale) {
    super(_bindingComponent, _root, _localFieldCount);
    this.photoShowScale = photoShowScale;
  }

  @NonNull
  public static ItemShowScalePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_show_scale_photo, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemShowScalePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemShowScalePhotoBinding>inflateInternal(inflater, R.layout.item_show_scale_photo, root, attachToRoot, component);
  }

  @NonNull
  public static ItemShowScalePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_show_scale_photo, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemShowScalePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemShowScalePhotoBinding>inflateInternal(inflater, R.layout.item_show_scale_photo, null, false, component);
  }

  public static ItemShowScalePhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.bind(view, R.layout.item_show_scale_photo)
   */
  @Deprecated
  public static ItemShowScalePhotoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemShowScalePhotoBinding)bind(component, view, R.layout.item_show_scale_photo);
  }
}
