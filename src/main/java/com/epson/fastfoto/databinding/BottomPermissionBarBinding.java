/*
 * Gives typed access to the button and text view of the bottom_permission_bar layout. A caller
 * either inflates a new copy of that layout or binds to a view tree already inflated from it.
 * Every path ends in a ViewDataBinding helper that is given R.layout.bottom_permission_bar.
 */
package com.epson.fastfoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.epson.fastfoto.R;

public abstract class BottomPermissionBarBinding extends ViewDataBinding {
  @NonNull
  public final Button btnUpdatePermission;

  @NonNull
  public final TextView txtUpdatePermission;

  /**
   * Only stores view references that a subclass has already found and cast. _localFieldCount tells
   * ViewDataBinding how many observable fields this binding tracks.
   */
  protected BottomPermissionBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnUpdatePermission, TextView txtUpdatePermission) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUpdatePermission = btnUpdatePermission;
    this.txtUpdatePermission = txtUpdatePermission;
  }

  @NonNull
  public static BottomPermissionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomPermissionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If root is non-null and attachToRoot is true, the new layout is added to root. If
    // attachToRoot is false, root only supplies layout params.
    return ViewDataBinding.<BottomPermissionBarBinding>inflateInternal(inflater, R.layout.bottom_permission_bar, root, attachToRoot, component);
  }

  @NonNull
  public static BottomPermissionBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomPermissionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the result is detached.
    return ViewDataBinding.<BottomPermissionBarBinding>inflateInternal(inflater, R.layout.bottom_permission_bar, null, false, component);
  }

  public static BottomPermissionBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomPermissionBarBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a plain ViewDataBinding, hence the cast. The view should be the root
    // of a bottom_permission_bar tree.
    return (BottomPermissionBarBinding)bind(component, view, R.layout.bottom_permission_bar);
  }
}
