/*
 * Gives typed access to the story preview layout. It exposes a title EditText, a GLTextureView for
 * the slideshow, a thumbnail ImageView, a play-pause button, a progress bar, a SeekBar with two
 * timer labels, a NestedScrollView and an options button. Unlike the player layouts, the field
 * bottomSheetStory is itself a binding for an included layout rather than a view, so the bottom
 * sheet's views are reached through that nested object. Instances come from the inflate overloads
 * or from bind, which pass R.layout.fragment_story_preview to the data binding library with
 * DataBindingUtil's default component unless one is given.
 */
package com.epson.fastfoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.epson.fastfoto.R;
import com.zalverio.gst.photomovieviewer.photomovie.render.GLTextureView;

public abstract class FragmentStoryPreviewBinding extends ViewDataBinding {
  /**
   * A nested binding, not a View: its own fields hold the bottom sheet's views, and the subclass
   * ties its rebinds to this binding.
   */
  @NonNull
  public final BottomSheetStoryOptionsBinding bottomSheetStory;

  @NonNull
  public final TextView btnStoryOptions;

  @NonNull
  public final ConstraintLayout constraintMain;

  @NonNull
  public final EditText edtTitleStory;

  @NonNull
  public final ConstraintLayout frameGlTexture;

  @NonNull
  public final GLTextureView glTexture;

  @NonNull
  public final ImageButton ibtnPlayPause;

  @NonNull
  public final ImageView imgThumpPrev;

  @NonNull
  public final NestedScrollView nestedScrollStoryPreview;

  @NonNull
  public final ProgressBar progressbarStory;

  @NonNull
  public final SeekBar seekBarPreviewSlideShow;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final TextView tvTimerFull;

  /**
   * Arguments follow alphabetical field order, so the included binding comes first. A subclass
   * must pass the binding object for bottomSheetStory, not the view where the include sits.
   */
  protected FragmentStoryPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomSheetStoryOptionsBinding bottomSheetStory, TextView btnStoryOptions,
      ConstraintLayout constraintMain, EditText edtTitleStory, ConstraintLayout frameGlTexture,
      GLTextureView glTexture, ImageButton ibtnPlayPause, ImageView imgThumpPrev,
      NestedScrollView nestedScrollStoryPreview, ProgressBar progressbarStory,
      SeekBar seekBarPreviewSlideShow, TextView tvTimer, TextView tvTimerFull) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheetStory = bottomSheetStory;
    this.btnStoryOptions = btnStoryOptions;
    this.constraintMain = constraintMain;
    this.edtTitleStory = edtTitleStory;
    this.frameGlTexture = frameGlTexture;
    this.glTexture = glTexture;
    this.ibtnPlayPause = ibtnPlayPause;
    this.imgThumpPrev = imgThumpPrev;
    this.nestedScrollStoryPreview = nestedScrollStoryPreview;
    this.progressbarStory = progressbarStory;
    this.seekBarPreviewSlideShow = seekBarPreviewSlideShow;
    this.tvTimer = tvTimer;
    this.tvTimerFull = tvTimerFull;
  }

  @NonNull
  public static FragmentStoryPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentStoryPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflating also builds the bottom sheet's binding, so one call yields both objects.
    return ViewDataBinding.<FragmentStoryPreviewBinding>inflateInternal(inflater, R.layout.fragment_story_preview, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStoryPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentStoryPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the root; the nested bottom sheet
    // binding comes with it.
    return ViewDataBinding.<FragmentStoryPreviewBinding>inflateInternal(inflater, R.layout.fragment_story_preview, null, false, component);
  }

  @NonNull
  public static FragmentStoryPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentStoryPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a story preview layout; the returned binding also wraps the
    // included bottom sheet beneath it.
    return (FragmentStoryPreviewBinding)bind(component, view, R.layout.fragment_story_preview);
  }
}
