/*
 * Gives typed access to the story narration layout, whose only exposed view is the RecyclerView
 * rvPhoto. Callers get an instance by inflating the layout with one of the inflate overloads, or
 * by wrapping an existing root view with bind. Each overload without a component argument fetches
 * DataBindingUtil's default component and forwards to its Object-component twin. That twin hands
 * R.layout.fragment_story_narration to the data binding library, which returns a concrete subclass
 * because this class is abstract.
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

public abstract class FragmentStoryNarrationBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvPhoto;

  /**
   * A subclass passes the RecyclerView it found in the inflated layout; _localFieldCount is how
   * many observable fields the base class tracks for this binding.
   */
  protected FragmentStoryNarrationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvPhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvPhoto = rvPhoto;
  }

  @NonNull
  public static FragmentStoryNarrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentStoryNarrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the caller adds the view to a
    // container later.
    return ViewDataBinding.<FragmentStoryNarrationBinding>inflateInternal(inflater, R.layout.fragment_story_narration, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStoryNarrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentStoryNarrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so layout attributes on the root element are not resolved against
    // any container until the caller attaches the view.
    return ViewDataBinding.<FragmentStoryNarrationBinding>inflateInternal(inflater, R.layout.fragment_story_narration, null, false, component);
  }

  @NonNull
  public static FragmentStoryNarrationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentStoryNarrationBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_story_narration layout; the cast holds because the
    // library maps that layout id to this binding type.
    return (FragmentStoryNarrationBinding)bind(component, view, R.layout.fragment_story_narration);
  }
}
