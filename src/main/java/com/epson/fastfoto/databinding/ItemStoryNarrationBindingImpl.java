/*
 * Concrete binding for item_story_narration that resolves its ten views in one pass over the view
 * tree and keeps one dirty-flag long. Construction fills the slot array, hands the slots to the
 * base constructor, clears the root's tag, registers on the root and requests a rebind. It stores
 * no variables and observes no fields, so executeBindings only resets the flag, and
 * hasPendingBindings reports whether that reset is still due.
 */
package com.epson.fastfoto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.epson.fastfoto.R;

public class ItemStoryNarrationBindingImpl extends ItemStoryNarrationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids take slots 1 to 9. Slot 0 holds the root, which becomes frRootView through
        // bindings[0].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fr_photo, 1);
        sViewsWithIds.put(R.id.iv_photo, 2);
        sViewsWithIds.put(R.id.iv_start_recording, 3);
        sViewsWithIds.put(R.id.fr_stop_recording, 4);
        sViewsWithIds.put(R.id.iv_start_playback, 5);
        sViewsWithIds.put(R.id.iv_delete_recording, 6);
        sViewsWithIds.put(R.id.count_down_view, 7);
        sViewsWithIds.put(R.id.waveform_visualizer_view, 8);
        sViewsWithIds.put(R.id.fr_photo_gray_bg, 9);
    }

    public ItemStoryNarrationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root plus nine ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemStoryNarrationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots follow the base constructor's parameter order, not slot order. For example,
        // bindings[7] is countDownView, bindings[4] is frStopRecording and bindings[3] is
        // ivStartRecording.
        super(bindingComponent, root, 0
            , (com.epson.fastfoto.storyv2.narration.CountDownView) bindings[7]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.ImageButton) bindings[3]
            , (com.epson.fastfoto.storyv2.narration.ui.customview.RecorderVisualizerView) bindings[8]
            );
        // Clears the layout tag that mapBindings used to locate the root.
        this.frRootView.setTag(null);
        setRootTag(root);
        // The flag still holds its all-ones initializer here. This call resets it to 1 and
        // schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Set under the instance lock. A non-zero value marks a rebind as pending.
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
            // Nothing is kept, and true is returned for every id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed (the local field count is 0), so no change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to apply, running the bindings only marks them clean.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
