/*
 * Typed holder for the item_logcat layout, which shows one LogInfo in a row: a RelativeLayout
 * containing a title and a description TextView. The item is a bindable variable; the abstract
 * setItem is implemented by ItemLogcatBindingImpl, which stores the value in mItem and schedules
 * the rebind that fills the text views. getItem reads the same field back. The static inflate and
 * bind overloads work as in the other item bindings, with DataBindingUtil.getDefaultComponent()
 * filled in when no component is passed.
 */
package com.epson.fastfoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.epson.fastfoto.R;
import com.epson.fastfoto.utils.debug.LogInfo;

public abstract class ItemLogcatBinding extends ViewDataBinding {
  @Bindable
  protected LogInfo mItem;

  @NonNull
  public final RelativeLayout itemLogcatLayoutEvent;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  /**
   * Three views follow the ViewDataBinding arguments: the row layout, then description, then
   * title.
   */
  protected ItemLogcatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout itemLogcatLayoutEvent, TextView tvDescription, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemLogcatLayoutEvent = itemLogcatLayoutEvent;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  /**
   * Implementations must store the item in mItem so that getItem and the binding pass see it.
   */
  public abstract void setItem(@Nullable LogInfo Item);

  @Nullable
  public LogInfo getItem() {
    // Returns the last item given to setItem, or null if none has been set.
    return mItem;
  }

  @NonNull
  public static ItemLogcatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemLogcatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_logcat with the given root and attach choice; no item is set yet.
    return ViewDataBinding.<ItemLogcatBinding>inflateInternal(inflater, R.layout.item_logcat, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLogcatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemLogcatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with no attaching returns the row detached from any parent.
    return ViewDataBinding.<ItemLogcatBinding>inflateInternal(inflater, R.layout.item_logcat, null, false, component);
  }

  public static ItemLogcatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  public static ItemLogcatBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts ViewDataBinding's general result to this type for an existing item_logcat view.
    return (ItemLogcatBinding)bind(component, view, R.layout.item_logcat);
  }
}
