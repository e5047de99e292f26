/*
 * Exposes the item_cloud_setting layout's views (a cloud icon, a tick icon, a name label and a
 * plain View below the tick) as final fields, with static inflate and bind entry points. The
 * overloads without a component fill in DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated overloads, which pass the component as an Object to ViewDataBinding together with
 * R.layout.item_cloud_setting. Fields never change after construction.
 */
package com.epson.fastfoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.epson.fastfoto.R;

public abstract class ItemCloudSettingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgCloud;

  @NonNull
  public final ImageView imgTick;

  @NonNull
  public final TextView txtNameCloud;

  /**
   * A plain View rather than a widget subtype, so only View methods are available on it.
   */
  @NonNull
  public final View viewBottomImageTick;

  /**
   * Views are stored in the order the parameters list them; swapping two arguments would leave the
   * fields pointing at the wrong widgets.
   */
  protected ItemCloudSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgCloud, ImageView imgTick, TextView txtNameCloud, View viewBottomImageTick) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgCloud = imgCloud;
    this.imgTick = imgTick;
    this.txtNameCloud = txtNameCloud;
    this.viewBottomImageTick = viewBottomImageTick;
  }

  @NonNull
  public static ItemCloudSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemCloudSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation honours root and attachToRoot just as LayoutInflater does; the result wraps the
    // freshly inflated layout.
    return ViewDataBinding.<ItemCloudSettingBinding>inflateInternal(inflater, R.layout.item_cloud_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCloudSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemCloudSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Here no parent is given and attaching is off, so the returned tree is detached until the
    // caller adds it somewhere.
    return ViewDataBinding.<ItemCloudSettingBinding>inflateInternal(inflater, R.layout.item_cloud_setting, null, false, component);
  }

  public static ItemCloudSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  public static ItemCloudSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind returns its general binding type.
    return (ItemCloudSettingBinding)bind(component, view, R.layout.item_cloud_setting);
  }
}
