/*
 * Wraps the fragment_story_add_image layout, whose only exposed view is a RecyclerView held in a
 * final field set by the protected constructor. Static inflate overloads and bind turn a
 * LayoutInflater or an existing View into this binding. The overloads without a component argument
 * fill in DataBindingUtil.getDefaultComponent() and call the @Deprecated overloads, which reach
 * ViewDataBinding with the layout id.
 */
package com.epson.fastfoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.epson.fastfoto.R;

public abstract class FragmentStoryAddImageBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rvPhoto;

    /**
     * rvPhoto is supplied by the subclass that located it in the inflated tree; the local field
     * count goes to the base class.
     */
    protected FragmentStoryAddImageBinding(Object _bindingComponent, View _root,
            int _localFieldCount, RecyclerView rvPhoto) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvPhoto = rvPhoto;
    }

    @NonNull
    public static FragmentStoryAddImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentStoryAddImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Returns the binding for the newly inflated layout; with attachToRoot true the view is
        // also added to root.
        return ViewDataBinding.<FragmentStoryAddImageBinding>inflateInternal(inflater, R.layout.fragment_story_add_image, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentStoryAddImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentStoryAddImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates detached: root is null and attach is false, so the caller adds the view.
        return ViewDataBinding.<FragmentStoryAddImageBinding>inflateInternal(inflater, R.layout.fragment_story_add_image, null, false, component);
    }

    public static FragmentStoryAddImageBinding bind(@NonNull View view) {
        // Adds the default component and delegates.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentStoryAddImageBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding that the base class finds or creates for the view and this layout id.
        return (FragmentStoryAddImageBinding)bind(component, view, R.layout.fragment_story_add_image);
    }
}
