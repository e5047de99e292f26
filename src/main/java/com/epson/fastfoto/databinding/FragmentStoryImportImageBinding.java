/*
 * Exposes five LinearLayout rows and a divider View from the fragment_story_import_image layout as
 * final fields. The protected constructor sets them once, in the same order as its parameters.
 * Static inflate and bind factories build the binding. The overloads that take no component pass
 * DataBindingUtil.getDefaultComponent() to the @Deprecated overloads, which call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_story_import_image.
 */
package com.epson.fastfoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.epson.fastfoto.R;

public abstract class FragmentStoryImportImageBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout lnImportFromCameraRoll;
    @NonNull
    public final LinearLayout lnImportFromDropbox;
    @NonNull
    public final LinearLayout lnImportFromGoogleDrive;
    @NonNull
    public final LinearLayout lnImportFromScan;
    @NonNull
    public final LinearLayout lnImportFromSmugmug;
    @NonNull
    public final View topLine;

    /**
     * The six views arrive already found in the inflated tree. Swapping two LinearLayout arguments
     * would still compile but bind the wrong rows, since all five share one type.
     */
    protected FragmentStoryImportImageBinding(Object _bindingComponent, View _root,
            int _localFieldCount, LinearLayout lnImportFromCameraRoll,
            LinearLayout lnImportFromDropbox, LinearLayout lnImportFromGoogleDrive,
            LinearLayout lnImportFromScan, LinearLayout lnImportFromSmugmug, View topLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lnImportFromCameraRoll = lnImportFromCameraRoll;
        this.lnImportFromDropbox = lnImportFromDropbox;
        this.lnImportFromGoogleDrive = lnImportFromGoogleDrive;
        this.lnImportFromScan = lnImportFromScan;
        this.lnImportFromSmugmug = lnImportFromSmugmug;
        this.topLine = topLine;
    }

    @NonNull
    public static FragmentStoryImportImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds only the default component; parent and attach flag pass through unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentStoryImportImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout under root, attaching only if attachToRoot is true, and returns its
        // binding.
        return ViewDataBinding.<FragmentStoryImportImageBinding>inflateInternal(inflater, R.layout.fragment_story_import_image, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentStoryImportImageBinding inflate(@NonNull LayoutInflater inflater) {
        // Forwards with the default component to the parentless overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentStoryImportImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent: the returned root gets no layout params from a container until the caller
        // adds it.
        return ViewDataBinding.<FragmentStoryImportImageBinding>inflateInternal(inflater, R.layout.fragment_story_import_image, null, false, component);
    }

    public static FragmentStoryImportImageBinding bind(@NonNull View view) {
        // Supplies the default component, as the inflate overloads do.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentStoryImportImageBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The base class picks the binding by layout id; the cast assumes the view was inflated
        // from this layout.
        return (FragmentStoryImportImageBinding)bind(component, view, R.layout.fragment_story_import_image);
    }
}
