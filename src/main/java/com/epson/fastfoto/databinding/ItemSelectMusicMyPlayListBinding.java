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

public abstract class ItemSelectMusicMyPlayListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgCheckStoryOption;

  @NonNull
  public final TextView tvTitleItemStoryOption;

  protected ItemSelectMusicMyPlayListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgCheckStoryOption, TextView tvTitleItemStoryOption) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgCheckStoryOption = imgCheckStoryOption;
    this.tvTitleItemStoryOption = tvTitleItemStoryOption;
  }

  @NonNull
  public static ItemSelectMusicMyPlayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_select_music_my_play_list, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemSelectMusicMyPlayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSelectMusicMyPlayListBinding>inflateInternal(inflater, R.layout.item_select_music_my_play_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSelectMusicMyPlayListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_select_music_my_play_list, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemSelectMusicMyPlayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSelectMusicMyPlayListBinding>inflateInternal(inflater, R.layout.item_select_music_my_play_list, null, false, component);
  }

  public static ItemSelectMusicMyPlayListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.bind(view, R.layout.item_select_music_my_play_list)
   */
  @Deprecated
  public static ItemSelectMusicMyPlayListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSelectMusicMyPlayListBinding)bind(component, view, R.layout.item_select_music_my_play_list);
  }
}
