/*
 * Holds the four views of a music option row: a check image, a title text view and two divider
 * views. Callers get a binding by inflating the layout or wrapping an existing row, then set the
 * views through the final fields. Overloads without a component fetch the default component and
 * delegate, so all paths use the same layout resource.
 */
package com.epson.fastfoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.epson.fastfoto.R;

public abstract class ItemSelectMusicBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgCheckStoryOption;

  @NonNull
  public final TextView tvTitleItemStoryOption;

  /**
   * Plain View, so only generic View properties such as visibility can be changed through this
   * field.
   */
  @NonNull
  public final View viewBottomDivider;

  @NonNull
  public final View viewDividerTop;

  /**
   * The two dividers share the type View, so their order matters: the bottom divider comes before
   * the top one.
   */
  protected ItemSelectMusicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgCheckStoryOption, TextView tvTitleItemStoryOption, View viewBottomDivider,
      View viewDividerTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgCheckStoryOption = imgCheckStoryOption;
    this.tvTitleItemStoryOption = tvTitleItemStoryOption;
    this.viewBottomDivider = viewBottomDivider;
    this.viewDividerTop = viewDividerTop;
  }

  @NonNull
  public static ItemSelectMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the music row layout and creates this binding in one library call.
    return ViewDataBinding.<ItemSelectMusicBinding>inflateInternal(inflater, R.layout.item_select_music, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSelectMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the row comes back detached and its root layout parameters are not
    // applied yet.
    return ViewDataBinding.<ItemSelectMusicBinding>inflateInternal(inflater, R.layout.item_select_music, null, false, component);
  }

  public static ItemSelectMusicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSelectMusicBinding bind(@NonNull View view, @Nullable Object component) {
    // For this cast to hold, the view must have been inflated from the music row layout.
    return (ItemSelectMusicBinding)bind(component, view, R.layout.item_select_music);
  }
}
