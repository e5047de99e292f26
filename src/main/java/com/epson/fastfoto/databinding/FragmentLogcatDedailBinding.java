/*
 * Exposes typed references to the views of the fragment_logcat_dedail layout, along with the
 * static entry points that produce them. Every inflate overload and both bind overloads end in a
 * ViewDataBinding helper that receives this layout id. The library then builds
 * FragmentLogcatDedailBindingImpl, whose constructor passes each view into the protected
 * constructor here, where the final fields are filled once. Callers then reach the toolbar
 * buttons, the search box and its result row, and the scrolled content text directly through the
 * fields.
 */
package com.epson.fastfoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.epson.fastfoto.R;

public abstract class FragmentLogcatDedailBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final AppCompatImageView btnSearch;

  @NonNull
  public final ImageView btnSearchResultDown;

  @NonNull
  public final ImageView btnSearchResultUp;

  @NonNull
  public final AppCompatImageView btnSendMail;

  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final TableRow layoutSearchResult;

  @NonNull
  public final RelativeLayout logcatDetailToolbar;

  @NonNull
  public final ScrollView scrollWarpperContent;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final TextView tvSearchResult;

  /**
   * Views arrive in alphabetical field order, not layout order. A subclass must pass them in
   * exactly this sequence, because several parameters share a type and a swap would compile but
   * point fields at the wrong widgets.
   */
  protected FragmentLogcatDedailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView btnClose, AppCompatImageView btnSearch, ImageView btnSearchResultDown,
      ImageView btnSearchResultUp, AppCompatImageView btnSendMail, EditText edtSearch,
      TableRow layoutSearchResult, RelativeLayout logcatDetailToolbar,
      ScrollView scrollWarpperContent, AppCompatTextView tvContent, TextView tvSearchResult) {
    // The base constructor must run before any field is set; _localFieldCount sizes
    // ViewDataBinding's slots for observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnSearch = btnSearch;
    this.btnSearchResultDown = btnSearchResultDown;
    this.btnSearchResultUp = btnSearchResultUp;
    this.btnSendMail = btnSendMail;
    this.edtSearch = edtSearch;
    this.layoutSearchResult = layoutSearchResult;
    this.logcatDetailToolbar = logcatDetailToolbar;
    this.scrollWarpperContent = scrollWarpperContent;
    this.tvContent = tvContent;
    this.tvSearchResult = tvSearchResult;
  }

  @NonNull
  public static FragmentLogcatDedailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default DataBindingComponent, which is null unless the app has
    // installed one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated
   */
  @NonNull
  @Deprecated
  public static FragmentLogcatDedailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by its id and returns the binding the library created
    // for it. With attachToRoot false, the parent only supplies layout params.
    return ViewDataBinding.<FragmentLogcatDedailBinding>inflateInternal(inflater, R.layout.fragment_logcat_dedail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLogcatDedailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated
   */
  @NonNull
  @Deprecated
  public static FragmentLogcatDedailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the returned root is detached and has no
    // parent layout params; the caller must add getRoot() to a hierarchy itself.
    return ViewDataBinding.<FragmentLogcatDedailBinding>inflateInternal(inflater, R.layout.fragment_logcat_dedail, null, false, component);
  }

  public static FragmentLogcatDedailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated
   */
  @Deprecated
  public static FragmentLogcatDedailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning the binding class registered for this layout id.
    return (FragmentLogcatDedailBinding)bind(component, view, R.layout.fragment_logcat_dedail);
  }
}
