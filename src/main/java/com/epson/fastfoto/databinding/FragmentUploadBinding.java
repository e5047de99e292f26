/*
 * Exposes the radio group and its three radio buttons from the fragment_upload layout, plus static
 * factories that inflate that layout or wrap a view already inflated from it. Factories without a
 * component forward to the deprecated overloads with DataBindingUtil's default component. Those
 * overloads call inflateInternal or bind with R.layout.fragment_upload, which lets the data
 * binding library build FragmentUploadBindingImpl to fill the fields.
 */
package com.epson.fastfoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.epson.fastfoto.R;

public abstract class FragmentUploadBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton cbDropBox;

  @NonNull
  public final RadioButton cbGoogleDrive;

  @NonNull
  public final RadioButton cbGooglePhoto;

  @NonNull
  public final RadioGroup radioGrCloud;

  /**
   * The argument order (three buttons, then the group) differs from slot order;
   * FragmentUploadBindingImpl passes slots 2, 4, 3 and 1.
   */
  protected FragmentUploadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton cbDropBox, RadioButton cbGoogleDrive, RadioButton cbGooglePhoto,
      RadioGroup radioGrCloud) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbDropBox = cbDropBox;
    this.cbGoogleDrive = cbGoogleDrive;
    this.cbGooglePhoto = cbGooglePhoto;
    this.radioGrCloud = radioGrCloud;
  }

  /**
   * When attachToRoot is true and root is non-null, the layout is added to root; otherwise root
   * only supplies layout params.
   */
  @NonNull
  public static FragmentUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUploadBinding>inflateInternal(inflater, R.layout.fragment_upload, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no parent layout params, through the deprecated overload below.
   */
  @NonNull
  public static FragmentUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentUploadBinding>inflateInternal(inflater, R.layout.fragment_upload, null, false, component);
  }

  /**
   * Returns the binding for a view already inflated from fragment_upload.
   */
  @NonNull
  public static FragmentUploadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUploadBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind chooses the binding class by layout id, so this cast holds only for a
    // fragment_upload view.
    return (FragmentUploadBinding)bind(component, view, R.layout.fragment_upload);
  }
}
