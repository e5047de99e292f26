/*
 * Holds typed, final references to the views of the fragment_photo_describe layout, so a caller
 * can reach each view directly without findViewById or casts. The layout includes two spinners, a
 * multi-token text input, texts, dividers and two action controls. Instances come from the static
 * inflate and bind methods. Each one passes R.layout.fragment_photo_describe to the data binding
 * library, which builds the concrete subclass, and that subclass fills every field once in its
 * constructor. Nothing here binds data: the class only exposes the views.
 */
package com.epson.fastfoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MultiAutoCompleteTextView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.epson.fastfoto.R;

/**
 * Abstract because the library creates the concrete subclass for this layout; callers should use
 * the static factories instead of constructing it.
 */
public abstract class FragmentPhotoDescribeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout btnAdvanceOption;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider1;

  @NonNull
  public final View dividerMain;

  @NonNull
  public final RelativeLayout dropdownAutoCompleteTextView;

  @NonNull
  public final MultiAutoCompleteTextView edtSubject;

  @NonNull
  public final ImageView imgDialogBeforeScan;

  @NonNull
  public final LinearLayout llInput;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView msgPlacePhoto;

  @NonNull
  public final TextView msgTellAboutPhoto;

  @NonNull
  public final Spinner spinnerMonths;

  @NonNull
  public final Spinner spinnerYears;

  @NonNull
  public final TextView titlePlacePhoto;

  @NonNull
  public final TextView titleTellAboutPhoto;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvMonthTemp;

  @NonNull
  public final TextView tvTagTitle;

  @NonNull
  public final TextView tvYearTemp;

  /**
   * Called only by the concrete subclass after the library has found every view. _localFieldCount
   * tells the base class how many observable slots to track. A view added to the layout needs a
   * new field, a new parameter here and a matching argument in the subclass, in the same position.
   */
  protected FragmentPhotoDescribeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout btnAdvanceOption, Button btnStart, View divider, View divider1, View dividerMain,
      RelativeLayout dropdownAutoCompleteTextView, MultiAutoCompleteTextView edtSubject,
      ImageView imgDialogBeforeScan, LinearLayout llInput, ConstraintLayout main,
      TextView msgPlacePhoto, TextView msgTellAboutPhoto, Spinner spinnerMonths,
      Spinner spinnerYears, TextView titlePlacePhoto, TextView titleTellAboutPhoto,
      TextView tvMonth, TextView tvMonthTemp, TextView tvTagTitle, TextView tvYearTemp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdvanceOption = btnAdvanceOption;
    this.btnStart = btnStart;
    this.divider = divider;
    this.divider1 = divider1;
    this.dividerMain = dividerMain;
    this.dropdownAutoCompleteTextView = dropdownAutoCompleteTextView;
    this.edtSubject = edtSubject;
    this.imgDialogBeforeScan = imgDialogBeforeScan;
    this.llInput = llInput;
    this.main = main;
    this.msgPlacePhoto = msgPlacePhoto;
    this.msgTellAboutPhoto = msgTellAboutPhoto;
    this.spinnerMonths = spinnerMonths;
    this.spinnerYears = spinnerYears;
    this.titlePlacePhoto = titlePlacePhoto;
    this.titleTellAboutPhoto = titleTellAboutPhoto;
    this.tvMonth = tvMonth;
    this.tvMonthTemp = tvMonthTemp;
    this.tvTagTitle = tvTagTitle;
    this.tvYearTemp = tvYearTemp;
  }

  @NonNull
  public static FragmentPhotoDescribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component from DataBindingUtil, which is null unless the app
    // has installed one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPhotoDescribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the inflated tree is not
    // added to it.
    return ViewDataBinding.<FragmentPhotoDescribeBinding>inflateInternal(inflater, R.layout.fragment_photo_describe, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPhotoDescribeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPhotoDescribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root gets no parent layout parameters until the caller adds it
    // to a container.
    return ViewDataBinding.<FragmentPhotoDescribeBinding>inflateInternal(inflater, R.layout.fragment_photo_describe, null, false, component);
  }

  public static FragmentPhotoDescribeBinding bind(@NonNull View view) {
    // Wraps an already-inflated view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPhotoDescribeBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds only a view hierarchy that was inflated from fragment_photo_describe, because the
    // library looks up the binding type by this layout id.
    return (FragmentPhotoDescribeBinding)bind(component, view, R.layout.fragment_photo_describe);
  }
}
