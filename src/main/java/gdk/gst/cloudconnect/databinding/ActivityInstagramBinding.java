/*
 * Declares the binding type for R.layout.activity_instagram. It exposes myWebView and static
 * inflate and bind helpers. Each helper without a component delegates to its deprecated overload
 * with DataBindingUtil's default component. Those overloads then inflate the layout through
 * inflateInternal or bind an existing view through the registered mappers.
 */
package gdk.gst.cloudconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import gdk.gst.cloudconnect.R;

/**
 * Holds the one WebView of R.layout.activity_instagram, in which InstagramActivity runs the
 * Instagram sign-in page.
 */
public abstract class ActivityInstagramBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the view mapped for that slot by the concrete binding.
   */
  @NonNull
  public final WebView myWebView;

  protected ActivityInstagramBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView myWebView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myWebView = myWebView;
  }

  @NonNull
  public static ActivityInstagramBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and does not attach it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInstagramBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // Passing a null parent with attachToRoot false returns a detached hierarchy whose root layout
    // params are not applied.
    return ViewDataBinding.<ActivityInstagramBinding>inflateInternal(inflater, R.layout.activity_instagram, null, false, component);
  }

  @NonNull
  public static ActivityInstagramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated root is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInstagramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityInstagramBinding>inflateInternal(inflater, R.layout.activity_instagram, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInstagramBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInstagramBinding bind(@NonNull View view, Object component) {
    // The cast holds for a view inflated from activity_instagram, since the mapper returns
    // ActivityInstagramBindingImpl for that layout's tag.
    return (ActivityInstagramBinding)bind(component, view, R.layout.activity_instagram);
  }
}
