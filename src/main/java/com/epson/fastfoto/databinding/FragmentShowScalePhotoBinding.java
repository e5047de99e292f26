/*
 * Gives typed access to a ViewPager2 and a CustomBottomShareToolbar from the
 * fragment_show_scale_photo layout. It builds that binding through static inflate and bind
 * factories. The two- and three-argument inflate calls, and bind(View), route through overloads
 * that add DataBindingUtil.getDefaultComponent(). Every path therefore ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout id.
 */
package com.epson.fastfoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.epson.fastfoto.R;
import com.epson.fastfoto.base.ui.custom.CustomBottomShareToolbar;

public abstract class FragmentShowScalePhotoBinding extends ViewDataBinding {
    @NonNull
    public final CustomBottomShareToolbar bottomShareShowPhoto;
    @NonNull
    public final ViewPager2 viewPagerShowPhoto;

    /**
     * Called by the implementing subclass with views taken from its bindings array; both fields
     * are final and set only here.
     */
    protected FragmentShowScalePhotoBinding(Object _bindingComponent, View _root,
            int _localFieldCount, CustomBottomShareToolbar bottomShareShowPhoto,
            ViewPager2 viewPagerShowPhoto) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomShareShowPhoto = bottomShareShowPhoto;
        this.viewPagerShowPhoto = viewPagerShowPhoto;
    }

    @NonNull
    public static FragmentShowScalePhotoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Only the component is filled in; the caller's root and attach choice are kept.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentShowScalePhotoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passing a root with attachToRoot false still lets the inflater use root to build layout
        // params for the returned view.
        return ViewDataBinding.<FragmentShowScalePhotoBinding>inflateInternal(inflater, R.layout.fragment_show_scale_photo, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentShowScalePhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentShowScalePhotoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Same layout with no parent: the caller attaches the returned root view later.
        return ViewDataBinding.<FragmentShowScalePhotoBinding>inflateInternal(inflater, R.layout.fragment_show_scale_photo, null, false, component);
    }

    public static FragmentShowScalePhotoBinding bind(@NonNull View view) {
        // Uses the default component, matching what the inflate overloads supply.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentShowScalePhotoBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind call resolves the binding from the layout id; the cast assumes the view
        // came from fragment_show_scale_photo.
        return (FragmentShowScalePhotoBinding)bind(component, view, R.layout.fragment_show_scale_photo);
    }
}
