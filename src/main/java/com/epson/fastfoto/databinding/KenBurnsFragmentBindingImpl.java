/*
 * Binds a screen layout whose ConstraintLayout root holds eighteen id-tagged views, among them a
 * PhotoView, a GLTextureView, a Guideline, nested ConstraintLayouts, an AppCompatButton and
 * several TextViews and ImageViews. The public constructor finds all of them in one walk of the
 * inflated tree. The private constructor casts each slot to its type, hands the eighteen views to
 * the superclass, then marks the binding dirty. No variables or expressions are bound, so the
 * cycle of invalidateAll, hasPendingBindings and executeBindings only records whether a rebind has
 * run.
 */
package com.epson.fastfoto.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.epson.fastfoto.R;
import com.epson.fastfoto.storyv1.kenburns.photoview.PhotoView;
import com.zalverio.gst.photomovieviewer.photomovie.render.GLTextureView;

public class KenBurnsFragmentBindingImpl extends KenBurnsFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers run from 1 for preview_container to 18 for ken_burns_check; slot 0 is the
        // root ConstraintLayout.
        sViewsWithIds.put(R.id.preview_container, 1);
        sViewsWithIds.put(R.id.ken_burns_photo_view, 2);
        sViewsWithIds.put(R.id.ken_burns_gl_texture, 3);
        sViewsWithIds.put(R.id.ken_burns_help_text, 4);
        sViewsWithIds.put(R.id.center_vertical_line, 5);
        sViewsWithIds.put(R.id.tv_set_frame_start, 6);
        sViewsWithIds.put(R.id.arrow_select_frame_start, 7);
        sViewsWithIds.put(R.id.tv_set_frame_end, 8);
        sViewsWithIds.put(R.id.arrow_select_frame_end, 9);
        sViewsWithIds.put(R.id.img_thumb_start, 10);
        sViewsWithIds.put(R.id.img_start, 11);
        sViewsWithIds.put(R.id.tv_start, 12);
        sViewsWithIds.put(R.id.img_arrow_right, 13);
        sViewsWithIds.put(R.id.img_thumb_end, 14);
        sViewsWithIds.put(R.id.img_end, 15);
        sViewsWithIds.put(R.id.tv_end, 16);
        sViewsWithIds.put(R.id.tv_scale_temp, 17);
        sViewsWithIds.put(R.id.ken_burns_check, 18);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public KenBurnsFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the array size: eighteen mapped ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private KenBurnsFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor order, not slot order, starting with slot 9
        // (arrow_select_frame_end) and slot 7, both cast to View. Slot 3 (ken_burns_gl_texture)
        // must be a GLTextureView and slot 2 a PhotoView, or the cast throws ClassCastException.
        // Two slots of the same type, such as img_end at 15 and img_start at 11, would cast fine
        // if swapped, so a wrong index there shows up only as the wrong view behind a field.
        super(bindingComponent, root, 0
            , (View) bindings[9]
            , (View) bindings[7]
            , (Guideline) bindings[5]
            , (ImageView) bindings[13]
            , (ImageView) bindings[15]
            , (ImageView) bindings[11]
            , (ConstraintLayout) bindings[14]
            , (ConstraintLayout) bindings[10]
            , (AppCompatButton) bindings[18]
            , (GLTextureView) bindings[3]
            , (TextView) bindings[4]
            , (PhotoView) bindings[2]
            , (FrameLayout) bindings[1]
            , (TextView) bindings[16]
            , (TextView) bindings[17]
            , (TextView) bindings[8]
            , (TextView) bindings[6]
            , (TextView) bindings[12]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's tag and lets setRootTag store this binding there instead.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
