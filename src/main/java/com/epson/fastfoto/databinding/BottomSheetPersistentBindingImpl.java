/*
 * Concrete binding for bottom_sheet_persistent. mapBindings fills six slots: slot 0 is the root
 * ConstraintLayout, and slots 1 to 5 come from sViewsWithIds. The constructor casts each slot into
 * the parent's fields, clears the root's plain tag and marks the binding dirty. With no bound
 * expressions, executeBindings only resets that flag.
 */
package com.epson.fastfoto.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.epson.fastfoto.R;

public class BottomSheetPersistentBindingImpl extends BottomSheetPersistentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The slot numbers here must match the bindings indexes read in the private constructor.
        // For example, the RecyclerView is slot 5 and is read as bindings[5].
        sViewsWithIds.put(R.id.llheader, 1);
        sViewsWithIds.put(R.id.tv_bottom_sheet_title, 2);
        sViewsWithIds.put(R.id.btn_bottom_sheet_clear_2, 3);
        sViewsWithIds.put(R.id.divider_sheet_import, 4);
        sViewsWithIds.put(R.id.bottom_sheet_recycler_2, 5);
    }

    public BottomSheetPersistentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is the root slot plus five ids. It must be greater than the highest slot used, 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private BottomSheetPersistentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.ImageButton) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // bottomSheetPersistent is the root (bindings[0]). Its plain tag is cleared before
        // setRootTag records this binding on root.
        this.bottomSheetPersistent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any pending value is replaced by one set bit before a rebind is requested.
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
        // Always returns true; the value is ignored.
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
            // Resetting the flag is all a rebind does, so hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
