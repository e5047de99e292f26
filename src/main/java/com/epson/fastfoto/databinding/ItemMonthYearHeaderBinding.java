/*
 * Exposes the three views of the month-and-year header row: a constraint container, the header
 * label, and a clickable text view used to select or deselect. Callers reach the views through the
 * final fields after inflate or bind. The shorter overloads supply the default component and
 * delegate, so all inflate paths and bind resolve the same layout resource.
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
import com.epson.fastfoto.photoselect.ui.ClickableTextView;

public abstract class ItemMonthYearHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final TextView tvMonthYearHeader;

  /**
   * Typed as ClickableTextView rather than a plain TextView, so callers get that class's own
   * members without casting.
   */
  @NonNull
  public final ClickableTextView tvSelectDeselect;

  /**
   * _localFieldCount goes straight to ViewDataBinding, which uses it to size its table of observed
   * fields; the three views are stored in the order they arrive.
   */
  protected ItemMonthYearHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout linearLayout, TextView tvMonthYearHeader,
      ClickableTextView tvSelectDeselect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayout = linearLayout;
    this.tvMonthYearHeader = tvMonthYearHeader;
    this.tvSelectDeselect = tvSelectDeselect;
  }

  @NonNull
  public static ItemMonthYearHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMonthYearHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal both inflates the layout and builds the binding for it, so the returned
    // object already holds its views.
    return ViewDataBinding.<ItemMonthYearHeaderBinding>inflateInternal(inflater, R.layout.item_month_year_header, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMonthYearHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMonthYearHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false gives a detached view; the caller attaches it, for
    // example as a list row.
    return ViewDataBinding.<ItemMonthYearHeaderBinding>inflateInternal(inflater, R.layout.item_month_year_header, null, false, component);
  }

  public static ItemMonthYearHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMonthYearHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // bind wraps a view that is already inflated instead of inflating again, which suits a
    // recycled row view.
    return (ItemMonthYearHeaderBinding)bind(component, view, R.layout.item_month_year_header);
  }
}
