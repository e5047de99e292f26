/*
 * Exposes the story-making layout's CoordinatorLayout root, its FrameLayout container and its
 * bottom navigation bar, and offers static methods to inflate that layout or bind a view that
 * already exists. The overloads without a component fetch the default component and delegate to
 * the deprecated overloads, which call the data binding library with the layout id.
 */
package com.epson.fastfoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.epson.fastfoto.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class FragmentBaseStoryMakingBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationView bottomNavigation;

  /**
   * The root view of the layout; the subclass fills it from slot 0 of the mapped views.
   */
  @NonNull
  public final CoordinatorLayout container;

  /**
   * FrameLayout found by the id frame_container_story.
   */
  @NonNull
  public final FrameLayout frameContainerStory;

  /**
   * The views arrive as bottomNavigation, container, frameContainerStory, and a subclass must pass
   * them in exactly that order.
   */
  protected FragmentBaseStoryMakingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView bottomNavigation, CoordinatorLayout container,
      FrameLayout frameContainerStory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNavigation = bottomNavigation;
    this.container = container;
    this.frameContainerStory = frameContainerStory;
  }

  @NonNull
  public static FragmentBaseStoryMakingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; whether the view joins root is left to the caller's attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBaseStoryMakingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<FragmentBaseStoryMakingBinding>inflateInternal(inflater, R.layout.fragment_base_story_making, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBaseStoryMakingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBaseStoryMakingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller adds the root itself.
    return ViewDataBinding.<FragmentBaseStoryMakingBinding>inflateInternal(inflater, R.layout.fragment_base_story_making, null, false, component);
  }

  public static FragmentBaseStoryMakingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBaseStoryMakingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_base_story_making.
    return (FragmentBaseStoryMakingBinding)bind(component, view, R.layout.fragment_base_story_making);
  }
}
