/*
 * Typed access to the ten views of the app_tool_bar layout: the back button, the title and the
 * Done, Edit, Save and Skip text views, the frame holding Done, the ConstraintLayouts
 * disableLayout and toolBarLayout, and the plain View expandView. Each field is final and set once
 * in the constructor, in parameter order, from views supplied by a concrete subclass. The static
 * inflate and bind methods build or attach the binding through ViewDataBinding, using the default
 * DataBindingComponent when none is passed.
 */
package com.epson.fastfoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.epson.fastfoto.R;

public abstract class AppToolBarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ConstraintLayout disableLayout;

  /**
   * Declared as a plain View, so only View methods are available on it.
   */
  @NonNull
  public final View expandView;

  @NonNull
  public final FrameLayout frameDoneBtn;

  @NonNull
  public final ConstraintLayout toolBarLayout;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvTitle;

  protected AppToolBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnBack, ConstraintLayout disableLayout, View expandView, FrameLayout frameDoneBtn,
      ConstraintLayout toolBarLayout, TextView tvDone, TextView tvEdit, TextView tvSave,
      TextView tvSkip, TextView tvTitle) {
    // Parameters are assigned one to one to same-named fields, and several adjacent ones share a
    // type, so a subclass passing them out of order would still compile but bind the wrong views.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.disableLayout = disableLayout;
    this.expandView = expandView;
    this.frameDoneBtn = frameDoneBtn;
    this.toolBarLayout = toolBarLayout;
    this.tvDone = tvDone;
    this.tvEdit = tvEdit;
    this.tvSave = tvSave;
    this.tvSkip = tvSkip;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static AppToolBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.app_tool_bar, root, attachToRoot,
   *     component)
   */
  @NonNull
  @Deprecated
  public static AppToolBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AppToolBarBinding>inflateInternal(inflater, R.layout.app_tool_bar, root, attachToRoot, component);
  }

  @NonNull
  public static AppToolBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Resolves to the Object overload, which inflates with a null parent and leaves the view
    // unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.app_tool_bar, null, false, component)
   */
  @NonNull
  @Deprecated
  public static AppToolBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AppToolBarBinding>inflateInternal(inflater, R.layout.app_tool_bar, null, false, component);
  }

  public static AppToolBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, R.layout.app_tool_bar)
   */
  @Deprecated
  public static AppToolBarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on bind returning the binding for R.layout.app_tool_bar.
    return (AppToolBarBinding)bind(component, view, R.layout.app_tool_bar);
  }
}
