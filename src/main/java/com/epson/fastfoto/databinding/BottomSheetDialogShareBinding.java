/*
 * Exposes the share bottom sheet's views as public fields: a title, a list of share items, a
 * delete button inside a frame, two separator views and a cancel button. The fields are filled
 * once through the constructor and are final, so they always point at the same views. Inflate and
 * bind calls end in ViewDataBinding helpers keyed on R.layout.bottom_sheet_dialog_share.
 */
package com.epson.fastfoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.epson.fastfoto.R;

public abstract class BottomSheetDialogShareBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ImageButton btnDeletePhoto;

  @NonNull
  public final View divideLine;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout frDelete;

  @NonNull
  public final RecyclerView rvShareItem;

  @NonNull
  public final TextView tvTitleShare;

  protected BottomSheetDialogShareBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnCancel, ImageButton btnDeletePhoto, View divideLine,
      View divider, FrameLayout frDelete, RecyclerView rvShareItem, TextView tvTitleShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnDeletePhoto = btnDeletePhoto;
    this.divideLine = divideLine;
    this.divider = divider;
    this.frDelete = frDelete;
    this.rvShareItem = rvShareItem;
    this.tvTitleShare = tvTitleShare;
  }

  @NonNull
  public static BottomSheetDialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever default component DataBindingUtil holds. That is null unless one was
    // registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetDialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing root with attachToRoot false still lets the sheet's root pick up layout params from
    // that container.
    return ViewDataBinding.<BottomSheetDialogShareBinding>inflateInternal(inflater, R.layout.bottom_sheet_dialog_share, root, attachToRoot, component);
  }

  @NonNull
  public static BottomSheetDialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetDialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the three-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<BottomSheetDialogShareBinding>inflateInternal(inflater, R.layout.bottom_sheet_dialog_share, null, false, component);
  }

  public static BottomSheetDialogShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetDialogShareBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the shared bind helper is typed to the base ViewDataBinding.
    return (BottomSheetDialogShareBinding)bind(component, view, R.layout.bottom_sheet_dialog_share);
  }
}
