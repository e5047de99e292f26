/*
 * Gives typed access to the fragment_menu_transition layout's RecyclerView and title TextView, and
 * offers static inflate and bind factories for it. The protected constructor stores both views
 * once. Each factory hands the layout id to a ViewDataBinding helper, and the shorter overloads
 * fill in DataBindingUtil's default component.
 */
package com.epson.fastfoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.epson.fastfoto.R;

public abstract class FragmentMenuTransitionBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerViewTransition;

  @NonNull
  public final TextView titleMain;

  /**
   * A subclass supplies both views from the inflated tree; the fields are final, so they are fixed
   * for the binding's lifetime.
   */
  protected FragmentMenuTransitionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerViewTransition, TextView titleMain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerViewTransition = recyclerViewTransition;
    this.titleMain = titleMain;
  }

  @NonNull
  public static FragmentMenuTransitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated
   */
  @NonNull
  @Deprecated
  public static FragmentMenuTransitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent supplies layout params, and the tree is added to it only when attachToRoot is
    // true.
    return ViewDataBinding.<FragmentMenuTransitionBinding>inflateInternal(inflater, R.layout.fragment_menu_transition, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMenuTransitionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated
   */
  @NonNull
  @Deprecated
  public static FragmentMenuTransitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and no attachment, so the caller must place getRoot() in a hierarchy.
    return ViewDataBinding.<FragmentMenuTransitionBinding>inflateInternal(inflater, R.layout.fragment_menu_transition, null, false, component);
  }

  public static FragmentMenuTransitionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated
   */
  @Deprecated
  public static FragmentMenuTransitionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding the library registered for this layout id.
    return (FragmentMenuTransitionBinding)bind(component, view, R.layout.fragment_menu_transition);
  }
}
