/*
 * Holds the nineteen views of the home layout: buttons, SquareImageViews, the layouts that group
 * them, and device and create-story texts. It also provides static factories to inflate
 * fragment_home or to bind a view already inflated from it. Calls without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads. Those call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.fragment_home. A subclass
 * finds the views and passes them all at once to the protected constructor, which fills the final
 * fields, so no field changes after construction.
 */
package com.epson.fastfoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.epson.fastfoto.R;
import com.epson.fastfoto.base.ui.SquareImageView;

/**
 * Binding for fragment_home. Each final field holds the view with the matching id in that layout.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnDeviceStatus;

  /**
   * Typed as a TextView, not a Button, so only TextView methods are available without a cast.
   */
  @NonNull
  public final TextView btnInfo;

  @NonNull
  public final TextView btnSetting;

  /**
   * The five SquareImageView fields are typed to that project class, so the layout must use it for
   * these ids; the subclass's cast fails otherwise.
   */
  @NonNull
  public final SquareImageView ivCreateStory;

  @NonNull
  public final SquareImageView ivPlus;

  @NonNull
  public final SquareImageView ivScanPhoto;

  @NonNull
  public final SquareImageView ivScanner;

  @NonNull
  public final SquareImageView ivViewSharePhoto;

  /**
   * layoutScan and lnSelectPhoto are RelativeLayouts while the other groups are LinearLayouts.
   * Changing a container's type in the layout means changing its field type here as well.
   */
  @NonNull
  public final RelativeLayout layoutScan;

  @NonNull
  public final LinearLayout lnAddScanner;

  @NonNull
  public final RelativeLayout lnSelectPhoto;

  @NonNull
  public final LinearLayout lnTitle;

  @NonNull
  public final LinearLayout setupScanner;

  /**
   * A ConstraintLayout container, distinct from the ImageView in
   * toCreateStoryFragmentFromImageView.
   */
  @NonNull
  public final ConstraintLayout toCreateStoryFragment;

  @NonNull
  public final ImageView toCreateStoryFragmentFromImageView;

  @NonNull
  public final TextView tvCreateStory;

  @NonNull
  public final TextView tvCreateStorySubtitle;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceStatus;

  /**
   * Parameter order follows the field order, from btnDeviceStatus to tvDeviceStatus, and a
   * subclass must pass the views in that same order. Two views of one type swapped in the call
   * would compile but fill the wrong fields.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnDeviceStatus, TextView btnInfo, TextView btnSetting,
      SquareImageView ivCreateStory, SquareImageView ivPlus, SquareImageView ivScanPhoto,
      SquareImageView ivScanner, SquareImageView ivViewSharePhoto, RelativeLayout layoutScan,
      LinearLayout lnAddScanner, RelativeLayout lnSelectPhoto, LinearLayout lnTitle,
      LinearLayout setupScanner, ConstraintLayout toCreateStoryFragment,
      ImageView toCreateStoryFragmentFromImageView, TextView tvCreateStory,
      TextView tvCreateStorySubtitle, TextView tvDeviceName, TextView tvDeviceStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDeviceStatus = btnDeviceStatus;
    this.btnInfo = btnInfo;
    this.btnSetting = btnSetting;
    this.ivCreateStory = ivCreateStory;
    this.ivPlus = ivPlus;
    this.ivScanPhoto = ivScanPhoto;
    this.ivScanner = ivScanner;
    this.ivViewSharePhoto = ivViewSharePhoto;
    this.layoutScan = layoutScan;
    this.lnAddScanner = lnAddScanner;
    this.lnSelectPhoto = lnSelectPhoto;
    this.lnTitle = lnTitle;
    this.setupScanner = setupScanner;
    this.toCreateStoryFragment = toCreateStoryFragment;
    this.toCreateStoryFragmentFromImageView = toCreateStoryFragmentFromImageView;
    this.tvCreateStory = tvCreateStory;
    this.tvCreateStorySubtitle = tvCreateStorySubtitle;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceStatus = tvDeviceStatus;
  }

  /**
   * attachToRoot true adds the home view to root. False only uses root for layout parameters.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_home, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The shared endpoint for inflating with a parent; R.layout.fragment_home selects the tree
    // that is built.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller attaches getRoot() itself, for example by returning
   * it from a fragment's view creation.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_home, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null as the parent and false for attaching.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  /**
   * For a view already inflated from fragment_home, using the default component.
   */
  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, R.layout.fragment_home)
   */
  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the general result of the static bind to this class.
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
