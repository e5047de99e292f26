/*
 * Connects the photo-select layout to its binding: two include entries and five id entries tell
 * mapBindings how to fill a nine-slot array, and the private constructor hands those slots to the
 * parent's fields. The toolbar and bottom-sheet bindings are registered as contained bindings, and
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings all pass through to
 * them. A change from either child sets its own bit in mDirtyFlags (0x1 toolbar, 0x2 bottom
 * sheet), invalidateAll sets 0x4, and executeBindings clears the mask before running each child's
 * bindings.
 */
package com.epson.fastfoto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.epson.fastfoto.BR;
import com.epson.fastfoto.R;

public class FragmentPhotoSelectBindingImpl extends FragmentPhotoSelectBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots: 0 is the CoordinatorLayout root, 1 the RelativeLayout, 2 and 3 the included
        // toolbar and bottom-sheet bindings, and 4 to 8 the views in sViewsWithIds.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        // bottom_sheet_persistent is included under the view in slot 0, and its binding is stored
        // in slot 3.
        sIncludes.setIncludes(0, 
            new String[] {"bottom_sheet_persistent"},
            new int[] {3},
            new int[] {com.epson.fastfoto.R.layout.bottom_sheet_persistent});
        // The toolbar layout is included under slot 1, the RelativeLayout, and its binding is
        // stored in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"fragment_select_photo_toolbar"},
            new int[] {2},
            new int[] {com.epson.fastfoto.R.layout.fragment_select_photo_toolbar});
        // Views located by resource id; each entry gives the slot its view lands in, e.g.
        // tvScrollToTop goes to slot 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_photo_list_divider, 4);
        sViewsWithIds.put(R.id.rvSelectedImage, 5);
        sViewsWithIds.put(R.id.tvScrollToTop, 6);
        sViewsWithIds.put(R.id.v_bottom, 7);
        sViewsWithIds.put(R.id.bottomToolbarShare, 8);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public FragmentPhotoSelectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentPhotoSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields, field 0 the toolbar binding and field 1 the
        // bottom sheet, matching onFieldChange; the casts follow the parent's parameter order, not
        // slot order.
        super(bindingComponent, root, 2
            , (com.epson.fastfoto.databinding.BottomSheetPersistentBinding) bindings[3]
            , (com.epson.fastfoto.base.ui.custom.CustomBottomShareToolbar) bindings[8]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.epson.fastfoto.databinding.FragmentSelectPhotoToolbarBinding) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[4]
            );
        // Registering each included binding as contained lets its changes reach onFieldChange
        // here.
        setContainedBinding(this.bottomSheet);
        this.relativeLayout.setTag(null);
        setContainedBinding(this.selectPhotoToolbar);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 2 is set here; the child bindings are invalidated directly below rather
                // than through bits 0 and 1.
                mDirtyFlags = 0x4L;
        }
        selectPhotoToolbar.invalidateAll();
        bottomSheet.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding counts as pending for this one.
        if (selectPhotoToolbar.hasPendingBindings()) {
            return true;
        }
        if (bottomSheet.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        selectPhotoToolbar.setLifecycleOwner(lifecycleOwner);
        bottomSheet.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSelectPhotoToolbar((com.epson.fastfoto.databinding.FragmentSelectPhotoToolbarBinding) object, fieldId);
            case 1 :
                return onChangeBottomSheet((com.epson.fastfoto.databinding.BottomSheetPersistentBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSelectPhotoToolbar(com.epson.fastfoto.databinding.FragmentSelectPhotoToolbarBinding SelectPhotoToolbar, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        // Only BR._all, a change to any property of the toolbar binding, marks bit
                        // 0; returning true tells the base class the change matters.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeBottomSheet(com.epson.fastfoto.databinding.BottomSheetPersistentBinding BottomSheet, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The mask is cleared under the lock before the child passes, so a change raised while
            // they run sets a fresh bit for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(selectPhotoToolbar);
        executeBindingsOn(bottomSheet);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): selectPhotoToolbar
        flag 1 (0x2L): bottomSheet
        flag 2 (0x4L): null
    flag mapping end*/
}
