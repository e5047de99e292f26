/*
 * Holds typed, non-null references to the ten named views of the fragment_cloud_folder layout, so
 * callers reach them without view lookups. Each static factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id. The concrete
 * binding found for the layout fills the final fields through the protected constructor. Overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.epson.fastfoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.epson.fastfoto.R;
import com.google.android.gms.common.SignInButton;

public abstract class FragmentCloudFolderBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bottomNavigation;

  @NonNull
  public final ImageButton btnBackPreviousFolder;

  /**
   * This is a SignInButton from com.google.android.gms, separate from the signInButton field
   * below, which is a plain AppCompatButton.
   */
  @NonNull
  public final SignInButton googleSignInButton;

  @NonNull
  public final ImageView imgCloudLabel;

  @NonNull
  public final RelativeLayout layoutFolderDirectory;

  @NonNull
  public final RecyclerView listFolderRecycler;

  @NonNull
  public final ProgressBar progressbarCloudFolder;

  @NonNull
  public final AppCompatButton signInButton;

  @NonNull
  public final TextView tvFolderDirectory;

  @NonNull
  public final TextView tvSelectFolder;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks, and
   * FragmentCloudFolderBindingImpl passes 0.
   */
  protected FragmentCloudFolderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout bottomNavigation, ImageButton btnBackPreviousFolder,
      SignInButton googleSignInButton, ImageView imgCloudLabel, RelativeLayout layoutFolderDirectory,
      RecyclerView listFolderRecycler, ProgressBar progressbarCloudFolder,
      AppCompatButton signInButton, TextView tvFolderDirectory, TextView tvSelectFolder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNavigation = bottomNavigation;
    this.btnBackPreviousFolder = btnBackPreviousFolder;
    this.googleSignInButton = googleSignInButton;
    this.imgCloudLabel = imgCloudLabel;
    this.layoutFolderDirectory = layoutFolderDirectory;
    this.listFolderRecycler = listFolderRecycler;
    this.progressbarCloudFolder = progressbarCloudFolder;
    this.signInButton = signInButton;
    this.tvFolderDirectory = tvFolderDirectory;
    this.tvSelectFolder = tvSelectFolder;
  }

  @NonNull
  public static FragmentCloudFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null, and when attachToRoot is true the new view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCloudFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument makes inflateInternal return this binding type without a cast at the call
    // site.
    return ViewDataBinding.<FragmentCloudFolderBinding>inflateInternal(inflater, R.layout.fragment_cloud_folder, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCloudFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view is detached and the caller must add it somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCloudFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, LayoutInflater cannot build layout params for the root, so its layout_
    // attributes take effect only once the view is added to a parent.
    return ViewDataBinding.<FragmentCloudFolderBinding>inflateInternal(inflater, R.layout.fragment_cloud_folder, null, false, component);
  }

  @NonNull
  public static FragmentCloudFolderBinding bind(@NonNull View view) {
    // Use this for a view already inflated from fragment_cloud_folder, such as a fragment's
    // existing root.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCloudFolderBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing the layout id lets the base bind choose the matching concrete binding, and the cast
    // narrows its ViewDataBinding result to this type.
    return (FragmentCloudFolderBinding)bind(component, view, R.layout.fragment_cloud_folder);
  }
}
