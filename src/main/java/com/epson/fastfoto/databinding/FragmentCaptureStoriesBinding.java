/*
 * Holds four views of the capture-stories layout, a button, an image and two text views, and
 * offers static methods to inflate that layout or bind a view that already exists. The overloads
 * without a component fetch the default component and delegate to the deprecated overloads, which
 * pass the layout id to the data binding library.
 */
package com.epson.fastfoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.epson.fastfoto.R;

public abstract class FragmentCaptureStoriesBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNextIntroduction;

  @NonNull
  public final ImageView imgScanPrint;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView tvQuestion;

  /**
   * Parameters are positional in the order btnNextIntroduction, imgScanPrint, textView6,
   * tvQuestion; textView6 and tvQuestion share a type, so swapping them still compiles but binds
   * each field to the wrong view.
   */
  protected FragmentCaptureStoriesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnNextIntroduction, ImageView imgScanPrint, TextView textView6,
      TextView tvQuestion) {
    // _localFieldCount goes straight to the base class.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNextIntroduction = btnNextIntroduction;
    this.imgScanPrint = imgScanPrint;
    this.textView6 = textView6;
    this.tvQuestion = tvQuestion;
  }

  @NonNull
  public static FragmentCaptureStoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, if one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCaptureStoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the view stays detached.
    return ViewDataBinding.<FragmentCaptureStoriesBinding>inflateInternal(inflater, R.layout.fragment_capture_stories, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCaptureStoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCaptureStoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must add the returned root to a container.
    return ViewDataBinding.<FragmentCaptureStoriesBinding>inflateInternal(inflater, R.layout.fragment_capture_stories, null, false, component);
  }

  public static FragmentCaptureStoriesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCaptureStoriesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_capture_stories.
    return (FragmentCaptureStoriesBinding)bind(component, view, R.layout.fragment_capture_stories);
  }
}
