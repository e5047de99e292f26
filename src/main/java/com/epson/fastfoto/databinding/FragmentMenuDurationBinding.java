/*
 * Holds typed references to the fragment_menu_duration layout: a ConstraintLayout container, a
 * SpinnerPlus and two TextViews. It also provides static factories that inflate or bind that
 * layout. A concrete subclass calls the protected constructor with views taken from the inflated
 * tree, and the fields are set once there. The overloads without a component delegate to the
 * deprecated ones, passing DataBindingUtil's default component.
 */
package com.epson.fastfoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.epson.fastfoto.R;
import com.epson.fastfoto.storyv2.duration.custom.SpinnerPlus;

public abstract class FragmentMenuDurationBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout fixDurationOption;

  /**
   * The view bound here must be a SpinnerPlus instance, since the field is typed to that project
   * widget rather than a framework spinner.
   */
  @NonNull
  public final SpinnerPlus spinnerDurationFix;

  @NonNull
  public final TextView tvLabelSec;

  @NonNull
  public final TextView tvValueSpinnerFixedDuration;

  /**
   * Parameters follow alphabetical field order. The two TextViews share a type, so swapping them
   * would compile but bind the wrong labels.
   */
  protected FragmentMenuDurationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout fixDurationOption, SpinnerPlus spinnerDurationFix, TextView tvLabelSec,
      TextView tvValueSpinnerFixedDuration) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fixDurationOption = fixDurationOption;
    this.spinnerDurationFix = spinnerDurationFix;
    this.tvLabelSec = tvLabelSec;
    this.tvValueSpinnerFixedDuration = tvValueSpinnerFixedDuration;
  }

  @NonNull
  public static FragmentMenuDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated
   */
  @NonNull
  @Deprecated
  public static FragmentMenuDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by id into the given parent's params and returns the
    // binding built for it.
    return ViewDataBinding.<FragmentMenuDurationBinding>inflateInternal(inflater, R.layout.fragment_menu_duration, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMenuDurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated
   */
  @NonNull
  @Deprecated
  public static FragmentMenuDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached tree, since the parent is null and attachToRoot is false.
    return ViewDataBinding.<FragmentMenuDurationBinding>inflateInternal(inflater, R.layout.fragment_menu_duration, null, false, component);
  }

  public static FragmentMenuDurationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated
   */
  @Deprecated
  public static FragmentMenuDurationBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of this layout, because the library picks the binding class by
    // layout id before the cast.
    return (FragmentMenuDurationBinding)bind(component, view, R.layout.fragment_menu_duration);
  }
}
