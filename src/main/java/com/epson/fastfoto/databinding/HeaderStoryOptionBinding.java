/*
 * Gives typed access to the title TextView of the header_story_option layout and static factories
 * that inflate it or wrap an existing view. Overloads without a component supply DataBindingUtil's
 * default. The deprecated overloads call inflateInternal or bind with
 * R.layout.header_story_option, which selects the concrete subclass.
 */
package com.epson.fastfoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.epson.fastfoto.R;

public abstract class HeaderStoryOptionBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitleHeader;

  /**
   * The title view is stored once and is final for the life of the binding.
   */
  protected HeaderStoryOptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTitleHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitleHeader = tvTitleHeader;
  }

  /**
   * When attachToRoot is true and root is non-null, the header is added to root; otherwise root
   * only supplies layout params.
   */
  @NonNull
  public static HeaderStoryOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderStoryOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HeaderStoryOptionBinding>inflateInternal(inflater, R.layout.header_story_option, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no parent, through the deprecated overload below.
   */
  @NonNull
  public static HeaderStoryOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderStoryOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HeaderStoryOptionBinding>inflateInternal(inflater, R.layout.header_story_option, null, false, component);
  }

  /**
   * Wraps a view already inflated from header_story_option.
   */
  @NonNull
  public static HeaderStoryOptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderStoryOptionBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind picks the class by layout id, so this cast holds only for a
    // header_story_option view.
    return (HeaderStoryOptionBinding)bind(component, view, R.layout.header_story_option);
  }
}
