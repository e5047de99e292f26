/*
 * Exposes the seven named views of the fragment_cloud_setting layout as final, non-null fields:
 * two buttons, a RecyclerView, two TextViews and two plain Views. Each static inflate and bind
 * overload reaches ViewDataBinding's inflateInternal or bind with that layout id. The
 * default-component variants supply DataBindingUtil.getDefaultComponent(), and a concrete subclass
 * assigns the fields through the protected constructor.
 */
package com.epson.fastfoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.epson.fastfoto.R;

public abstract class FragmentCloudSettingBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnSkip;

  @NonNull
  public final RecyclerView rvConnect;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * This field is typed only as View, so code that needs a subclass API must cast it.
   */
  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewTop;

  /**
   * Views arrive in the parameter order declared here, and a subclass must match that order when
   * passing its mapped views.
   */
  protected FragmentCloudSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnNext, Button btnSkip, RecyclerView rvConnect, TextView tvContent, TextView tvTitle,
      View viewBottom, View viewTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.btnSkip = btnSkip;
    this.rvConnect = rvConnect;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.viewBottom = viewBottom;
    this.viewTop = viewTop;
  }

  @NonNull
  public static FragmentCloudSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; pass a null root and false to inflate the view
    // unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCloudSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCloudSettingBinding>inflateInternal(inflater, R.layout.fragment_cloud_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCloudSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCloudSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the caller must add the returned root view itself.
    return ViewDataBinding.<FragmentCloudSettingBinding>inflateInternal(inflater, R.layout.fragment_cloud_setting, null, false, component);
  }

  @NonNull
  public static FragmentCloudSettingBinding bind(@NonNull View view) {
    // Wraps a view already inflated from fragment_cloud_setting instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCloudSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCloudSettingBinding)bind(component, view, R.layout.fragment_cloud_setting);
  }
}
