/*
 * Gives typed access to the scan settings controls, five radio buttons, a seek bar and a switch,
 * and the static factories that create the binding. The inflate and bind overloads without a
 * component fall back to DataBindingUtil's default and delegate to the component-taking overloads,
 * which pass R.layout.fragment_scan_settings to the base class. A concrete subclass finds the
 * views and passes them to the protected constructor, which assigns them once.
 */
package com.epson.fastfoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.epson.fastfoto.R;

/**
 * Binding for fragment_scan_settings. Each final field holds the view with the matching id in that layout.
 */
public abstract class FragmentScanSettingsBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton rd300dpi;

  @NonNull
  public final RadioButton rd600dpi;

  @NonNull
  public final RadioButton rdInstantPhoto;

  @NonNull
  public final RadioButton rdPanoramicPhoto;

  @NonNull
  public final RadioButton rdStandardPhoto;

  @NonNull
  public final SeekBar seekBarScanBackPhotos;

  @NonNull
  public final Switch switchScanBackOfPhoto;

  /**
   * Parameter order is fixed: the two dpi buttons, the three photo-type buttons in alphabetical
   * order, then seek bar and switch; a subclass must pass views in this order.
   */
  protected FragmentScanSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton rd300dpi, RadioButton rd600dpi, RadioButton rdInstantPhoto,
      RadioButton rdPanoramicPhoto, RadioButton rdStandardPhoto, SeekBar seekBarScanBackPhotos,
      Switch switchScanBackOfPhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rd300dpi = rd300dpi;
    this.rd600dpi = rd600dpi;
    this.rdInstantPhoto = rdInstantPhoto;
    this.rdPanoramicPhoto = rdPanoramicPhoto;
    this.rdStandardPhoto = rdStandardPhoto;
    this.seekBarScanBackPhotos = seekBarScanBackPhotos;
    this.switchScanBackOfPhoto = switchScanBackOfPhoto;
  }

  /**
   * attachToRoot decides whether the inflated view is added to root or only sized against it.
   */
  @NonNull
  public static FragmentScanSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_scan_settings, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentScanSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The base class inflates; this method adds the layout id and the return type.
    return ViewDataBinding.<FragmentScanSettingsBinding>inflateInternal(inflater, R.layout.fragment_scan_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentScanSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_scan_settings, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentScanSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false attach: a detached view.
    return ViewDataBinding.<FragmentScanSettingsBinding>inflateInternal(inflater, R.layout.fragment_scan_settings, null, false, component);
  }

  public static FragmentScanSettingsBinding bind(@NonNull View view) {
    // Uses an already inflated view of this layout instead of creating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, R.layout.fragment_scan_settings)
   */
  @Deprecated
  public static FragmentScanSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is chosen by the layout id given here and cast to this type.
    return (FragmentScanSettingsBinding)bind(component, view, R.layout.fragment_scan_settings);
  }
}
