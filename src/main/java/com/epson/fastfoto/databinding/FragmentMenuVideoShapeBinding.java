/*
 * Holds typed references to the fragment_menu_video_shape layout: a title, a recommendation header
 * row with its text and a divider below it, and two RecyclerViews. It also provides static
 * factories that inflate or bind the layout. The protected constructor assigns the final fields
 * once from views a concrete subclass supplies. The inflate and bind overloads pass the layout id
 * to ViewDataBinding helpers, and the shorter ones add DataBindingUtil's default component.
 */
package com.epson.fastfoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.epson.fastfoto.R;

public abstract class FragmentMenuVideoShapeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutHeaderRecommendation;

  @NonNull
  public final RecyclerView recyclerViewVideoShape;

  /**
   * This field and recyclerViewVideoShape share a type, so their parameter positions in the
   * constructor decide which list each one refers to.
   */
  @NonNull
  public final RecyclerView rvRecommendation;

  @NonNull
  public final TextView titleMain;

  @NonNull
  public final TextView tvHeaderRecommendation;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View viewDividerBottomOfRecommendation;

  /**
   * Parameters follow alphabetical field order. Two RecyclerViews and two TextViews share types,
   * so a swap would compile but bind the wrong views.
   */
  protected FragmentMenuVideoShapeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout layoutHeaderRecommendation,
      RecyclerView recyclerViewVideoShape, RecyclerView rvRecommendation, TextView titleMain,
      TextView tvHeaderRecommendation, View viewDividerBottomOfRecommendation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutHeaderRecommendation = layoutHeaderRecommendation;
    this.recyclerViewVideoShape = recyclerViewVideoShape;
    this.rvRecommendation = rvRecommendation;
    this.titleMain = titleMain;
    this.tvHeaderRecommendation = tvHeaderRecommendation;
    this.viewDividerBottomOfRecommendation = viewDividerBottomOfRecommendation;
  }

  @NonNull
  public static FragmentMenuVideoShapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which is null unless the app has installed one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated
   */
  @NonNull
  @Deprecated
  public static FragmentMenuVideoShapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by layout id, using root for layout params and adding the tree to it only when
    // attachToRoot is true.
    return ViewDataBinding.<FragmentMenuVideoShapeBinding>inflateInternal(inflater, R.layout.fragment_menu_video_shape, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMenuVideoShapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated
   */
  @NonNull
  @Deprecated
  public static FragmentMenuVideoShapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The result is detached; the caller must add getRoot() to a parent.
    return ViewDataBinding.<FragmentMenuVideoShapeBinding>inflateInternal(inflater, R.layout.fragment_menu_video_shape, null, false, component);
  }

  public static FragmentMenuVideoShapeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated
   */
  @Deprecated
  public static FragmentMenuVideoShapeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from this layout, because the library chooses
    // the binding class by layout id.
    return (FragmentMenuVideoShapeBinding)bind(component, view, R.layout.fragment_menu_video_shape);
  }
}
