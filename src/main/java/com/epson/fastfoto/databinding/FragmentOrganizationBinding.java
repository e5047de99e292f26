/*
 * Gives typed access to the fragment_organization layout's file-name prefix label and input, its
 * preview labels and its prompt checkbox. It also provides static factories that inflate or bind
 * the layout. A concrete subclass passes views from the inflated tree to the protected
 * constructor, which sets the final fields once. The overloads without a component delegate to the
 * deprecated ones with DataBindingUtil's default component.
 */
package com.epson.fastfoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.epson.fastfoto.R;

public abstract class FragmentOrganizationBinding extends ViewDataBinding {
  /**
   * The checkbox's checked state lives on the widget, because this binding exposes only the
   * reference and declares no variables.
   */
  @NonNull
  public final CheckBox chkPromptDescribePhotoScreen;

  @NonNull
  public final EditText edtFileNamePrefix;

  @NonNull
  public final TextView tvFileNamePrefix;

  @NonNull
  public final TextView tvPreviewFileName;

  @NonNull
  public final TextView tvPreviewFileNameValue;

  /**
   * Parameters follow alphabetical field order. The last three are all TextViews, so a swapped
   * argument would compile but mislabel the prefix and preview fields.
   */
  protected FragmentOrganizationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox chkPromptDescribePhotoScreen, EditText edtFileNamePrefix,
      TextView tvFileNamePrefix, TextView tvPreviewFileName, TextView tvPreviewFileNameValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chkPromptDescribePhotoScreen = chkPromptDescribePhotoScreen;
    this.edtFileNamePrefix = edtFileNamePrefix;
    this.tvFileNamePrefix = tvFileNamePrefix;
    this.tvPreviewFileName = tvPreviewFileName;
    this.tvPreviewFileNameValue = tvPreviewFileNameValue;
  }

  @NonNull
  public static FragmentOrganizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated
   */
  @NonNull
  @Deprecated
  public static FragmentOrganizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by id, attaching the tree to root only when attachToRoot
    // is true.
    return ViewDataBinding.<FragmentOrganizationBinding>inflateInternal(inflater, R.layout.fragment_organization, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOrganizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated
   */
  @NonNull
  @Deprecated
  public static FragmentOrganizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached tree with no parent layout params.
    return ViewDataBinding.<FragmentOrganizationBinding>inflateInternal(inflater, R.layout.fragment_organization, null, false, component);
  }

  public static FragmentOrganizationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated
   */
  @Deprecated
  public static FragmentOrganizationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning the binding registered for this layout id.
    return (FragmentOrganizationBinding)bind(component, view, R.layout.fragment_organization);
  }
}
