/*
 * Exposes the two views of the music selection layout, a RecyclerView of track names and a title
 * TextView, and supplies factories to inflate that layout or bind to an existing view of it. Each
 * non-deprecated factory fetches DataBindingUtil's default component and forwards to the matching
 * deprecated overload, which calls ViewDataBinding with R.layout.fragment_select_music. A concrete
 * subclass assigns both fields in its constructor.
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

public abstract class FragmentSelectMusicBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvListTrackName;

  @NonNull
  public final TextView titleMain;

  /**
   * The subclass passes the views it found in this order; the fields are final and never change
   * after this call.
   */
  protected FragmentSelectMusicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvListTrackName, TextView titleMain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvListTrackName = rvListTrackName;
    this.titleMain = titleMain;
  }

  @NonNull
  public static FragmentSelectMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether root gets the inflated view as a child or only lends it layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives {@code Object} type of parameter {@code component}.
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @NonNull
  @Deprecated
  public static FragmentSelectMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument fixes the return type, while the layout id decides which binding
    // is actually created.
    return ViewDataBinding.<FragmentSelectMusicBinding>inflateInternal(inflater, R.layout.fragment_select_music, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSelectMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives {@code Object} type of parameter {@code component}.
   * @deprecated Use {@link #inflate(LayoutInflater)}.
   */
  @NonNull
  @Deprecated
  public static FragmentSelectMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must place the view and it gets no
    // container layout parameters.
    return ViewDataBinding.<FragmentSelectMusicBinding>inflateInternal(inflater, R.layout.fragment_select_music, null, false, component);
  }

  @NonNull
  public static FragmentSelectMusicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives {@code Object} type of parameter {@code component}.
   * @deprecated Use {@link #bind(View)}.
   */
  @NonNull
  @Deprecated
  public static FragmentSelectMusicBinding bind(@NonNull View view, @Nullable Object component) {
    // view has to come from fragment_select_music for the returned binding to be of this class.
    return (FragmentSelectMusicBinding)bind(component, view, R.layout.fragment_select_music);
  }
}
