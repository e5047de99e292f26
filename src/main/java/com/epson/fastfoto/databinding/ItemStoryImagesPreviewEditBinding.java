/*
 * Gives typed, non-null access to the nine views of item_story_images_preview_edit: a CardView, a
 * ConstraintLayout, a FrameLayout, an ImageButton, an ImageView, two SeekBars, a SquareImageView
 * and a TextView. The static factories either inflate the layout or wrap an already inflated root,
 * and all of them pass through the base ViewDataBinding with this layout id. A subclass locates
 * the views and passes them to the protected constructor in its parameter order.
 */
package com.epson.fastfoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.epson.fastfoto.R;
import com.epson.fastfoto.base.ui.SquareImageView;

public abstract class ItemStoryImagesPreviewEditBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvItemSlideShow;

  @NonNull
  public final FrameLayout frameImgPreview;

  @NonNull
  public final ConstraintLayout handleDragView;

  @NonNull
  public final ImageButton iBtnMenuEdit;

  @NonNull
  public final ImageView imgPreview;

  @NonNull
  public final SeekBar narrationSeekBar;

  @NonNull
  public final SquareImageView narrationUserIcon;

  @NonNull
  public final SeekBar seekBarPreviewImageItem;

  @NonNull
  public final TextView tvItemDuration;

  /**
   * Assigns each view to its field unchanged. The two SeekBar parameters share a type, so passing
   * them in swapped order still compiles but makes narrationSeekBar and seekBarPreviewImageItem
   * point at each other's bars.
   */
  protected ItemStoryImagesPreviewEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cvItemSlideShow, FrameLayout frameImgPreview,
      ConstraintLayout handleDragView, ImageButton iBtnMenuEdit, ImageView imgPreview,
      SeekBar narrationSeekBar, SquareImageView narrationUserIcon, SeekBar seekBarPreviewImageItem,
      TextView tvItemDuration) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvItemSlideShow = cvItemSlideShow;
    this.frameImgPreview = frameImgPreview;
    this.handleDragView = handleDragView;
    this.iBtnMenuEdit = iBtnMenuEdit;
    this.imgPreview = imgPreview;
    this.narrationSeekBar = narrationSeekBar;
    this.narrationUserIcon = narrationUserIcon;
    this.seekBarPreviewImageItem = seekBarPreviewImageItem;
    this.tvItemDuration = tvItemDuration;
  }

  @NonNull
  public static ItemStoryImagesPreviewEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. When attachToRoot is false, the parent only supplies
    // layout params and the returned root is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemStoryImagesPreviewEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_story_images_preview_edit with the given component and returns
    // the binding for its root, typed by the explicit type argument.
    return ViewDataBinding.<ItemStoryImagesPreviewEditBinding>inflateInternal(inflater, R.layout.item_story_images_preview_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ItemStoryImagesPreviewEditBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated detached and without container layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemStoryImagesPreviewEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemStoryImagesPreviewEditBinding>inflateInternal(inflater, R.layout.item_story_images_preview_edit, null, false, component);
  }

  @NonNull
  public static ItemStoryImagesPreviewEditBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemStoryImagesPreviewEditBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind looks up the binding for this layout id on the given view. The cast assumes
    // the view is the root of item_story_images_preview_edit.
    return (ItemStoryImagesPreviewEditBinding)bind(component, view, R.layout.item_story_images_preview_edit);
  }
}
