/*
 * Exposes two views of the fragment_sharing layout, an ImageView and a TextView, as final fields
 * filled once by the protected constructor. Static factories inflate or bind that layout. Each
 * non-deprecated factory supplies DataBindingUtil.getDefaultComponent() and forwards to its
 * deprecated twin, which does the work through ViewDataBinding.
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

public abstract class FragmentSharingBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imgOnboarding3;
    @NonNull
    public final TextView tvWelcome;

    /**
     * Subclasses pass views already located in the inflated tree; _localFieldCount tells the base
     * class how many observable fields it tracks.
     */
    protected FragmentSharingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView imgOnboarding3, TextView tvWelcome) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgOnboarding3 = imgOnboarding3;
        this.tvWelcome = tvWelcome;
    }

    @NonNull
    public static FragmentSharingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds only the default component; parent and attach flag pass through unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSharingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.fragment_sharing under root, attaching only when attachToRoot is true,
        // and returns the binding created for it.
        return ViewDataBinding.<FragmentSharingBinding>inflateInternal(inflater, R.layout.fragment_sharing, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentSharingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSharingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and no attach, so the caller must add the returned root view
        // itself, and no parent layout params are applied.
        return ViewDataBinding.<FragmentSharingBinding>inflateInternal(inflater, R.layout.fragment_sharing, null, false, component);
    }

    public static FragmentSharingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSharingBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up or creates the binding for a view inflated from fragment_sharing, using the
        // layout id to pick the binding class; the result is cast to this type.
        return (FragmentSharingBinding)bind(component, view, R.layout.fragment_sharing);
    }
}
