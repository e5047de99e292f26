/*
 * Wraps the item_edit_image layout, whose only exposed view is one ImageView held in a final
 * field. Static inflate overloads create the layout, and bind overloads attach to an already
 * inflated one. Every overload that takes no component supplies
 * DataBindingUtil.getDefaultComponent() and forwards to a deprecated overload, where the component
 * is typed as Object.
 */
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

public abstract class ItemEditImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imvEditImage;

  /**
   * Only one view follows the three ViewDataBinding arguments, matching the single field.
   */
  protected ItemEditImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imvEditImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imvEditImage = imvEditImage;
  }

  @NonNull
  public static ItemEditImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemEditImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_edit_image under root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<ItemEditImageBinding>inflateInternal(inflater, R.layout.item_edit_image, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEditImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemEditImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false returns a tree with no parent, which the caller attaches later.
    return ViewDataBinding.<ItemEditImageBinding>inflateInternal(inflater, R.layout.item_edit_image, null, false, component);
  }

  public static ItemEditImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  public static ItemEditImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of ViewDataBinding.bind is cast, because that method is not typed to this class.
    return (ItemEditImageBinding)bind(component, view, R.layout.item_edit_image);
  }
}
