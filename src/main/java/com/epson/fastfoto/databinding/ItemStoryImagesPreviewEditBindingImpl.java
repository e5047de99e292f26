/*
 * Concrete binding for item_story_images_preview_edit that resolves its views by id once, while it
 * is being constructed, and keeps one dirty-flag long. The constructor maps the view tree into an
 * array, hands the slots to the base constructor, clears the root's tag, registers on the root and
 * requests a rebind. No variables or observed fields are stored, so executeBindings only resets
 * the flag.
 */
package com.epson.fastfoto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.epson.fastfoto.R;

public class ItemStoryImagesPreviewEditBindingImpl extends ItemStoryImagesPreviewEditBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots run from 1 to 8. Slot 0 is left for the root, which is read back as bindings[0]
        // and becomes the CardView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.handleDragView, 1);
        sViewsWithIds.put(R.id.frame_img_preview, 2);
        sViewsWithIds.put(R.id.imgPreview, 3);
        sViewsWithIds.put(R.id.seekBarPreviewImageItem, 4);
        sViewsWithIds.put(R.id.tv_item_duration, 5);
        sViewsWithIds.put(R.id.narration_user_icon, 6);
        sViewsWithIds.put(R.id.narration_seek_bar, 7);
        sViewsWithIds.put(R.id.iBtnMenuEdit, 8);
    }

    public ItemStoryImagesPreviewEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root plus the eight ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemStoryImagesPreviewEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in the order of the base constructor's parameters, not in slot
        // order. For example, bindings[1] becomes handleDragView and bindings[8] becomes
        // iBtnMenuEdit.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.SeekBar) bindings[7]
            , (com.epson.fastfoto.base.ui.SquareImageView) bindings[6]
            , (android.widget.SeekBar) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the layout tag that mapBindings used to find the root.
        this.cvItemSlideShow.setTag(null);
        setRootTag(root);
        // The flag still holds its all-ones initializer here. This call lowers it to 1 and
        // requests the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Written under the instance lock. Any non-zero value counts as a pending rebind.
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
            // Stores nothing and returns true whatever id is given.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered (the local field count is 0), so there is never a change
        // to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to apply, so running the bindings just marks them clean.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
