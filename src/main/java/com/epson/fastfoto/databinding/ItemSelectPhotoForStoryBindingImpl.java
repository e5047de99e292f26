/*
 * Binds a photo item used for story selection: a CardView root with an ImageView, a FrameLayout
 * and a TextView. The constructor maps the view tree once into a four-slot array and passes each
 * view to the parent class. No variables or observed fields exist. A dirty flag is set by
 * invalidateAll and cleared by executeBindings, and no view is changed during that pass.
 */
package com.epson.fastfoto.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.epson.fastfoto.R;

public class ItemSelectPhotoForStoryBindingImpl extends ItemSelectPhotoForStoryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imv_photo, 1);
        sViewsWithIds.put(R.id.fr_select_photo_gray_bg, 2);
        // Third id slot; together with the root at slot 0 this makes the array size 4 used in the
        // constructor.
        sViewsWithIds.put(R.id.tv_number_of_photo_selected, 3);
    }
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemSelectPhotoForStoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // For example, mapBindings returns [CardView root, ImageView, FrameLayout, TextView],
        // indexed as registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemSelectPhotoForStoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent constructor's order (root, gray FrameLayout, ImageView,
        // count TextView), so the indexes read 0, 2, 1, 3 rather than in sequence.
        super(bindingComponent, root, 0
            , (CardView) bindings[0]
            , (FrameLayout) bindings[2]
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            );
        // The CardView root is reached through the parent field; its tag is cleared, and
        // setRootTag links this binding to the root so the library can look it up from the view.
        this.frRootItemSelectPhoto.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One flag, bit 0, covers the whole layout; requestRebind schedules
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true until the scheduled pass has run after construction or after any
            // invalidateAll.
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
        // No observable fields are registered because the field count passed to super is 0, so
        // this always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing together under the lock keeps invalidateAll calls from other threads
        // from being dropped.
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
