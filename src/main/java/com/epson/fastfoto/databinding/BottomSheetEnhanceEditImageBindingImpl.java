/*
 * Builds the concrete enhance-image binding. mapBindings fills a 10-slot array: slot 0 is the root
 * LinearLayout, and slots 1 to 9 hold the three rows in order (row, icon, switch). The constructor
 * casts each slot into the matching parent field. No expressions are bound, so a rebind only
 * clears the dirty flag.
 */
package com.epson.fastfoto.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.epson.fastfoto.R;

public class BottomSheetEnhanceEditImageBindingImpl extends BottomSheetEnhanceEditImageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Rows take consecutive triples of slots: auto enhance uses 1, 2, 3; color restore uses 4,
        // 5, 6; red-eye uses 7, 8, 9. Adding a view means adding a slot here and raising the count
        // passed to mapBindings.
        sViewsWithIds.put(R.id.rlAutoEnhanceRow, 1);
        sViewsWithIds.put(R.id.imvEditImage, 2);
        sViewsWithIds.put(R.id.switch_auto_enhance, 3);
        sViewsWithIds.put(R.id.rlColorRestoreRow, 4);
        sViewsWithIds.put(R.id.imv_restore, 5);
        sViewsWithIds.put(R.id.switch_color_restore, 6);
        sViewsWithIds.put(R.id.rlRedEyesRemoveRow, 7);
        sViewsWithIds.put(R.id.iv_remove_redeyes, 8);
        sViewsWithIds.put(R.id.switch_red_eyes_remove, 9);
    }

    public BottomSheetEnhanceEditImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 10 is the root slot plus nine ids. It must stay above the highest slot, 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private BottomSheetEnhanceEditImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is the root LinearLayout, which becomes the public rotate field.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.appcompat.widget.SwitchCompat) bindings[3]
            , (androidx.appcompat.widget.SwitchCompat) bindings[6]
            , (androidx.appcompat.widget.SwitchCompat) bindings[9]
            );
        // Clears the root's plain tag after mapping. setRootTag then records this binding on root.
        this.rotate.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the initial all-ones value with a single bit, then schedules
                // executeBindings.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for any id without storing a value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the flag so hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
