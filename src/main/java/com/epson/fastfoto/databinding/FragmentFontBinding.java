/*
 * Holds a typed reference to the one RecyclerView of the font screen and provides factories that
 * either inflate R.layout.fragment_font or bind an existing view to it. Each overload without a
 * component argument passes DataBindingUtil.getDefaultComponent() to a deprecated overload that
 * takes one. The protected constructor receives the already located RecyclerView from a subclass
 * and keeps it in a final field.
 */
package com.epson.fastfoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.epson.fastfoto.R;

public abstract class FragmentFontBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvStoryTextFont;

  protected FragmentFontBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvStoryTextFont) {
    super(_bindingComponent, _root, _localFieldCount);
    // Set once here and never reassigned, so the adapter or layout manager is attached through
    // this reference after construction.
    this.rvStoryTextFont = rvStoryTextFont;
  }

  @NonNull
  public static FragmentFontBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFontBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // Inflates with a null parent and no attaching, so the caller places the returned root view
    // itself.
    return ViewDataBinding.<FragmentFontBinding>inflateInternal(inflater, R.layout.fragment_font, null, false, component);
  }

  @NonNull
  public static FragmentFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    // attachToRoot decides whether the new tree is added to root; root also supplies layout
    // params.
    return ViewDataBinding.<FragmentFontBinding>inflateInternal(inflater, R.layout.fragment_font, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFontBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFontBinding bind(@NonNull View view, Object component) {
    // The cast relies on R.layout.fragment_font resolving to a binding of this type.
    return (FragmentFontBinding)bind(component, view, R.layout.fragment_font);
  }
}
