/*
 * Wraps the one title text view of the black header in the music list. A binding comes from
 * inflating that layout or from binding an existing view. Overloads without a component pass the
 * default component on, so every path reaches the library with the same layout resource.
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

import com.epson.fastfoto.R;

public abstract class ItemSelectMusicBlackHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitleHeader;

  protected ItemSelectMusicBlackHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvTitleHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    // The only view held here; the layout's root view stays available through getRoot.
    this.tvTitleHeader = tvTitleHeader;
  }

  @NonNull
  public static ItemSelectMusicBlackHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectMusicBlackHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given and attachToRoot is false, root supplies layout parameters but is not the
    // view's parent.
    return ViewDataBinding.<ItemSelectMusicBlackHeaderBinding>inflateInternal(inflater, R.layout.item_select_music_black_header, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSelectMusicBlackHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectMusicBlackHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Both the parent and attaching are left out, so the caller adds the returned view itself.
    return ViewDataBinding.<ItemSelectMusicBlackHeaderBinding>inflateInternal(inflater, R.layout.item_select_music_black_header, null, false, component);
  }

  public static ItemSelectMusicBlackHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSelectMusicBlackHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a header view that already exists, without inflating again.
    return (ItemSelectMusicBlackHeaderBinding)bind(component, view, R.layout.item_select_music_black_header);
  }
}
