/*
 * Holds direct references to the views of the bottom_sheet_story_options layout, so callers reach
 * each view through a final field rather than looking it up by id. Instances come from the static
 * inflate and bind methods. The short overloads fill in DataBindingUtil's default component and
 * forward to the longer ones, which hand this layout's id to the data binding library. The library
 * creates the concrete subclass, which finds the views and passes them to the protected
 * constructor.
 */
package com.epson.fastfoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.epson.fastfoto.R;

public abstract class BottomSheetStoryOptionsBinding extends ViewDataBinding {
  /**
   * Each field is annotated non-null and set once in the constructor, so callers can use it
   * without checks once a binding exists.
   */
  @NonNull
  public final RecyclerView bottomSheetRecycler;

  @NonNull
  public final ConstraintLayout bottomSheetStoryOptionsLayout;

  @NonNull
  public final ImageButton btnBackStoryOptions;

  @NonNull
  public final ImageButton btnCloseOption;

  @NonNull
  public final ConstraintLayout clTopStoryOptions;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvBottomSheetTitle;

  @NonNull
  public final View viewBottomTopBarDivider;

  @NonNull
  public final View viewBottomTopRecycleviewDivider;

  @NonNull
  public final View viewTopline;

  /**
   * The parameters come in a fixed order that the subclass fills from numbered array slots;
   * reordering them here would assign the wrong views or fail its casts.
   */
  protected BottomSheetStoryOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView bottomSheetRecycler, ConstraintLayout bottomSheetStoryOptionsLayout,
      ImageButton btnBackStoryOptions, ImageButton btnCloseOption,
      ConstraintLayout clTopStoryOptions, View divider, TextView tvBottomSheetTitle,
      View viewBottomTopBarDivider, View viewBottomTopRecycleviewDivider, View viewTopline) {
    // The subclass passes zero as the local field count, since nothing in this layout is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheetRecycler = bottomSheetRecycler;
    this.bottomSheetStoryOptionsLayout = bottomSheetStoryOptionsLayout;
    this.btnBackStoryOptions = btnBackStoryOptions;
    this.btnCloseOption = btnCloseOption;
    this.clTopStoryOptions = clTopStoryOptions;
    this.divider = divider;
    this.tvBottomSheetTitle = tvBottomSheetTitle;
    this.viewBottomTopBarDivider = viewBottomTopBarDivider;
    this.viewBottomTopRecycleviewDivider = viewBottomTopRecycleviewDivider;
    this.viewTopline = viewTopline;
  }

  /**
   * attachToRoot follows LayoutInflater: when true, the inflated view is also added to root.
   */
  @NonNull
  public static BottomSheetStoryOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)
   */
  @NonNull
  @Deprecated
  public static BottomSheetStoryOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout's XML and returns the binding the library builds for it; component may
    // be null.
    return (BottomSheetStoryOptionsBinding)ViewDataBinding.<BottomSheetStoryOptionsBinding>inflateInternal(inflater, R.layout.bottom_sheet_story_options, root, attachToRoot, component);
  }

  @NonNull
  public static BottomSheetStoryOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)
   */
  @NonNull
  @Deprecated
  public static BottomSheetStoryOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root gets no layout parameters from a parent during inflation.
    return (BottomSheetStoryOptionsBinding)ViewDataBinding.<BottomSheetStoryOptionsBinding>inflateInternal(inflater, R.layout.bottom_sheet_story_options, null, false, component);
  }

  @NonNull
  public static BottomSheetStoryOptionsBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
   */
  @NonNull
  @Deprecated
  public static BottomSheetStoryOptionsBinding bind(@NonNull View view, @Nullable Object component) {
    return (BottomSheetStoryOptionsBinding)bind(component, view, R.layout.bottom_sheet_story_options);
  }
}
