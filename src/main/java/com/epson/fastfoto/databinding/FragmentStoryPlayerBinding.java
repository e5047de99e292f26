/*
 * Exposes the story player layout's views as final fields, so a fragment can drive video playback
 * without looking views up by id. The views are a VideoView inside a FrameLayout, a play button, a
 * SeekBar with current and maximum duration labels, and a share toolbar. Instances come from the
 * inflate overloads or from bind on an already inflated root. Overloads without a component
 * forward DataBindingUtil's default component, and their twins hand R.layout.fragment_story_player
 * to the data binding library. Each field is assigned once in the constructor and cannot change
 * afterward, so it stays valid for the life of the binding.
 */
package com.epson.fastfoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.epson.fastfoto.R;
import com.epson.fastfoto.base.ui.custom.CustomBottomShareToolbar;

public abstract class FragmentStoryPlayerBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnPlayVideoStory;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView currentDuration;

  @NonNull
  public final FrameLayout frameVideo;

  @NonNull
  public final RelativeLayout mainPlayStory;

  @NonNull
  public final ConstraintLayout mainPlayer;

  @NonNull
  public final VideoView myStoryVideo;

  @NonNull
  public final SeekBar seekBarPlayStory;

  @NonNull
  public final CustomBottomShareToolbar shareToolbar;

  @NonNull
  public final TextView tvMaxDuration;

  /**
   * Arguments arrive in alphabetical field order, not layout order. A subclass must match each
   * argument to the right view: swapping currentDuration and tvMaxDuration, both TextView, would
   * still compile but point each field at the wrong label.
   */
  protected FragmentStoryPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnPlayVideoStory, ConstraintLayout constraintLayout, TextView currentDuration,
      FrameLayout frameVideo, RelativeLayout mainPlayStory, ConstraintLayout mainPlayer,
      VideoView myStoryVideo, SeekBar seekBarPlayStory, CustomBottomShareToolbar shareToolbar,
      TextView tvMaxDuration) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPlayVideoStory = btnPlayVideoStory;
    this.constraintLayout = constraintLayout;
    this.currentDuration = currentDuration;
    this.frameVideo = frameVideo;
    this.mainPlayStory = mainPlayStory;
    this.mainPlayer = mainPlayer;
    this.myStoryVideo = myStoryVideo;
    this.seekBarPlayStory = seekBarPlayStory;
    this.shareToolbar = shareToolbar;
    this.tvMaxDuration = tvMaxDuration;
  }

  @NonNull
  public static FragmentStoryPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component DataBindingUtil currently holds as its default, which is null when
    // none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentStoryPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentStoryPlayerBinding>inflateInternal(inflater, R.layout.fragment_story_player, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStoryPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentStoryPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the caller must add the returned root view to a
    // container itself.
    return ViewDataBinding.<FragmentStoryPlayerBinding>inflateInternal(inflater, R.layout.fragment_story_player, null, false, component);
  }

  @NonNull
  public static FragmentStoryPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentStoryPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from fragment_story_player; the cast relies on the library
    // mapping that layout id to this binding type.
    return (FragmentStoryPlayerBinding)bind(component, view, R.layout.fragment_story_player);
  }
}
