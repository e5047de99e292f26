/*
 * Holds the views of the scanning layout: a cancel button, a loading frame with a progress bar and
 * waiting text, and a RecyclerView for photos. Static factories inflate the layout or bind to an
 * existing view of it, each reaching ViewDataBinding with R.layout.fragment_scanning. The variants
 * without a component fetch the default one from DataBindingUtil first. A concrete subclass sets
 * the five final fields in its constructor, so they are ready when the factory returns.
 */
package com.epson.fastfoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.epson.fastfoto.R;

public abstract class FragmentScanningBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCancelScan;

  /**
   * Typed as RelativeLayout, so children such as progressBar and tvPleaseWaitScan can be
   * positioned with RelativeLayout rules if they sit inside it.
   */
  @NonNull
  public final RelativeLayout frameLoad;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvPhoto;

  @NonNull
  public final TextView tvPleaseWaitScan;

  /**
   * The parameters mix five view types, so most wrong orders fail at compile time, but the
   * subclass must still pass each found view in this exact sequence.
   */
  protected FragmentScanningBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCancelScan, RelativeLayout frameLoad, ProgressBar progressBar,
      RecyclerView rvPhoto, TextView tvPleaseWaitScan) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancelScan = btnCancelScan;
    this.frameLoad = frameLoad;
    this.progressBar = progressBar;
    this.rvPhoto = rvPhoto;
    this.tvPleaseWaitScan = tvPleaseWaitScan;
  }

  @NonNull
  public static FragmentScanningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplying a parent lets the inflated root take that parent's layout parameters even when
    // attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives {@code Object} type of parameter {@code component}.
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @NonNull
  @Deprecated
  public static FragmentScanningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // ViewDataBinding inflates the layout for this id and returns the binding built for it, typed
    // through the explicit generic argument.
    return ViewDataBinding.<FragmentScanningBinding>inflateInternal(inflater, R.layout.fragment_scanning, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentScanningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives {@code Object} type of parameter {@code component}.
   * @deprecated Use {@link #inflate(LayoutInflater)}.
   */
  @NonNull
  @Deprecated
  public static FragmentScanningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the view is returned detached and without container layout
    // parameters.
    return ViewDataBinding.<FragmentScanningBinding>inflateInternal(inflater, R.layout.fragment_scanning, null, false, component);
  }

  @NonNull
  public static FragmentScanningBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives {@code Object} type of parameter {@code component}.
   * @deprecated Use {@link #bind(View)}.
   */
  @NonNull
  @Deprecated
  public static FragmentScanningBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when view comes from fragment_scanning, because the layout id picks
    // the binding class.
    return (FragmentScanningBinding)bind(component, view, R.layout.fragment_scanning);
  }
}
