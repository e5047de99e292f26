/*
 * Gives typed, final references to the views of the fragment_story_text layout and static
 * factories that inflate that layout or wrap a view already inflated from it. Each factory without
 * a component argument forwards to its deprecated overload with DataBindingUtil's default
 * component. Those overloads call ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_story_text, so the data binding library picks the concrete subclass from the
 * layout id. The included bottom sheet is exposed as its own nested binding, not as a plain view.
 */
package com.epson.fastfoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.epson.fastfoto.R;

public abstract class FragmentStoryTextBinding extends ViewDataBinding {
  /**
   * Nested binding for the included bottom sheet; FragmentStoryTextBindingImpl passes it its
   * lifecycle owner, invalidations and pending bindings.
   */
  @NonNull
  public final BottomSheetStoryTextBinding bottomSheet;

  @NonNull
  public final ConstraintLayout constraintMain;

  @NonNull
  public final EditText edtInputText;

  @NonNull
  public final FrameLayout frameAddText;

  @NonNull
  public final FrameLayout frameEditText;

  @NonNull
  public final ConstraintLayout frameGlTexture;

  @NonNull
  public final ImageView glTexture;

  /**
   * FragmentStoryTextBindingImpl fills this field from slot 0, the root of the inflated layout.
   */
  @NonNull
  public final CoordinatorLayout lntesst;

  @NonNull
  public final ProgressBar progressbarLoadingEditText;

  /**
   * _localFieldCount tells the base class how many observable slots to track;
   * FragmentStoryTextBindingImpl passes 1, for the bottom sheet.
   */
  protected FragmentStoryTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomSheetStoryTextBinding bottomSheet, ConstraintLayout constraintMain,
      EditText edtInputText, FrameLayout frameAddText, FrameLayout frameEditText,
      ConstraintLayout frameGlTexture, ImageView glTexture, CoordinatorLayout lntesst,
      ProgressBar progressbarLoadingEditText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheet = bottomSheet;
    this.constraintMain = constraintMain;
    this.edtInputText = edtInputText;
    this.frameAddText = frameAddText;
    this.frameEditText = frameEditText;
    this.frameGlTexture = frameGlTexture;
    this.glTexture = glTexture;
    this.lntesst = lntesst;
    this.progressbarLoadingEditText = progressbarLoadingEditText;
  }

  /**
   * When attachToRoot is true and root is non-null, the inflated layout is added to root; with
   * false, root only supplies layout params.
   */
  @NonNull
  public static FragmentStoryTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStoryTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentStoryTextBinding>inflateInternal(inflater, R.layout.fragment_story_text, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the returned root has no parent layout
   * params.
   */
  @NonNull
  public static FragmentStoryTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStoryTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentStoryTextBinding>inflateInternal(inflater, R.layout.fragment_story_text, null, false, component);
  }

  /**
   * Returns the binding for a view already inflated from fragment_story_text.
   */
  @NonNull
  public static FragmentStoryTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStoryTextBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind chooses the binding class by layout id, so this cast holds only for a view
    // from this layout.
    return (FragmentStoryTextBinding)bind(component, view, R.layout.fragment_story_text);
  }
}
