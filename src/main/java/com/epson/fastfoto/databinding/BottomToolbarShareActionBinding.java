/*
 * Gives typed access to the two views of the bottom_toolbar_share_action layout, an ImageView and
 * a TextView, through final fields assigned once in the constructor. The static factories either
 * inflate the layout or wrap a view already built from it. The short overloads supply
 * DataBindingUtil's default component and defer to the deprecated forms, which call into
 * ViewDataBinding with this layout's id.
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

public abstract class BottomToolbarShareActionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final TextView tvPhotoSelected;

  /**
   * Stores the views the concrete subclass located; _localFieldCount goes straight to
   * ViewDataBinding.
   */
  protected BottomToolbarShareActionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnMore, TextView tvPhotoSelected) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMore = btnMore;
    this.tvPhotoSelected = tvPhotoSelected;
  }

  @NonNull
  public static BottomToolbarShareActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the new view is added to root as well as being reachable through
    // getRoot.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)
   */
  @NonNull
  @Deprecated
  public static BottomToolbarShareActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library creates and returns the binding for this layout; component may be null.
    return (BottomToolbarShareActionBinding)ViewDataBinding.<BottomToolbarShareActionBinding>inflateInternal(inflater, R.layout.bottom_toolbar_share_action, root, attachToRoot, component);
  }

  @NonNull
  public static BottomToolbarShareActionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must attach the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)
   */
  @NonNull
  @Deprecated
  public static BottomToolbarShareActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the inflated root gets no layout parameters from a parent.
    return (BottomToolbarShareActionBinding)ViewDataBinding.<BottomToolbarShareActionBinding>inflateInternal(inflater, R.layout.bottom_toolbar_share_action, null, false, component);
  }

  @NonNull
  public static BottomToolbarShareActionBinding bind(@NonNull View view) {
    // Works on a view already inflated from this layout; no new views are created.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
   */
  @NonNull
  @Deprecated
  public static BottomToolbarShareActionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects which binding class the library builds for the view.
    return (BottomToolbarShareActionBinding)bind(component, view, R.layout.bottom_toolbar_share_action);
  }
}
