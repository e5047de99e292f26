/*
 * Holds typed references to the identified views of the date-tag layout
 * (R.layout.fragment_date_tag): year and month spinners with companion text views, an
 * AutoCompleteTextView for the subject, title and message texts, dividers and the containing
 * LinearLayouts. Instances come from inflate, which builds a new view tree, or from bind, which
 * wraps an existing one. Both routes reach the data binding library, which constructs the concrete
 * subclass and passes the views to the protected constructor, where each final field is assigned
 * once.
 */
package com.epson.fastfoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.epson.fastfoto.R;

public abstract class FragmentDateTagBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final View divider1;

  @NonNull
  public final AutoCompleteTextView edtSubject;

  @NonNull
  public final LinearLayout llInput;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView msgTellAboutPhoto;

  @NonNull
  public final Spinner spinnerMonths;

  @NonNull
  public final Spinner spinnerYears;

  @NonNull
  public final TextView titleTellAboutPhoto;

  @NonNull
  public final TextView tvMonthTemp;

  @NonNull
  public final TextView tvTagTitle;

  @NonNull
  public final TextView tvYearTemp;

  /**
   * Stores the views found by the concrete subclass. main receives the layout's root view, and
   * every other field a view inside it.
   */
  protected FragmentDateTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, View divider1, AutoCompleteTextView edtSubject, LinearLayout llInput,
      LinearLayout main, TextView msgTellAboutPhoto, Spinner spinnerMonths, Spinner spinnerYears,
      TextView titleTellAboutPhoto, TextView tvMonthTemp, TextView tvTagTitle,
      TextView tvYearTemp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.divider1 = divider1;
    this.edtSubject = edtSubject;
    this.llInput = llInput;
    this.main = main;
    this.msgTellAboutPhoto = msgTellAboutPhoto;
    this.spinnerMonths = spinnerMonths;
    this.spinnerYears = spinnerYears;
    this.titleTellAboutPhoto = titleTellAboutPhoto;
    this.tvMonthTemp = tvMonthTemp;
    this.tvTagTitle = tvTagTitle;
    this.tvYearTemp = tvYearTemp;
  }

  @NonNull
  public static FragmentDateTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component. When attachToRoot is false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDateTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentDateTagBinding>inflateInternal(inflater, R.layout.fragment_date_tag, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentDateTagBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDateTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentDateTagBinding>inflateInternal(inflater, R.layout.fragment_date_tag, null, false, bindingComponent);
  }

  public static FragmentDateTagBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDateTagBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The layout id lets the library match view to the concrete binding for fragment_date_tag
    // before the cast.
    return (FragmentDateTagBinding)bind(bindingComponent, view, R.layout.fragment_date_tag);
  }
}
