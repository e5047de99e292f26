/*
 * Exposes ten non-null views of item_story_narration: a CountDownView, three FrameLayouts, four
 * ImageButtons, an ImageView and a RecorderVisualizerView. Callers obtain an instance only through
 * the static inflate or bind methods. Every path reaches the base ViewDataBinding with this layout
 * id, which creates the subclass that finds the views and passes them to the protected
 * constructor.
 */
package com.epson.fastfoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.epson.fastfoto.R;
import com.epson.fastfoto.storyv2.narration.CountDownView;
import com.epson.fastfoto.storyv2.narration.ui.customview.RecorderVisualizerView;

public abstract class ItemStoryNarrationBinding extends ViewDataBinding {
  @NonNull
  public final CountDownView countDownView;

  @NonNull
  public final FrameLayout frPhoto;

  @NonNull
  public final FrameLayout frPhotoGrayBg;

  @NonNull
  public final FrameLayout frRootView;

  @NonNull
  public final ImageButton frStopRecording;

  @NonNull
  public final ImageButton ivDeleteRecording;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageButton ivStartPlayback;

  @NonNull
  public final ImageButton ivStartRecording;

  @NonNull
  public final RecorderVisualizerView waveformVisualizerView;

  /**
   * Assigns each view to its field unchanged. There are four ImageButton and three FrameLayout
   * parameters, so a reordered call still compiles but can attach, for example, the stop-recording
   * field to the start-playback button.
   */
  protected ItemStoryNarrationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CountDownView countDownView, FrameLayout frPhoto, FrameLayout frPhotoGrayBg,
      FrameLayout frRootView, ImageButton frStopRecording, ImageButton ivDeleteRecording,
      ImageView ivPhoto, ImageButton ivStartPlayback, ImageButton ivStartRecording,
      RecorderVisualizerView waveformVisualizerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countDownView = countDownView;
    this.frPhoto = frPhoto;
    this.frPhotoGrayBg = frPhotoGrayBg;
    this.frRootView = frRootView;
    this.frStopRecording = frStopRecording;
    this.ivDeleteRecording = ivDeleteRecording;
    this.ivPhoto = ivPhoto;
    this.ivStartPlayback = ivStartPlayback;
    this.ivStartRecording = ivStartRecording;
    this.waveformVisualizerView = waveformVisualizerView;
  }

  @NonNull
  public static ItemStoryNarrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component. For example, inflate(inflater, parent, false) becomes
    // inflateInternal(inflater, R.layout.item_story_narration, parent, false, defaultComponent).
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemStoryNarrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_story_narration under the given component and returns the binding for its
    // root.
    return ViewDataBinding.<ItemStoryNarrationBinding>inflateInternal(inflater, R.layout.item_story_narration, root, attachToRoot, component);
  }

  @NonNull
  public static ItemStoryNarrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemStoryNarrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false keeps the new view tree detached.
    return ViewDataBinding.<ItemStoryNarrationBinding>inflateInternal(inflater, R.layout.item_story_narration, null, false, component);
  }

  @NonNull
  public static ItemStoryNarrationBinding bind(@NonNull View view) {
    // Wraps an existing view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemStoryNarrationBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding for this layout id, and the cast relies on the view being
    // that layout's root.
    return (ItemStoryNarrationBinding)bind(component, view, R.layout.item_story_narration);
  }
}
