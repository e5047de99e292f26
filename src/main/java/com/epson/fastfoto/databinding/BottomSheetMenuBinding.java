/*
 * Wraps the bottom_sheet_menu layout. It exposes a RecyclerView, a clear ImageButton, a divider
 * View and a title TextView as final public fields. A subclass finds the views and passes them
 * through the constructor. The static inflate and bind overloads reduce to two ViewDataBinding
 * helpers that are given R.layout.bottom_sheet_menu. The overloads that take no component use
 * DataBindingUtil's default component.
 */
package com.epson.fastfoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.epson.fastfoto.R;

public abstract class BottomSheetMenuBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView bottomSheetRecycler;

  @NonNull
  public final ImageButton btnBottomSheetClear;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvBottomSheetTitle;

  /**
   * Assigns the four views exactly as passed. The caller must supply them in recycler, clear
   * button, divider, title order.
   */
  protected BottomSheetMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView bottomSheetRecycler, ImageButton btnBottomSheetClear, View divider,
      TextView tvBottomSheetTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheetRecycler = bottomSheetRecycler;
    this.btnBottomSheetClear = btnBottomSheetClear;
    this.divider = divider;
    this.tvBottomSheetTitle = tvBottomSheetTitle;
  }

  @NonNull
  public static BottomSheetMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless an app registered one with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true with a non-null root adds the menu to root. With false, root only shapes
    // the layout params.
    return ViewDataBinding.<BottomSheetMenuBinding>inflateInternal(inflater, R.layout.bottom_sheet_menu, root, attachToRoot, component);
  }

  @NonNull
  public static BottomSheetMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent for layout params.
    return ViewDataBinding.<BottomSheetMenuBinding>inflateInternal(inflater, R.layout.bottom_sheet_menu, null, false, component);
  }

  public static BottomSheetMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from bottom_sheet_menu for this cast to match.
    return (BottomSheetMenuBinding)bind(component, view, R.layout.bottom_sheet_menu);
  }
}
