/*
 * Gives typed access to two views of the item_bottom_sheet_menu layout, a plain View named
 * separator and an ImageView named tvIcon, and static factories to create the binding. Overloads
 * without a component pass DataBindingUtil's default. The deprecated ones call inflateInternal or
 * bind with R.layout.item_bottom_sheet_menu, which selects the concrete subclass.
 */
package com.epson.fastfoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.epson.fastfoto.R;

public abstract class ItemBottomSheetMenuBinding extends ViewDataBinding {
  @NonNull
  public final View separator;

  /**
   * Typed as ImageView despite its name, so text methods are not available on it.
   */
  @NonNull
  public final ImageView tvIcon;

  /**
   * Both views are stored once, in the declared order.
   */
  protected ItemBottomSheetMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View separator, ImageView tvIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.separator = separator;
    this.tvIcon = tvIcon;
  }

  /**
   * When attachToRoot is true and root is non-null, the item is added to root; with false, root
   * only supplies layout params, which list items often need.
   */
  @NonNull
  public static ItemBottomSheetMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBottomSheetMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBottomSheetMenuBinding>inflateInternal(inflater, R.layout.item_bottom_sheet_menu, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the item gets no parent layout params.
   */
  @NonNull
  public static ItemBottomSheetMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBottomSheetMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemBottomSheetMenuBinding>inflateInternal(inflater, R.layout.item_bottom_sheet_menu, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_bottom_sheet_menu.
   */
  @NonNull
  public static ItemBottomSheetMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBottomSheetMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind picks the class by layout id, so this cast holds only for an
    // item_bottom_sheet_menu view.
    return (ItemBottomSheetMenuBinding)bind(component, view, R.layout.item_bottom_sheet_menu);
  }
}
