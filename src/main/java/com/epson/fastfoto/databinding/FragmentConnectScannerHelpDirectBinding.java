/*
 * Exposes the sixteen views of the fragment_connect_scanner_help_direct layout as final fields.
 * These are an app bar, a scroll view, four titles, five help images (ivHelp1, 2, 4, 5 and
 * ivHelpAc), two accordion texts, an ImageButton, and two containers: a LinearLayout and a
 * ConstraintLayout. The static factories either inflate that layout or bind a view already built
 * from it. All of them pass fragment_connect_scanner_help_direct to ViewDataBinding, which
 * supplies the concrete subclass that fills the fields. Any expanding or collapsing of llAccordion
 * with btnAccordion happens outside this class; here they are only exposed.
 */
package com.epson.fastfoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.epson.fastfoto.R;
import com.epson.fastfoto.common.ui.widget.AppBarView;

public abstract class FragmentConnectScannerHelpDirectBinding extends ViewDataBinding {
  @NonNull
  public final AppBarView appBarView;

  @NonNull
  public final ImageButton btnAccordion;

  @NonNull
  public final ImageView ivHelp1;

  @NonNull
  public final ImageView ivHelp2;

  @NonNull
  public final ImageView ivHelp4;

  @NonNull
  public final ImageView ivHelp5;

  @NonNull
  public final ImageView ivHelpAc;

  @NonNull
  public final LinearLayout llAccordion;

  @NonNull
  public final ConstraintLayout llAccordionBtn;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvTitle3;

  @NonNull
  public final TextView tvTitle4;

  @NonNull
  public final TextView tvTitleAc1;

  @NonNull
  public final TextView tvTitleAc2;

  /**
   * Stores each view once. The arguments are in alphabetical field order, so the subclass must
   * match them by position rather than by layout order; for example, ivHelp4 comes right after
   * ivHelp2 here. _localFieldCount is handed to ViewDataBinding unchanged.
   */
  protected FragmentConnectScannerHelpDirectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarView appBarView, ImageButton btnAccordion, ImageView ivHelp1,
      ImageView ivHelp2, ImageView ivHelp4, ImageView ivHelp5, ImageView ivHelpAc,
      LinearLayout llAccordion, ConstraintLayout llAccordionBtn, ScrollView scrollView,
      TextView tvTitle1, TextView tvTitle2, TextView tvTitle3, TextView tvTitle4,
      TextView tvTitleAc1, TextView tvTitleAc2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarView = appBarView;
    this.btnAccordion = btnAccordion;
    this.ivHelp1 = ivHelp1;
    this.ivHelp2 = ivHelp2;
    this.ivHelp4 = ivHelp4;
    this.ivHelp5 = ivHelp5;
    this.ivHelpAc = ivHelpAc;
    this.llAccordion = llAccordion;
    this.llAccordionBtn = llAccordionBtn;
    this.scrollView = scrollView;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
    this.tvTitle4 = tvTitle4;
    this.tvTitleAc1 = tvTitleAc1;
    this.tvTitleAc2 = tvTitleAc2;
  }

  @NonNull
  public static FragmentConnectScannerHelpDirectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component and passes the caller's parent and attach flag through.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentConnectScannerHelpDirectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_connect_scanner_help_direct; when attachToRoot is true the resulting tree
    // is added to root.
    return ViewDataBinding.<FragmentConnectScannerHelpDirectBinding>inflateInternal(inflater, R.layout.fragment_connect_scanner_help_direct, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentConnectScannerHelpDirectBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless form: it goes through the overload below, which inflates detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentConnectScannerHelpDirectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns an unattached root without container layout
    // params.
    return ViewDataBinding.<FragmentConnectScannerHelpDirectBinding>inflateInternal(inflater, R.layout.fragment_connect_scanner_help_direct, null, false, component);
  }

  public static FragmentConnectScannerHelpDirectBinding bind(@NonNull View view) {
    // Wraps an existing view with the default component instead of inflating.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentConnectScannerHelpDirectBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for views inflated from fragment_connect_scanner_help_direct, the layout
    // id used to pick the binding class.
    return (FragmentConnectScannerHelpDirectBinding)bind(component, view, R.layout.fragment_connect_scanner_help_direct);
  }
}
