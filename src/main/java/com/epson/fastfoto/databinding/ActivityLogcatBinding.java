/*
 * Gives typed access to the views of the activity_logcat layout: the root RelativeLayout, the
 * toolbar with its back button and menu text, and a RecyclerView. The static inflate and bind
 * methods create or attach a binding through ViewDataBinding. ActivityLogcatBindingImpl supplies
 * the views to the constructor, which sets each final field once.
 */
package com.epson.fastfoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.epson.fastfoto.R;

public abstract class ActivityLogcatBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final RelativeLayout logCatToolbar;

  @NonNull
  public final AppCompatImageView logCatToolbarBtnBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvMenu;

  protected ActivityLogcatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout content, RelativeLayout logCatToolbar,
      AppCompatImageView logCatToolbarBtnBack, RecyclerView recyclerView, TextView tvMenu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.logCatToolbar = logCatToolbar;
    this.logCatToolbarBtnBack = logCatToolbarBtnBack;
    this.recyclerView = recyclerView;
    this.tvMenu = tvMenu;
  }

  @NonNull
  public static ActivityLogcatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent; attachToRoot decides whether the inflated
    // view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_logcat, root,
   *     attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityLogcatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLogcatBinding>inflateInternal(inflater, R.layout.activity_logcat, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLogcatBinding inflate(@NonNull LayoutInflater inflater) {
    // The result of getDefaultComponent is not a ViewGroup, so this resolves to the two-argument
    // Object overload, which inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_logcat, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityLogcatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLogcatBinding>inflateInternal(inflater, R.layout.activity_logcat, null, false, component);
  }

  public static ActivityLogcatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, R.layout.activity_logcat)
   */
  @Deprecated
  public static ActivityLogcatBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view of this layout; the cast relies on ViewDataBinding returning
    // the subtype for R.layout.activity_logcat.
    return (ActivityLogcatBinding)bind(component, view, R.layout.activity_logcat);
  }
}
