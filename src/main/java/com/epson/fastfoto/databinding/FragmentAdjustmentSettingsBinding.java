/*
 * Gives typed access to the fragment_adjustment_settings layout: four ImageButtons, two Buttons,
 * two SeekBars and four TextViews, each held in a final field set once by the constructor. Callers
 * obtain it through the static inflate or bind factories. The short overloads add
 * DataBindingUtil's default component and forward to the deprecated long forms. Those give this
 * layout's id to the data binding library, which builds the concrete binding and fills these
 * fields.
 */
package com.epson.fastfoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.epson.fastfoto.R;

public abstract class FragmentAdjustmentSettingsBinding extends ViewDataBinding {
  /**
   * Every field is annotated non-null, so callers may use any of them without checks once the
   * binding exists.
   */
  @NonNull
  public final ImageButton btnBackSideMinus;

  @NonNull
  public final ImageButton btnBackSidePlus;

  @NonNull
  public final ImageButton btnFrontSideMinus;

  @NonNull
  public final ImageButton btnFrontSidePlus;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final Button btnSet;

  /**
   * Both sliders are typed as SeekBar, so progress and change listeners can be set on them
   * directly.
   */
  @NonNull
  public final SeekBar seekBarBrightness;

  @NonNull
  public final SeekBar seekBarFeedingDirection;

  @NonNull
  public final TextView tvBackSideValue;

  @NonNull
  public final TextView tvBrightnessValue;

  @NonNull
  public final TextView tvFeedingDirectionValue;

  @NonNull
  public final TextView tvFrontSideValue;

  /**
   * Twelve views arrive in a fixed order that the concrete subclass fills from array slots;
   * reordering the parameters would assign the wrong views.
   */
  protected FragmentAdjustmentSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton btnBackSideMinus, ImageButton btnBackSidePlus,
      ImageButton btnFrontSideMinus, ImageButton btnFrontSidePlus, Button btnReset, Button btnSet,
      SeekBar seekBarBrightness, SeekBar seekBarFeedingDirection, TextView tvBackSideValue,
      TextView tvBrightnessValue, TextView tvFeedingDirectionValue, TextView tvFrontSideValue) {
    // The local field count is handed unchanged to ViewDataBinding, which sizes its observer
    // tracking by it.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBackSideMinus = btnBackSideMinus;
    this.btnBackSidePlus = btnBackSidePlus;
    this.btnFrontSideMinus = btnFrontSideMinus;
    this.btnFrontSidePlus = btnFrontSidePlus;
    this.btnReset = btnReset;
    this.btnSet = btnSet;
    this.seekBarBrightness = seekBarBrightness;
    this.seekBarFeedingDirection = seekBarFeedingDirection;
    this.tvBackSideValue = tvBackSideValue;
    this.tvBrightnessValue = tvBrightnessValue;
    this.tvFeedingDirectionValue = tvFeedingDirectionValue;
    this.tvFrontSideValue = tvFrontSideValue;
  }

  @NonNull
  public static FragmentAdjustmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated tree is added to root; otherwise root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)
   */
  @NonNull
  @Deprecated
  public static FragmentAdjustmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout and lets the library create its binding; component may be null.
    return (FragmentAdjustmentSettingsBinding)ViewDataBinding.<FragmentAdjustmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_adjustment_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAdjustmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)
   */
  @NonNull
  @Deprecated
  public static FragmentAdjustmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means no parent layout parameters apply to the root.
    return (FragmentAdjustmentSettingsBinding)ViewDataBinding.<FragmentAdjustmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_adjustment_settings, null, false, component);
  }

  @NonNull
  public static FragmentAdjustmentSettingsBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout, without inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
   */
  @NonNull
  @Deprecated
  public static FragmentAdjustmentSettingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding class to build for the view.
    return (FragmentAdjustmentSettingsBinding)bind(component, view, R.layout.fragment_adjustment_settings);
  }
}
