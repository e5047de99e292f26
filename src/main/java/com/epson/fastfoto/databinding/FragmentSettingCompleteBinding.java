/*
 * Exposes the seventeen views of the setup complete layout as final fields: a back image and OK
 * button, scanner and cloud images, nine TextViews for titles and contents, and five plain Views.
 * Static inflate and bind factories build the binding; those without a component fetch
 * DataBindingUtil's default component and forward to deprecated overloads. The overloads hand
 * R.layout.fragment_setting_complete to ViewDataBinding, whose concrete subclass assigns every
 * field in the constructor, so all of them are ready when a factory returns.
 */
package com.epson.fastfoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.epson.fastfoto.R;

public abstract class FragmentSettingCompleteBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final ImageView imgCloud;

  @NonNull
  public final ImageView imgScanner;

  @NonNull
  public final TextView tvContentDevice;

  @NonNull
  public final TextView tvContentScanner;

  @NonNull
  public final TextView tvPathCloudSaved;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleCloud;

  @NonNull
  public final TextView tvTitleDevice;

  @NonNull
  public final TextView tvTitleSavingFolder;

  @NonNull
  public final TextView tvTitleScanner;

  /**
   * view through view4 are typed only as View, so code using them gets just the base View API
   * unless it casts.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  /**
   * Seventeen views arrive in a fixed order. Many share a type, such as the nine TextViews and
   * five Views, so swapping tvTitle with tvTitleCloud or view1 with view2 would compile and bind
   * the wrong view.
   */
  protected FragmentSettingCompleteBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnBack, Button btnOk, ImageView imgCloud,
      ImageView imgScanner, TextView tvContentDevice, TextView tvContentScanner,
      TextView tvPathCloudSaved, TextView tvTitle, TextView tvTitleCloud, TextView tvTitleDevice,
      TextView tvTitleSavingFolder, TextView tvTitleScanner, View view, View view1, View view2,
      View view3, View view4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnOk = btnOk;
    this.imgCloud = imgCloud;
    this.imgScanner = imgScanner;
    this.tvContentDevice = tvContentDevice;
    this.tvContentScanner = tvContentScanner;
    this.tvPathCloudSaved = tvPathCloudSaved;
    this.tvTitle = tvTitle;
    this.tvTitleCloud = tvTitleCloud;
    this.tvTitleDevice = tvTitleDevice;
    this.tvTitleSavingFolder = tvTitleSavingFolder;
    this.tvTitleScanner = tvTitleScanner;
    this.view = view;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
  }

  @NonNull
  public static FragmentSettingCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends layout parameters; with true, the inflated view is
    // also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives {@code Object} type of parameter {@code component}.
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @NonNull
  @Deprecated
  public static FragmentSettingCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides both what is inflated and that the binding created is of this class.
    return ViewDataBinding.<FragmentSettingCompleteBinding>inflateInternal(inflater, R.layout.fragment_setting_complete, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives {@code Object} type of parameter {@code component}.
   * @deprecated Use {@link #inflate(LayoutInflater)}.
   */
  @NonNull
  @Deprecated
  public static FragmentSettingCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent or attachment, leaving the caller to add the view and give it
    // layout parameters.
    return ViewDataBinding.<FragmentSettingCompleteBinding>inflateInternal(inflater, R.layout.fragment_setting_complete, null, false, component);
  }

  @NonNull
  public static FragmentSettingCompleteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives {@code Object} type of parameter {@code component}.
   * @deprecated Use {@link #bind(View)}.
   */
  @NonNull
  @Deprecated
  public static FragmentSettingCompleteBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view coming from fragment_setting_complete; the layout id selects which
    // binding class is built.
    return (FragmentSettingCompleteBinding)bind(component, view, R.layout.fragment_setting_complete);
  }
}
