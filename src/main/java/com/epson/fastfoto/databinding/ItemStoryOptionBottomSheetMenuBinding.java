/*
 * Holds typed references to the five views of the item_story_option_bottom_sheet_menu layout and
 * provides the static entry points that create or attach such a binding. Each inflate or bind
 * overload without a component argument fetches DataBindingUtil's default component and forwards
 * to the overload that takes one. The layout resource is therefore named only in the two
 * inflateInternal calls and the one bind call. The class is abstract, so callers obtain instances
 * only through these static methods.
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

public abstract class ItemStoryOptionBottomSheetMenuBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ibtnShowMenu;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView tvCurrentOptionsType;

  @NonNull
  public final ImageView tvIcon;

  @NonNull
  public final TextView tvLabel;

  /**
   * The base constructor receives the binding component, the root view and the count of observable
   * local fields it must track. Each view reference is then stored once in a final field and
   * cannot be replaced afterwards.
   */
  protected ItemStoryOptionBottomSheetMenuBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ibtnShowMenu, View separator,
      TextView tvCurrentOptionsType, ImageView tvIcon, TextView tvLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ibtnShowMenu = ibtnShowMenu;
    this.separator = separator;
    this.tvCurrentOptionsType = tvCurrentOptionsType;
    this.tvIcon = tvIcon;
    this.tvLabel = tvLabel;
  }

  @NonNull
  public static ItemStoryOptionBottomSheetMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemStoryOptionBottomSheetMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it; with true, the view is added to root when root is non-null.
    return ViewDataBinding.<ItemStoryOptionBottomSheetMenuBinding>inflateInternal(inflater, R.layout.item_story_option_bottom_sheet_menu, root, attachToRoot, component);
  }

  @NonNull
  public static ItemStoryOptionBottomSheetMenuBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemStoryOptionBottomSheetMenuBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root with attachToRoot false leaves the returned root view without a parent, so the
    // caller must add it to a container.
    return ViewDataBinding.<ItemStoryOptionBottomSheetMenuBinding>inflateInternal(inflater, R.layout.item_story_option_bottom_sheet_menu, null, false, component);
  }

  public static ItemStoryOptionBottomSheetMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemStoryOptionBottomSheetMenuBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base class's bind returns a general ViewDataBinding for this view and layout id, so the
    // cast narrows it to this type.
    return (ItemStoryOptionBottomSheetMenuBinding)bind(component, view, R.layout.item_story_option_bottom_sheet_menu);
  }
}
