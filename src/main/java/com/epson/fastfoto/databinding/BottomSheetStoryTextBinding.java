/*
 * Exposes the bottom_sheet_story_text layout's root ConstraintLayout, TabLayout,
 * BottomSheetViewPager and FrameLayout as final fields. Callers obtain an instance from the static
 * inflate or bind factories. The short forms add DataBindingUtil's default component before
 * passing this layout's id to the data binding library. The library then builds the concrete
 * subclass, which supplies the located views to the protected constructor.
 */
package com.epson.fastfoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.epson.fastfoto.R;
import com.epson.fastfoto.base.ui.BottomSheetViewPager;
import com.google.android.material.tabs.TabLayout;

public abstract class BottomSheetStoryTextBinding extends ViewDataBinding {
  /**
   * Holds the root view of the layout.
   */
  @NonNull
  public final ConstraintLayout bottomSheetStoryTextLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final BottomSheetViewPager viewPager;

  @NonNull
  public final FrameLayout viewPullHandle;

  /**
   * The four views must come in this order, because the subclass supplies them from fixed array
   * slots.
   */
  protected BottomSheetStoryTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout bottomSheetStoryTextLayout, TabLayout tabLayout, BottomSheetViewPager viewPager,
      FrameLayout viewPullHandle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheetStoryTextLayout = bottomSheetStoryTextLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.viewPullHandle = viewPullHandle;
  }

  @NonNull
  public static BottomSheetStoryTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates under root with the default component; when attachToRoot is false, the parent only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)
   */
  @NonNull
  @Deprecated
  public static BottomSheetStoryTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (BottomSheetStoryTextBinding)ViewDataBinding.<BottomSheetStoryTextBinding>inflateInternal(inflater, R.layout.bottom_sheet_story_text, root, attachToRoot, component);
  }

  @NonNull
  public static BottomSheetStoryTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives no parent and no attachment, so the caller adds the returned root view to a hierarchy
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)
   */
  @NonNull
  @Deprecated
  public static BottomSheetStoryTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (BottomSheetStoryTextBinding)ViewDataBinding.<BottomSheetStoryTextBinding>inflateInternal(inflater, R.layout.bottom_sheet_story_text, null, false, component);
  }

  @NonNull
  public static BottomSheetStoryTextBinding bind(@NonNull View view) {
    // Creates a binding over an existing view of this layout rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
   */
  @NonNull
  @Deprecated
  public static BottomSheetStoryTextBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding class the library creates for the view.
    return (BottomSheetStoryTextBinding)bind(component, view, R.layout.bottom_sheet_story_text);
  }
}
