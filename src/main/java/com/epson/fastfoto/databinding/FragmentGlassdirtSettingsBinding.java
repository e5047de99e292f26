/*
 * Holds typed references to the views of the glass dirt settings screen: an expand image button, a
 * reset button, a spinner and a title text view. It provides factories that inflate
 * R.layout.fragment_glassdirt_settings or bind an existing view. The default-component overloads
 * delegate to the deprecated ones that take a component explicitly. A subclass such as
 * FragmentGlassdirtSettingsBindingImpl locates the four views and passes them to the protected
 * constructor, which stores each one in a final field.
 */
package com.epson.fastfoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.epson.fastfoto.R;

public abstract class FragmentGlassdirtSettingsBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnPowerOffExpand;

  @NonNull
  public final Button btnReset;

  /**
   * The spinner's choices and listener are set by whoever uses the binding; this field only
   * exposes the widget.
   */
  @NonNull
  public final Spinner spinnerGlassDirt;

  @NonNull
  public final TextView tvPowerOffTitle;

  /**
   * The view parameters come in alphabetical field order rather than layout order; subclasses must
   * pass them in exactly this sequence.
   */
  protected FragmentGlassdirtSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton btnPowerOffExpand, Button btnReset, Spinner spinnerGlassDirt,
      TextView tvPowerOffTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPowerOffExpand = btnPowerOffExpand;
    this.btnReset = btnReset;
    this.spinnerGlassDirt = spinnerGlassDirt;
    this.tvPowerOffTitle = tvPowerOffTitle;
  }

  @NonNull
  public static FragmentGlassdirtSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Picks the default component, then inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGlassdirtSettingsBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // A null parent with attachToRoot false returns a detached tree whose root has no parent
    // layout params.
    return ViewDataBinding.<FragmentGlassdirtSettingsBinding>inflateInternal(inflater, R.layout.fragment_glassdirt_settings, null, false, component);
  }

  @NonNull
  public static FragmentGlassdirtSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGlassdirtSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    // When attachToRoot is true, the returned binding's root is already inside root.
    return ViewDataBinding.<FragmentGlassdirtSettingsBinding>inflateInternal(inflater, R.layout.fragment_glassdirt_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGlassdirtSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGlassdirtSettingsBinding bind(@NonNull View view,
      Object component) {
    // Binds to a view that is already inflated, casting the looked-up binding to this type.
    return (FragmentGlassdirtSettingsBinding)bind(component, view, R.layout.fragment_glassdirt_settings);
  }
}
