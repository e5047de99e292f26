/*
 * Holds typed references to the introduction screen's onboarding button, tab layout and
 * NonSwipeAbleViewPager. It provides factories that inflate R.layout.fragment_introduction or bind
 * an existing view. Each overload without a component argument delegates with
 * DataBindingUtil.getDefaultComponent() to a deprecated overload. The protected constructor stores
 * the three views a subclass has already located.
 */
package com.epson.fastfoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.epson.fastfoto.R;
import com.epson.fastfoto.onboarding.ui.custom.NonSwipeAbleViewPager;
import com.google.android.material.tabs.TabLayout;

public abstract class FragmentIntroductionBinding extends ViewDataBinding {
  @NonNull
  public final Button btnOnBoarding;

  @NonNull
  public final TabLayout tabLayoutIntroduction;

  /**
   * A custom ViewPager subclass; pages are changed through this reference, with
   * tabLayoutIntroduction usually linked to it by the caller.
   */
  @NonNull
  public final NonSwipeAbleViewPager viewPagerIntroduction;

  /**
   * The views come from a subclass already cast, and are stored once in final fields.
   */
  protected FragmentIntroductionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnOnBoarding, TabLayout tabLayoutIntroduction,
      NonSwipeAbleViewPager viewPagerIntroduction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOnBoarding = btnOnBoarding;
    this.tabLayoutIntroduction = tabLayoutIntroduction;
    this.viewPagerIntroduction = viewPagerIntroduction;
  }

  @NonNull
  public static FragmentIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, then inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // With a null parent and attachToRoot false, the caller must add the returned root to a
    // container.
    return ViewDataBinding.<FragmentIntroductionBinding>inflateInternal(inflater, R.layout.fragment_introduction, null, false, component);
  }

  @NonNull
  public static FragmentIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    // When attachToRoot is true, the inflated tree is added to root before this returns.
    return ViewDataBinding.<FragmentIntroductionBinding>inflateInternal(inflater, R.layout.fragment_introduction, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentIntroductionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIntroductionBinding bind(@NonNull View view,
      Object component) {
    // Wraps an existing view; the cast relies on the layout id mapping to this type.
    return (FragmentIntroductionBinding)bind(component, view, R.layout.fragment_introduction);
  }
}
