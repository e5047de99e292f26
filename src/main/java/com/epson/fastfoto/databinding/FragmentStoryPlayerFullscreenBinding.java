/*
 * Holds the views of the full-screen story player layout. These are a VideoView in a
 * ConstraintLayout, a time-bar ConstraintLayout with a SeekBar and two duration labels, a play
 * button, and a toolbar with a title and a close button. Callers get an instance from an inflate
 * overload or from bind. The overloads without a component fetch DataBindingUtil's default
 * component and forward to their Object-component twins, which give
 * R.layout.fragment_story_player_fullscreen to the data binding library. The library returns a
 * concrete subclass, because this class is abstract and only declares the fields and assigns them
 * once.
 */
package com.epson.fastfoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public abstract class FragmentStoryPlayerFullscreenBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnPlayVideoStory;

  @NonNull
  public final ConstraintLayout clToolbar;

  @NonNull
  public final TextView currentDuration;

  @NonNull
  public final ConstraintLayout frameTimeBar;

  @NonNull
  public final ConstraintLayout frameVideo;

  @NonNull
  public final ImageButton ibtnCloseStoryPlayer;

  @NonNull
  public final RelativeLayout mainPlayStory;

  @NonNull
  public final VideoView myStoryVideo;

  @NonNull
  public final SeekBar seekBarPlayStory;

  @NonNull
  public final TextView tvMaxDuration;

  @NonNull
  public final TextView tvTitleStoryPlayer;

  /**
   * Parameters run in alphabetical field order. Here frameVideo is a ConstraintLayout, unlike the
   * FrameLayout field of the same name in the windowed player binding, so code shared between the
   * two screens cannot treat those fields as one type.
   */
  protected FragmentStoryPlayerFullscreenBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton btnPlayVideoStory, ConstraintLayout clToolbar,
      TextView currentDuration, ConstraintLayout frameTimeBar, ConstraintLayout frameVideo,
      ImageButton ibtnCloseStoryPlayer, RelativeLayout mainPlayStory, VideoView myStoryVideo,
      SeekBar seekBarPlayStory, TextView tvMaxDuration, TextView tvTitleStoryPlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPlayVideoStory = btnPlayVideoStory;
    this.clToolbar = clToolbar;
    this.currentDuration = currentDuration;
    this.frameTimeBar = frameTimeBar;
    this.frameVideo = frameVideo;
    this.ibtnCloseStoryPlayer = ibtnCloseStoryPlayer;
    this.mainPlayStory = mainPlayStory;
    this.myStoryVideo = myStoryVideo;
    this.seekBarPlayStory = seekBarPlayStory;
    this.tvMaxDuration = tvMaxDuration;
    this.tvTitleStoryPlayer = tvTitleStoryPlayer;
  }

  @NonNull
  public static FragmentStoryPlayerFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whichever component DataBindingUtil currently holds as default, which can be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentStoryPlayerFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the caller attaches the view
    // later.
    return ViewDataBinding.<FragmentStoryPlayerFullscreenBinding>inflateInternal(inflater, R.layout.fragment_story_player_fullscreen, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStoryPlayerFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentStoryPlayerFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout attributes on the root element are not resolved against any
    // container until the caller adds the view.
    return ViewDataBinding.<FragmentStoryPlayerFullscreenBinding>inflateInternal(inflater, R.layout.fragment_story_player_fullscreen, null, false, component);
  }

  @NonNull
  public static FragmentStoryPlayerFullscreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentStoryPlayerFullscreenBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a fragment_story_player_fullscreen layout; the cast relies on
    // the library mapping that layout id to this binding type.
    return (FragmentStoryPlayerFullscreenBinding)bind(component, view, R.layout.fragment_story_player_fullscreen);
  }
}
