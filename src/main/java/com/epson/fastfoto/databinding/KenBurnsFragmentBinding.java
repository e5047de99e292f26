/*
 * Binds the ken_burns_fragment layout and exposes its eighteen views as final fields. These
 * include a GLTextureView, a PhotoView, start and end thumbnail containers with their images,
 * labels and arrows, a check button, help and scale texts, and a preview container. As in the
 * smaller bindings, each inflate or bind overload without a component passes DataBindingUtil's
 * default component to the overload that takes one. Only those overloads name the
 * ken_burns_fragment layout resource.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.epson.fastfoto.R;
import com.epson.fastfoto.storyv1.kenburns.photoview.PhotoView;
import com.zalverio.gst.photomovieviewer.photomovie.render.GLTextureView;

public abstract class KenBurnsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final View arrowSelectFrameEnd;

  @NonNull
  public final View arrowSelectFrameStart;

  /**
   * A ConstraintLayout Guideline is a positioning helper that other views constrain against; it is
   * not drawn itself.
   */
  @NonNull
  public final Guideline centerVerticalLine;

  @NonNull
  public final ImageView imgArrowRight;

  @NonNull
  public final ImageView imgEnd;

  @NonNull
  public final ImageView imgStart;

  @NonNull
  public final ConstraintLayout imgThumbEnd;

  @NonNull
  public final ConstraintLayout imgThumbStart;

  @NonNull
  public final AppCompatButton kenBurnsCheck;

  /**
   * Typing this field as GLTextureView, and kenBurnsPhotoView as the app's PhotoView, lets callers
   * use those classes' methods without casting.
   */
  @NonNull
  public final GLTextureView kenBurnsGlTexture;

  @NonNull
  public final TextView kenBurnsHelpText;

  @NonNull
  public final PhotoView kenBurnsPhotoView;

  @NonNull
  public final FrameLayout previewContainer;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvScaleTemp;

  @NonNull
  public final TextView tvSetFrameEnd;

  @NonNull
  public final TextView tvSetFrameStart;

  @NonNull
  public final TextView tvStart;

  /**
   * The eighteen view arguments come in the same alphabetical order as the fields. Six are
   * TextView, three ImageView, two ConstraintLayout and two View, so swapping two of the same type
   * would compile but wire the wrong view. Every reference is assigned once and stays fixed
   * afterwards.
   */
  protected KenBurnsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View arrowSelectFrameEnd, View arrowSelectFrameStart, Guideline centerVerticalLine,
      ImageView imgArrowRight, ImageView imgEnd, ImageView imgStart, ConstraintLayout imgThumbEnd,
      ConstraintLayout imgThumbStart, AppCompatButton kenBurnsCheck, GLTextureView kenBurnsGlTexture,
      TextView kenBurnsHelpText, PhotoView kenBurnsPhotoView, FrameLayout previewContainer,
      TextView tvEnd, TextView tvScaleTemp, TextView tvSetFrameEnd, TextView tvSetFrameStart,
      TextView tvStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowSelectFrameEnd = arrowSelectFrameEnd;
    this.arrowSelectFrameStart = arrowSelectFrameStart;
    this.centerVerticalLine = centerVerticalLine;
    this.imgArrowRight = imgArrowRight;
    this.imgEnd = imgEnd;
    this.imgStart = imgStart;
    this.imgThumbEnd = imgThumbEnd;
    this.imgThumbStart = imgThumbStart;
    this.kenBurnsCheck = kenBurnsCheck;
    this.kenBurnsGlTexture = kenBurnsGlTexture;
    this.kenBurnsHelpText = kenBurnsHelpText;
    this.kenBurnsPhotoView = kenBurnsPhotoView;
    this.previewContainer = previewContainer;
    this.tvEnd = tvEnd;
    this.tvScaleTemp = tvScaleTemp;
    this.tvSetFrameEnd = tvSetFrameEnd;
    this.tvSetFrameStart = tvSetFrameStart;
    this.tvStart = tvStart;
  }

  @NonNull
  public static KenBurnsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This forwards with the default component; root and attachToRoot pass through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static KenBurnsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters; when true, the view is
    // added to a non-null root.
    return ViewDataBinding.<KenBurnsFragmentBinding>inflateInternal(inflater, R.layout.ken_burns_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static KenBurnsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static KenBurnsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false returns a detached view tree that the caller must add to a container.
    return ViewDataBinding.<KenBurnsFragmentBinding>inflateInternal(inflater, R.layout.ken_burns_fragment, null, false, component);
  }

  public static KenBurnsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static KenBurnsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The base class builds a binding for this view from the layout id, and the cast narrows it so
    // the eighteen typed fields are reachable.
    return (KenBurnsFragmentBinding)bind(component, view, R.layout.ken_burns_fragment);
  }
}
