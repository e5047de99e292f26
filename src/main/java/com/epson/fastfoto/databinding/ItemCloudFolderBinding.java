/*
 * Holds the views of the item_cloud_folder layout (two image views and three text views) as final
 * fields, and offers static ways to build that holder, either by inflating the layout or by
 * wrapping a view already inflated from it. Each inflate and bind overload that takes no component
 * passes DataBindingUtil.getDefaultComponent() on to its deprecated counterpart, which takes the
 * component as an Object and calls ViewDataBinding. The constructor sets the fields once, so a
 * caller can read them as soon as inflate or bind returns.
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

public abstract class ItemCloudFolderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView exploreFolder;

  @NonNull
  public final ImageView imgFolderThumbnail;

  @NonNull
  public final TextView tvDateCreated;

  @NonNull
  public final TextView tvFolderName;

  @NonNull
  public final TextView tvFolderSize;

  /**
   * The first three arguments go unchanged to ViewDataBinding; each view argument is stored as
   * given, so it must be the matching view from this layout.
   */
  protected ItemCloudFolderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView exploreFolder, ImageView imgFolderThumbnail, TextView tvDateCreated,
      TextView tvFolderName, TextView tvFolderSize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.exploreFolder = exploreFolder;
    this.imgFolderThumbnail = imgFolderThumbnail;
    this.tvDateCreated = tvDateCreated;
    this.tvFolderName = tvFolderName;
    this.tvFolderSize = tvFolderSize;
  }

  @NonNull
  public static ItemCloudFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemCloudFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_cloud_folder with root and attachToRoot, which keep
    // their LayoutInflater meaning, and returns the binding for the new view tree.
    return ViewDataBinding.<ItemCloudFolderBinding>inflateInternal(inflater, R.layout.item_cloud_folder, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCloudFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemCloudFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the new tree without a parent; whoever adds it to
    // one supplies its layout parameters.
    return ViewDataBinding.<ItemCloudFolderBinding>inflateInternal(inflater, R.layout.item_cloud_folder, null, false, component);
  }

  public static ItemCloudFolderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  public static ItemCloudFolderBinding bind(@NonNull View view, @Nullable Object component) {
    // Asks ViewDataBinding for the binding of view as an item_cloud_folder instance and casts the
    // result to this type.
    return (ItemCloudFolderBinding)bind(component, view, R.layout.item_cloud_folder);
  }
}
