/*
 * Exposes thirteen views of the fragment_story_making layout as final fields. Among them are a
 * GLTextureView from a photomovie render package, a SeekBar, a ProgressBar, a RecyclerView, four
 * ImageButtons and a TextView. The protected constructor stores each argument once. Static inflate
 * and bind factories produce the binding: the component-free overloads add
 * DataBindingUtil.getDefaultComponent() and delegate to @Deprecated overloads that call
 * ViewDataBinding with R.layout.fragment_story_making.
 */
package com.epson.fastfoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.epson.fastfoto.R;
import com.zalverio.gst.photomovieviewer.photomovie.render.GLTextureView;

public abstract class FragmentStoryMakingBinding extends ViewDataBinding {
    @NonNull
    public final CardView cvBottomBarStoryMaking;
    @NonNull
    public final View dividerTop;
    @NonNull
    public final FrameLayout frameGlTexture;
    /**
     * Typed as the photomovie GLTextureView, so the layout's view at this id must be that class
     * for the cast in the subclass to succeed.
     */
    @NonNull
    public final GLTextureView glTexture;
    @NonNull
    public final ImageButton ibtnAddImageStory;
    @NonNull
    public final ImageButton ibtnDeleteImageStory;
    @NonNull
    public final ImageButton ibtnMusicVoice;
    @NonNull
    public final ImageButton ibtnPlayPause;
    /**
     * Despite its name, this field is a FrameLayout, not a SeekBar; only seekBarPreviewSlideShow
     * is a SeekBar.
     */
    @NonNull
    public final FrameLayout narrationOverallSeekBar;
    @NonNull
    public final ProgressBar progressbarStory;
    @NonNull
    public final RecyclerView rvImagesPreviewEdit;
    @NonNull
    public final SeekBar seekBarPreviewSlideShow;
    @NonNull
    public final TextView tvTimer;

    /**
     * Parameters of the same type can be swapped without a compile error: four ImageButtons, two
     * FrameLayouts, and View versus any subclass. Argument order in the subclass must therefore
     * match this list exactly.
     */
    protected FragmentStoryMakingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CardView cvBottomBarStoryMaking, View dividerTop, FrameLayout frameGlTexture,
            GLTextureView glTexture, ImageButton ibtnAddImageStory,
            ImageButton ibtnDeleteImageStory, ImageButton ibtnMusicVoice,
            ImageButton ibtnPlayPause, FrameLayout narrationOverallSeekBar,
            ProgressBar progressbarStory, RecyclerView rvImagesPreviewEdit,
            SeekBar seekBarPreviewSlideShow, TextView tvTimer) {
        // The base class receives the local field count; the views are stored only after it
        // returns.
        super(_bindingComponent, _root, _localFieldCount);
        this.cvBottomBarStoryMaking = cvBottomBarStoryMaking;
        this.dividerTop = dividerTop;
        this.frameGlTexture = frameGlTexture;
        this.glTexture = glTexture;
        this.ibtnAddImageStory = ibtnAddImageStory;
        this.ibtnDeleteImageStory = ibtnDeleteImageStory;
        this.ibtnMusicVoice = ibtnMusicVoice;
        this.ibtnPlayPause = ibtnPlayPause;
        this.narrationOverallSeekBar = narrationOverallSeekBar;
        this.progressbarStory = progressbarStory;
        this.rvImagesPreviewEdit = rvImagesPreviewEdit;
        this.seekBarPreviewSlideShow = seekBarPreviewSlideShow;
        this.tvTimer = tvTimer;
    }

    @NonNull
    public static FragmentStoryMakingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default component and keeps the caller's parent and attach flag.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentStoryMakingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates under root, attaching only when attachToRoot is true, and returns the new
        // binding.
        return ViewDataBinding.<FragmentStoryMakingBinding>inflateInternal(inflater, R.layout.fragment_story_making, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentStoryMakingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentStoryMakingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Parentless inflate, so the returned root view must be attached by the caller.
        return ViewDataBinding.<FragmentStoryMakingBinding>inflateInternal(inflater, R.layout.fragment_story_making, null, false, component);
    }

    public static FragmentStoryMakingBinding bind(@NonNull View view) {
        // Uses the same default component as the inflate overloads.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentStoryMakingBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Resolves the binding from the layout id and casts it; a view from another layout yields
        // a different binding class.
        return (FragmentStoryMakingBinding)bind(component, view, R.layout.fragment_story_making);
    }
}
