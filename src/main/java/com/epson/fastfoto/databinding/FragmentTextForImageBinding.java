/*
 * Gives typed access to the single RecyclerView of the fragment_text_for_image layout and static
 * ways to create the binding. Every factory ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_text_for_image, and the overloads without a component supply DataBindingUtil's
 * default.
 */
package com.epson.fastfoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.epson.fastfoto.R;

public abstract class FragmentTextForImageBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvPhoto;

  /**
   * The field is final and set once here, so it stays the same list view for the life of the
   * binding.
   */
  protected FragmentTextForImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvPhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvPhoto = rvPhoto;
  }

  /**
   * With attachToRoot true the inflated layout becomes a child of root; with false, root only
   * supplies layout params.
   */
  @NonNull
  public static FragmentTextForImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTextForImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTextForImageBinding>inflateInternal(inflater, R.layout.fragment_text_for_image, root, attachToRoot, component);
  }

  /**
   * Same as inflating with a null root and false, through the deprecated overload below.
   */
  @NonNull
  public static FragmentTextForImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTextForImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTextForImageBinding>inflateInternal(inflater, R.layout.fragment_text_for_image, null, false, component);
  }

  @NonNull
  public static FragmentTextForImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the base result; the cast holds only for a view inflated from fragment_text_for_image.
   */
  @Deprecated
  @NonNull
  public static FragmentTextForImageBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTextForImageBinding)bind(component, view, R.layout.fragment_text_for_image);
  }
}
