/*
 * Binds the image and text view of the fragment_welcome layout to typed, final fields and supplies
 * factories to create the binding. The non-deprecated inflate and bind overloads add
 * DataBindingUtil's default component and delegate. The deprecated ones call inflateInternal or
 * bind with R.layout.fragment_welcome, so the subclass that fills the fields is picked by that
 * layout id.
 */
package com.epson.fastfoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.epson.fastfoto.R;

public abstract class FragmentWelcomeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgOnboarding1;

  @NonNull
  public final TextView tvWelcome;

  /**
   * Both fields are assigned once here from views that a subclass supplies.
   */
  protected FragmentWelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgOnboarding1, TextView tvWelcome) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgOnboarding1 = imgOnboarding1;
    this.tvWelcome = tvWelcome;
  }

  /**
   * When attachToRoot is true and root is non-null, the layout becomes a child of root; otherwise
   * root only supplies layout params.
   */
  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWelcomeBinding>inflateInternal(inflater, R.layout.fragment_welcome, root, attachToRoot, component);
  }

  /**
   * Inflates with a null root and no attaching, through the deprecated overload below.
   */
  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentWelcomeBinding>inflateInternal(inflater, R.layout.fragment_welcome, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_welcome.
   */
  @NonNull
  public static FragmentWelcomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWelcomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view came from fragment_welcome, because the base bind chooses
    // the class by layout id.
    return (FragmentWelcomeBinding)bind(component, view, R.layout.fragment_welcome);
  }
}
