/*
 * Gives typed access to the fourteen id-bearing views of fragment_connect_scanner_find_scanner: an
 * app bar, three MaterialButtons, two LinearLayout containers, a RecyclerView and seven TextViews,
 * one of which is named btnAnother. The inflate overloads create the view tree from the layout,
 * while bind wraps a tree that already exists. Both routes end in a ViewDataBinding call keyed by
 * the layout id, and the result is cast to this abstract type. The shown Impl subclass fills every
 * field once through the protected constructor. No expression in the binding sets text, visibility
 * or items, so calling code drives all of these views.
 */
package com.epson.fastfoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.epson.fastfoto.R;
import com.epson.fastfoto.common.ui.widget.AppBarView;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for fragment_connect_scanner_find_scanner. Each final field holds the view with the
 * matching id in that layout.
 */
public abstract class FragmentConnectScannerFindScannerBinding extends ViewDataBinding {
  @NonNull
  public final AppBarView appBarView;

  @NonNull
  public final TextView btnAnother;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final MaterialButton btnSearchScanner;

  /**
   * Nothing in the binding switches between this container and layoutSearchingScanner; any
   * switching between them is left to calling code.
   */
  @NonNull
  public final LinearLayout layoutScannerResult;

  @NonNull
  public final LinearLayout layoutSearchingScanner;

  /**
   * This binding sets no adapter on the RecyclerView, so it shows no rows until calling code
   * provides one.
   */
  @NonNull
  public final RecyclerView recycleViewScanner;

  @NonNull
  public final TextView tvAnother;

  @NonNull
  public final TextView tvMessage2;

  @NonNull
  public final TextView tvMessageNotFound;

  @NonNull
  public final TextView tvMessageNotFoundNote;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle2;

  /**
   * Parameters are sorted by field name. The subclass must pass its casts in this same order.
   */
  protected FragmentConnectScannerFindScannerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarView appBarView, TextView btnAnother, MaterialButton btnCancel,
      MaterialButton btnNext, MaterialButton btnSearchScanner, LinearLayout layoutScannerResult,
      LinearLayout layoutSearchingScanner, RecyclerView recycleViewScanner, TextView tvAnother,
      TextView tvMessage2, TextView tvMessageNotFound, TextView tvMessageNotFoundNote,
      TextView tvTitle, TextView tvTitle2) {
    // Order matters most among the seven TextView parameters: swapping two of them, such as
    // tvTitle and tvTitle2, still compiles but binds the wrong views.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarView = appBarView;
    this.btnAnother = btnAnother;
    this.btnCancel = btnCancel;
    this.btnNext = btnNext;
    this.btnSearchScanner = btnSearchScanner;
    this.layoutScannerResult = layoutScannerResult;
    this.layoutSearchingScanner = layoutSearchingScanner;
    this.recycleViewScanner = recycleViewScanner;
    this.tvAnother = tvAnother;
    this.tvMessage2 = tvMessage2;
    this.tvMessageNotFound = tvMessageNotFound;
    this.tvMessageNotFoundNote = tvMessageNotFoundNote;
    this.tvTitle = tvTitle;
    this.tvTitle2 = tvTitle2;
  }

  @NonNull
  public static FragmentConnectScannerFindScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component fall back to DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_connect_scanner_find_scanner, root,
   *     attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentConnectScannerFindScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root, when given, supplies layout parameters for the inflated root view, and with
    // attachToRoot true the view is also added to root.
    return ViewDataBinding.<FragmentConnectScannerFindScannerBinding>inflateInternal(inflater, R.layout.fragment_connect_scanner_find_scanner, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentConnectScannerFindScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_connect_scanner_find_scanner, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentConnectScannerFindScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller adds the returned root view to a
    // container itself.
    return ViewDataBinding.<FragmentConnectScannerFindScannerBinding>inflateInternal(inflater, R.layout.fragment_connect_scanner_find_scanner, null, false, component);
  }

  public static FragmentConnectScannerFindScannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, R.layout.fragment_connect_scanner_find_scanner)
   */
  @Deprecated
  public static FragmentConnectScannerFindScannerBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for the view; the cast narrows the
    // ViewDataBinding result to this type.
    return (FragmentConnectScannerFindScannerBinding)bind(component, view, R.layout.fragment_connect_scanner_find_scanner);
  }
}
