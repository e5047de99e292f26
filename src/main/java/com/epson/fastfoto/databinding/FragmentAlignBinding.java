/*
 * Holds the RecyclerView from the align layout and the static methods that inflate that layout or
 * bind an existing view to it. The overloads without a component fetch the default component and
 * delegate to the deprecated overloads, which pass the layout id, parent and attach flag to the
 * data binding library.
 */
package com.epson.fastfoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.epson.fastfoto.R;

public abstract class FragmentAlignBinding extends ViewDataBinding {
  /**
   * The only view field on this binding.
   */
  @NonNull
  public final RecyclerView rvStoryTextAlign;

  /**
   * _localFieldCount is passed straight to the base class for its observed-field tracking.
   */
  protected FragmentAlignBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvStoryTextAlign) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvStoryTextAlign = rvStoryTextAlign;
  }

  @NonNull
  public static FragmentAlignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAlignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the view is not added to
    // it.
    return ViewDataBinding.<FragmentAlignBinding>inflateInternal(inflater, R.layout.fragment_align, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAlignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAlignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must add the returned root to a container.
    return ViewDataBinding.<FragmentAlignBinding>inflateInternal(inflater, R.layout.fragment_align, null, false, component);
  }

  public static FragmentAlignBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAlignBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_align.
    return (FragmentAlignBinding)bind(component, view, R.layout.fragment_align);
  }
}
