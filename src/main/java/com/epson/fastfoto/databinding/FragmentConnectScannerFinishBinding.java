/*
 * Exposes the six views of the fragment_connect_scanner_finish layout (app bar, scroll view,
 * title, message, guide image and OK button) as final fields. Static factories either inflate that
 * layout or attach to a view already inflated from it. Every factory ends in ViewDataBinding with
 * the same layout id, and the object returned is the concrete subclass that fills these fields.
 * Callers then read the fields directly; nothing here holds data or listens for changes.
 */
package com.epson.fastfoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.epson.fastfoto.R;
import com.epson.fastfoto.common.ui.widget.AppBarView;
import com.google.android.material.button.MaterialButton;

public abstract class FragmentConnectScannerFinishBinding extends ViewDataBinding {
  @NonNull
  public final AppBarView appBarView;

  @NonNull
  public final MaterialButton btnOk;

  @NonNull
  public final ImageView ivGuide;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Each view handed in by the subclass is stored once and never reassigned. The view arguments
   * arrive in alphabetical field order, not layout order, so a subclass must pass them by position
   * to match. _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected FragmentConnectScannerFinishBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarView appBarView, MaterialButton btnOk, ImageView ivGuide,
      ScrollView scrollView, TextView tvMessage, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarView = appBarView;
    this.btnOk = btnOk;
    this.ivGuide = ivGuide;
    this.scrollView = scrollView;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentConnectScannerFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the process-wide default binding component, so callers need not have one. The
    // parent and attachToRoot are handed through as given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentConnectScannerFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentConnectScannerFinishBinding>inflateInternal(inflater, R.layout.fragment_connect_scanner_finish, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentConnectScannerFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentConnectScannerFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated root comes back detached and gets no
    // layout params from a container.
    return ViewDataBinding.<FragmentConnectScannerFinishBinding>inflateInternal(inflater, R.layout.fragment_connect_scanner_finish, null, false, component);
  }

  public static FragmentConnectScannerFinishBinding bind(@NonNull View view) {
    // Wraps a view that already exists instead of inflating a new one, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentConnectScannerFinishBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast only holds when view was inflated from fragment_connect_scanner_finish, because the
    // base bind chooses the binding class by that layout id.
    return (FragmentConnectScannerFinishBinding)bind(component, view, R.layout.fragment_connect_scanner_finish);
  }
}
