/*
 * Supplies typed view references for the item_title_cloud_setting layout: a title text plus a top
 * view and a bottom view. Static inflate methods build a new view tree from the layout. Static
 * bind methods attach a binding to a view already inflated from it. The component-free forms
 * obtain DataBindingUtil's default component and pass it to the deprecated forms, which do the
 * actual work.
 */
package com.epson.fastfoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.epson.fastfoto.R;

public abstract class ItemTitleCloudSettingBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitleSettingCloud;

  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewTop;

  /**
   * The three views are kept in final fields, so a binding always refers to the view tree it was
   * created with.
   */
  protected ItemTitleCloudSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvTitleSettingCloud, View viewBottom, View viewTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitleSettingCloud = tvTitleSettingCloud;
    this.viewBottom = viewBottom;
    this.viewTop = viewTop;
  }

  @NonNull
  public static ItemTitleCloudSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This forwards with the default component; root and attachToRoot pass through unchanged to
    // LayoutInflater-style inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTitleCloudSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTitleCloudSettingBinding>inflateInternal(inflater, R.layout.item_title_cloud_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTitleCloudSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTitleCloudSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false means the returned view has no parent, and the caller must add it to
    // a container.
    return ViewDataBinding.<ItemTitleCloudSettingBinding>inflateInternal(inflater, R.layout.item_title_cloud_setting, null, false, component);
  }

  public static ItemTitleCloudSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTitleCloudSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding the base class builds for this view, and the cast narrows
    // the result.
    return (ItemTitleCloudSettingBinding)bind(component, view, R.layout.item_title_cloud_setting);
  }
}
