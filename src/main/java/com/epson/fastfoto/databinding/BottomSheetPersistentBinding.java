/*
 * Provides the views of the persistent bottom sheet. The sheet is a ConstraintLayout root, a
 * RelativeLayout header holding a title and a clear button, a divider View and a RecyclerView. The
 * concrete subclass maps these views from the tree and passes them to the constructor, where they
 * are fixed as final fields. Callers get an instance through inflate, which builds a new tree, or
 * bind, which attaches to an existing one. Both end in ViewDataBinding helpers keyed on
 * R.layout.bottom_sheet_persistent.
 */
package com.epson.fastfoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.epson.fastfoto.R;

public abstract class BottomSheetPersistentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bottomSheetPersistent;

  @NonNull
  public final RecyclerView bottomSheetRecycler2;

  @NonNull
  public final ImageButton btnBottomSheetClear2;

  @NonNull
  public final View dividerSheetImport;

  @NonNull
  public final RelativeLayout llheader;

  @NonNull
  public final TextView tvBottomSheetTitle;

  /**
   * The Impl passes the root ConstraintLayout first, then the views from its mapped slots.
   * Changing the parameter order changes which view each field refers to.
   */
  protected BottomSheetPersistentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout bottomSheetPersistent,
      RecyclerView bottomSheetRecycler2, ImageButton btnBottomSheetClear2, View dividerSheetImport,
      RelativeLayout llheader, TextView tvBottomSheetTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheetPersistent = bottomSheetPersistent;
    this.bottomSheetRecycler2 = bottomSheetRecycler2;
    this.btnBottomSheetClear2 = btnBottomSheetClear2;
    this.dividerSheetImport = dividerSheetImport;
    this.llheader = llheader;
    this.tvBottomSheetTitle = tvBottomSheetTitle;
  }

  @NonNull
  public static BottomSheetPersistentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls through to the component overload with DataBindingUtil's default, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetPersistentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If root is non-null and attachToRoot is true, the inflated sheet becomes a child of root.
    return ViewDataBinding.<BottomSheetPersistentBinding>inflateInternal(inflater, R.layout.bottom_sheet_persistent, root, attachToRoot, component);
  }

  @NonNull
  public static BottomSheetPersistentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetPersistentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means no container resolves the root's layout params, and the view is returned
    // unattached.
    return ViewDataBinding.<BottomSheetPersistentBinding>inflateInternal(inflater, R.layout.bottom_sheet_persistent, null, false, component);
  }

  public static BottomSheetPersistentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetPersistentBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of the shared bind helper is cast to this type. The view should be a
    // bottom_sheet_persistent root.
    return (BottomSheetPersistentBinding)bind(component, view, R.layout.bottom_sheet_persistent);
  }
}
