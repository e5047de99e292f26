/*
 * Holds the one header text view of the story month-and-year layout and gives two ways to get it:
 * inflate the layout fresh, or wrap a view that already exists. The inflate overloads without a
 * component fetch the default component and forward to the overloads that take one. Every path
 * ends in the data binding library's inflateInternal or bind with the same layout resource.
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

public abstract class ItemMonthYearForStoryHeaderBinding extends ViewDataBinding {
  /**
   * Set once in the constructor and final, so it stays tied to the view found when this binding
   * was created.
   */
  @NonNull
  public final TextView tvMonthYearHeader;

  protected ItemMonthYearForStoryHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvMonthYearHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMonthYearHeader = tvMonthYearHeader;
  }

  @NonNull
  public static ItemMonthYearForStoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns whatever component was last registered with DataBindingUtil, or
    // null if none was, and it is passed on unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMonthYearForStoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters, so the returned root view
    // is not yet a child of that parent.
    return ViewDataBinding.<ItemMonthYearForStoryHeaderBinding>inflateInternal(inflater, R.layout.item_month_year_for_story_header, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMonthYearForStoryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMonthYearForStoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout_ attributes on the layout's root element have nothing to apply
    // to, and the caller must add the view itself.
    return ViewDataBinding.<ItemMonthYearForStoryHeaderBinding>inflateInternal(inflater, R.layout.item_month_year_for_story_header, null, false, component);
  }

  public static ItemMonthYearForStoryHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMonthYearForStoryHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view is expected to be the root of this same layout, and the cast relies on the library
    // returning a binding of this type for it.
    return (ItemMonthYearForStoryHeaderBinding)bind(component, view, R.layout.item_month_year_for_story_header);
  }
}
