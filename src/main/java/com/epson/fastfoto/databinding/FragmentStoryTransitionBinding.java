/*
 * Holds typed, final references to the views of the fragment_story_transition layout, including a
 * GLTextureView from the photomovie render package and a RecyclerView. It also offers static
 * factories that inflate the layout or wrap an existing view. The overloads without a component
 * pass DataBindingUtil's default component to the deprecated ones, which call inflateInternal or
 * bind with R.layout.fragment_story_transition. The data binding library picks the concrete
 * subclass that supplies the fields from that layout id.
 */
package com.epson.fastfoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.epson.fastfoto.R;
import com.zalverio.gst.photomovieviewer.photomovie.render.GLTextureView;

public abstract class FragmentStoryTransitionBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnPlay;

  /**
   * Typed as the photomovie GLTextureView rather than a framework view, so callers get its
   * rendering methods without a cast.
   */
  @NonNull
  public final GLTextureView glTexture;

  @NonNull
  public final ImageView imgThumpNext;

  @NonNull
  public final ImageView imgThumpPrev;

  @NonNull
  public final ImageView imgTransBoth;

  @NonNull
  public final RecyclerView recyclerViewTransition;

  @NonNull
  public final TextView tvSelectTransType;

  /**
   * Views are stored unchanged in the declared order; _localFieldCount is the number of observable
   * slots the base class tracks.
   */
  protected FragmentStoryTransitionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnPlay, GLTextureView glTexture, ImageView imgThumpNext, ImageView imgThumpPrev,
      ImageView imgTransBoth, RecyclerView recyclerViewTransition, TextView tvSelectTransType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPlay = btnPlay;
    this.glTexture = glTexture;
    this.imgThumpNext = imgThumpNext;
    this.imgThumpPrev = imgThumpPrev;
    this.imgTransBoth = imgTransBoth;
    this.recyclerViewTransition = recyclerViewTransition;
    this.tvSelectTransType = tvSelectTransType;
  }

  /**
   * When attachToRoot is true and root is non-null, the inflated layout becomes a child of root;
   * with false, root only supplies layout params.
   */
  @NonNull
  public static FragmentStoryTransitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStoryTransitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentStoryTransitionBinding>inflateInternal(inflater, R.layout.fragment_story_transition, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root is detached and has no parent layout params.
   */
  @NonNull
  public static FragmentStoryTransitionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStoryTransitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentStoryTransitionBinding>inflateInternal(inflater, R.layout.fragment_story_transition, null, false, component);
  }

  /**
   * Returns the binding for a view already inflated from fragment_story_transition.
   */
  @NonNull
  public static FragmentStoryTransitionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStoryTransitionBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding class by layout id, so this cast holds only for a view
    // from this layout.
    return (FragmentStoryTransitionBinding)bind(component, view, R.layout.fragment_story_transition);
  }
}
