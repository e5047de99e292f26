/*
 * Exposes the six text views of the product-information layout as public final fields, plus static
 * inflate and bind factories. Each overload lacking a component supplies
 * DataBindingUtil.getDefaultComponent() and delegates to its component-taking twin, which passes
 * R.layout.fragment_product_information to ViewDataBinding.inflateInternal or to the base bind. A
 * concrete subclass locates the views and passes them to the protected constructor, which stores
 * them once.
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

/**
 * Binding for fragment_product_information. Each final field holds the view with the matching id in that layout.
 */
public abstract class FragmentProductInformationBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnOnlineRegistration;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvFaq;

  @NonNull
  public final TextView tvLicense;

  @NonNull
  public final TextView tvOss;

  @NonNull
  public final TextView tvPrivacy;

  /**
   * The six views arrive in a fixed order, btnOnlineRegistration first and tvPrivacy last, and are
   * stored as given; _localFieldCount is only forwarded.
   */
  protected FragmentProductInformationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnOnlineRegistration, TextView tvAbout, TextView tvFaq, TextView tvLicense,
      TextView tvOss, TextView tvPrivacy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOnlineRegistration = btnOnlineRegistration;
    this.tvAbout = tvAbout;
    this.tvFaq = tvFaq;
    this.tvLicense = tvLicense;
    this.tvOss = tvOss;
    this.tvPrivacy = tvPrivacy;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the view is not added to it.
   */
  @NonNull
  public static FragmentProductInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_product_information, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentProductInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation itself happens in the base class; this method only supplies the layout id and
    // fixes the return type.
    return ViewDataBinding.<FragmentProductInformationBinding>inflateInternal(inflater, R.layout.fragment_product_information, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProductInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_product_information, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentProductInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attach give a detached view with no parent-derived layout
    // parameters.
    return ViewDataBinding.<FragmentProductInformationBinding>inflateInternal(inflater, R.layout.fragment_product_information, null, false, component);
  }

  public static FragmentProductInformationBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of creating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, R.layout.fragment_product_information)
   */
  @Deprecated
  public static FragmentProductInformationBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentProductInformationBinding)bind(component, view, R.layout.fragment_product_information);
  }
}
