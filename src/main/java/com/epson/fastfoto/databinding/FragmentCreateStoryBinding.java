/*
 * Holds the single RecyclerView of the create-story layout. It also provides the usual factories
 * that inflate fragment_create_story or attach to an existing view from it. Each overload without
 * a component fills in DataBindingUtil.getDefaultComponent() and delegates to a deprecated
 * overload. That overload then calls ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * this layout's id. A subclass passes the located RecyclerView to the protected constructor.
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

/**
 * Binding for fragment_create_story. Each final field holds the view with the matching id in that layout.
 */
public abstract class FragmentCreateStoryBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView createStoryRecyclerView;

  /**
   * Stores the RecyclerView exactly as the subclass found it; the other two arguments go straight
   * to ViewDataBinding.
   */
  protected FragmentCreateStoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView createStoryRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.createStoryRecyclerView = createStoryRecyclerView;
  }

  /**
   * Use this with a parent ViewGroup so the layout gets that parent's layout parameters. The root
   * view is added to the parent only when attachToRoot is true.
   */
  @NonNull
  public static FragmentCreateStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_create_story, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentCreateStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id here decides which view tree is built; every inflate overload reaches this
    // call or the one below.
    return ViewDataBinding.<FragmentCreateStoryBinding>inflateInternal(inflater, R.layout.fragment_create_story, root, attachToRoot, component);
  }

  /**
   * The result has no parent and is not attached anywhere.
   */
  @NonNull
  public static FragmentCreateStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_create_story, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentCreateStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCreateStoryBinding>inflateInternal(inflater, R.layout.fragment_create_story, null, false, component);
  }

  /**
   * For a view already inflated from fragment_create_story, using the default component.
   */
  public static FragmentCreateStoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, R.layout.fragment_create_story)
   */
  @Deprecated
  public static FragmentCreateStoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general ViewDataBinding returned by the static bind.
    return (FragmentCreateStoryBinding)bind(component, view, R.layout.fragment_create_story);
  }
}
