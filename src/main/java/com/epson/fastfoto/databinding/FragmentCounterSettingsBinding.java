/*
 * Holds the eight views of the counter settings layout: a reset Button and seven TextViews. It
 * offers static factories that either inflate that layout or attach to a view already inflated
 * from it. The overloads without a component argument pass DataBindingUtil.getDefaultComponent()
 * to the deprecated overloads. Those call ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with R.layout.fragment_counter_settings. A subclass supplies the views through the protected
 * constructor, which stores each one in its final field exactly once.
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

import com.epson.fastfoto.R;

/**
 * Binding for fragment_counter_settings. Each final field holds the view with the matching id in that layout.
 */
public abstract class FragmentCounterSettingsBinding extends ViewDataBinding {
  @NonNull
  public final Button btnReset;

  @NonNull
  public final TextView numberOfScanValue;

  @NonNull
  public final TextView tvCarrierSheetValue;

  @NonNull
  public final TextView tvDoubleFeedValue;

  @NonNull
  public final TextView tvDoubleSidedValue;

  @NonNull
  public final TextView tvPaperJamValue;

  @NonNull
  public final TextView tvSingleSidedValue;

  @NonNull
  public final TextView tvTotalSidedValue;

  /**
   * Called by a subclass once it has located the views. Each argument is stored as given, and
   * _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected FragmentCounterSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnReset, TextView numberOfScanValue, TextView tvCarrierSheetValue,
      TextView tvDoubleFeedValue, TextView tvDoubleSidedValue, TextView tvPaperJamValue,
      TextView tvSingleSidedValue, TextView tvTotalSidedValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnReset = btnReset;
    this.numberOfScanValue = numberOfScanValue;
    this.tvCarrierSheetValue = tvCarrierSheetValue;
    this.tvDoubleFeedValue = tvDoubleFeedValue;
    this.tvDoubleSidedValue = tvDoubleSidedValue;
    this.tvPaperJamValue = tvPaperJamValue;
    this.tvSingleSidedValue = tvSingleSidedValue;
    this.tvTotalSidedValue = tvTotalSidedValue;
  }

  /**
   * With attachToRoot true, the inflated view is added to root. With root null, the layout is
   * inflated without a parent to take layout parameters from.
   */
  @NonNull
  public static FragmentCounterSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_counter_settings, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentCounterSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the two-argument variant below. The layout id fixed here
    // is what ties the result to this binding type.
    return ViewDataBinding.<FragmentCounterSettingsBinding>inflateInternal(inflater, R.layout.fragment_counter_settings, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a view
   * hierarchy itself.
   */
  @NonNull
  public static FragmentCounterSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_counter_settings, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentCounterSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCounterSettingsBinding>inflateInternal(inflater, R.layout.fragment_counter_settings, null, false, component);
  }

  /**
   * Meant for a view that was already inflated from fragment_counter_settings. It goes through the
   * default component.
   */
  public static FragmentCounterSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, R.layout.fragment_counter_settings)
   */
  @Deprecated
  public static FragmentCounterSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind returns the general ViewDataBinding type, so the result is
    // cast down to this class.
    return (FragmentCounterSettingsBinding)bind(component, view, R.layout.fragment_counter_settings);
  }
}
