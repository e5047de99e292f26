/*
 * Holds typed references to the views of the enhancement settings screen: three switches, a radio
 * group with two radio buttons and an apply text view. It also offers static factories that
 * produce such a binding. The inflate overloads build the view tree from
 * R.layout.fragment_enhancement_settings, while bind wraps a view that already exists. Each
 * overload without a component argument passes DataBindingUtil.getDefaultComponent() to its
 * deprecated twin, which does the work. A subclass such as FragmentEnhancementSettingsBindingImpl
 * finds the views and passes them to the protected constructor, which stores each one once in a
 * final field.
 */
package com.epson.fastfoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.epson.fastfoto.R;

public abstract class FragmentEnhancementSettingsBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton rdDirect;

  /**
   * Holds rdDirect and rdToASecondPhoto, so the checked choice can be read or changed through this
   * one group.
   */
  @NonNull
  public final RadioGroup rdGroupResolution;

  @NonNull
  public final RadioButton rdToASecondPhoto;

  @NonNull
  public final Switch switchAutoEnhance;

  @NonNull
  public final Switch switchColorRestore;

  @NonNull
  public final Switch switchRedEyesRemove;

  @NonNull
  public final TextView tvApply;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks and is forwarded to
   * ViewDataBinding unchanged; the view arguments arrive already cast to their widget types.
   */
  protected FragmentEnhancementSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RadioButton rdDirect, RadioGroup rdGroupResolution,
      RadioButton rdToASecondPhoto, Switch switchAutoEnhance, Switch switchColorRestore,
      Switch switchRedEyesRemove, TextView tvApply) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rdDirect = rdDirect;
    this.rdGroupResolution = rdGroupResolution;
    this.rdToASecondPhoto = rdToASecondPhoto;
    this.switchAutoEnhance = switchAutoEnhance;
    this.switchColorRestore = switchColorRestore;
    this.switchRedEyesRemove = switchRedEyesRemove;
    this.tvApply = tvApply;
  }

  @NonNull
  public static FragmentEnhancementSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component so callers that set none need not pass one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEnhancementSettingsBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // Inflates with no parent and without attaching, so no parent layout params are applied and
    // the caller must add the returned root view itself.
    return ViewDataBinding.<FragmentEnhancementSettingsBinding>inflateInternal(inflater, R.layout.fragment_enhancement_settings, null, false, component);
  }

  @NonNull
  public static FragmentEnhancementSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEnhancementSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    // root supplies layout params for the inflated view, and attachToRoot decides whether the tree
    // is also added to it.
    return ViewDataBinding.<FragmentEnhancementSettingsBinding>inflateInternal(inflater, R.layout.fragment_enhancement_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEnhancementSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEnhancementSettingsBinding bind(@NonNull View view,
      Object component) {
    // Wraps an already inflated view instead of inflating; the cast holds only if the layout id
    // resolves to a binding of this type.
    return (FragmentEnhancementSettingsBinding)bind(component, view, R.layout.fragment_enhancement_settings);
  }
}
