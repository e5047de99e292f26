/*
 * Exposes the twelve views of the fragment_connect_scanner_help layout as final fields. These are
 * an app bar, a scroll view, a title, three message texts, three guide images and three buttons.
 * The static factories inflate that layout, with or without a parent, or wrap a view already built
 * from it. All of them reach ViewDataBinding with fragment_connect_scanner_help, which returns the
 * concrete subclass that assigns these fields. No variables or observable state are declared, so
 * the binding serves only as typed access to the views.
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

public abstract class FragmentConnectScannerHelpBinding extends ViewDataBinding {
  @NonNull
  public final AppBarView appBarView;

  @NonNull
  public final MaterialButton btnReturnDirectConnection;

  @NonNull
  public final MaterialButton btnReturnFirstStep;

  @NonNull
  public final MaterialButton btnReturnFirstStep2;

  @NonNull
  public final ImageView ivGuide1;

  @NonNull
  public final ImageView ivGuide2;

  @NonNull
  public final ImageView ivGuide3;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvMessage1;

  @NonNull
  public final TextView tvMessage2;

  @NonNull
  public final TextView tvMessage3;

  @NonNull
  public final TextView tvTitle;

  /**
   * Copies each view into its field. The parameters follow the alphabetical field order, so a
   * subclass must line up its casts by position; for example, btnReturnFirstStep comes before
   * btnReturnFirstStep2 even if the layout places them the other way round. _localFieldCount is
   * forwarded unchanged.
   */
  protected FragmentConnectScannerHelpBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarView appBarView, MaterialButton btnReturnDirectConnection,
      MaterialButton btnReturnFirstStep, MaterialButton btnReturnFirstStep2, ImageView ivGuide1,
      ImageView ivGuide2, ImageView ivGuide3, ScrollView scrollView, TextView tvMessage1,
      TextView tvMessage2, TextView tvMessage3, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarView = appBarView;
    this.btnReturnDirectConnection = btnReturnDirectConnection;
    this.btnReturnFirstStep = btnReturnFirstStep;
    this.btnReturnFirstStep2 = btnReturnFirstStep2;
    this.ivGuide1 = ivGuide1;
    this.ivGuide2 = ivGuide2;
    this.ivGuide3 = ivGuide3;
    this.scrollView = scrollView;
    this.tvMessage1 = tvMessage1;
    this.tvMessage2 = tvMessage2;
    this.tvMessage3 = tvMessage3;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentConnectScannerHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component and leaves parent and attach behaviour to the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentConnectScannerHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_connect_scanner_help under root; when attachToRoot is true the new tree is
    // added to root.
    return ViewDataBinding.<FragmentConnectScannerHelpBinding>inflateInternal(inflater, R.layout.fragment_connect_scanner_help, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentConnectScannerHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: it inflates detached, through the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentConnectScannerHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root's layout params are not taken from any container.
    return ViewDataBinding.<FragmentConnectScannerHelpBinding>inflateInternal(inflater, R.layout.fragment_connect_scanner_help, null, false, component);
  }

  public static FragmentConnectScannerHelpBinding bind(@NonNull View view) {
    // Binds an existing view using the default component; no inflation happens.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentConnectScannerHelpBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Succeeds only for a view inflated from fragment_connect_scanner_help, since the binding
    // class is looked up by that layout id before the cast.
    return (FragmentConnectScannerHelpBinding)bind(component, view, R.layout.fragment_connect_scanner_help);
  }
}
