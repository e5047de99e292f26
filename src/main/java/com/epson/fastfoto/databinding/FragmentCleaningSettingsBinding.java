/*
 * Holds the cleaning-settings layout's title, notice and ten numbered image and text pairs as
 * typed fields, and offers static methods to inflate that layout or bind a view that already
 * exists. The overloads without a component fetch the default component and delegate to the
 * deprecated overloads, which pass the layout id to the data binding library. No logic runs here
 * beyond storing the views handed to the constructor.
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

public abstract class FragmentCleaningSettingsBinding extends ViewDataBinding {
  /**
   * Fields are ordered by name as strings, so guideImage10 sits between guideImage1 and
   * guideImage2; the text fields follow the same order.
   */
  @NonNull
  public final ImageView guideImage1;

  @NonNull
  public final ImageView guideImage10;

  @NonNull
  public final ImageView guideImage2;

  @NonNull
  public final ImageView guideImage3;

  @NonNull
  public final ImageView guideImage4;

  @NonNull
  public final ImageView guideImage5;

  @NonNull
  public final ImageView guideImage6;

  @NonNull
  public final ImageView guideImage7;

  @NonNull
  public final ImageView guideImage8;

  @NonNull
  public final ImageView guideImage9;

  /**
   * The notice and title are single TextViews that stand outside the numbered pairs.
   */
  @NonNull
  public final TextView guideNotice;

  @NonNull
  public final TextView guideText1;

  @NonNull
  public final TextView guideText10;

  @NonNull
  public final TextView guideText2;

  @NonNull
  public final TextView guideText3;

  @NonNull
  public final TextView guideText4;

  @NonNull
  public final TextView guideText5;

  @NonNull
  public final TextView guideText6;

  @NonNull
  public final TextView guideText7;

  @NonNull
  public final TextView guideText8;

  @NonNull
  public final TextView guideText9;

  @NonNull
  public final TextView guideTitle;

  /**
   * All twenty-two views are positional: ten ImageViews in string order (1, 10, 2 to 9), then
   * guideNotice, then ten TextViews in the same order, then guideTitle. Every image shares one
   * type and every text another, so swapping two arguments still compiles but binds the wrong
   * views; a caller must match this order exactly.
   */
  protected FragmentCleaningSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView guideImage1, ImageView guideImage10, ImageView guideImage2,
      ImageView guideImage3, ImageView guideImage4, ImageView guideImage5, ImageView guideImage6,
      ImageView guideImage7, ImageView guideImage8, ImageView guideImage9, TextView guideNotice,
      TextView guideText1, TextView guideText10, TextView guideText2, TextView guideText3,
      TextView guideText4, TextView guideText5, TextView guideText6, TextView guideText7,
      TextView guideText8, TextView guideText9, TextView guideTitle) {
    // _localFieldCount goes straight to the base class for its observed-field tracking.
    super(_bindingComponent, _root, _localFieldCount);
    this.guideImage1 = guideImage1;
    this.guideImage10 = guideImage10;
    this.guideImage2 = guideImage2;
    this.guideImage3 = guideImage3;
    this.guideImage4 = guideImage4;
    this.guideImage5 = guideImage5;
    this.guideImage6 = guideImage6;
    this.guideImage7 = guideImage7;
    this.guideImage8 = guideImage8;
    this.guideImage9 = guideImage9;
    this.guideNotice = guideNotice;
    this.guideText1 = guideText1;
    this.guideText10 = guideText10;
    this.guideText2 = guideText2;
    this.guideText3 = guideText3;
    this.guideText4 = guideText4;
    this.guideText5 = guideText5;
    this.guideText6 = guideText6;
    this.guideText7 = guideText7;
    this.guideText8 = guideText8;
    this.guideText9 = guideText9;
    this.guideTitle = guideTitle;
  }

  @NonNull
  public static FragmentCleaningSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, if one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCleaningSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the view is not added to
    // it.
    return ViewDataBinding.<FragmentCleaningSettingsBinding>inflateInternal(inflater, R.layout.fragment_cleaning_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCleaningSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCleaningSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must add the returned root to a container.
    return ViewDataBinding.<FragmentCleaningSettingsBinding>inflateInternal(inflater, R.layout.fragment_cleaning_settings, null, false, component);
  }

  public static FragmentCleaningSettingsBinding bind(@NonNull View view) {
    // Uses the default component when wrapping an existing view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCleaningSettingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_cleaning_settings.
    return (FragmentCleaningSettingsBinding)bind(component, view, R.layout.fragment_cleaning_settings);
  }
}
