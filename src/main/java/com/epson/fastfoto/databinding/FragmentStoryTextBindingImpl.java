/*
 * Concrete binding for fragment_story_text: it maps the inflated tree into nine slots and casts
 * each slot into a base-class field. It then runs a dirty-flag cycle whose only work is to drive
 * the included bottom sheet binding, since this layout has no variables or expressions of its own.
 * The flags form a bit set guarded by synchronized(this): 0x1 marks a whole-object change reported
 * for the bottom sheet, and 0x2 marks a full invalidation. invalidateAll sets the flags and
 * schedules a rebind, and executeBindings clears them and runs the bottom sheet's pending
 * bindings.
 */
package com.epson.fastfoto.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.epson.fastfoto.R;

public class FragmentStoryTextBindingImpl extends FragmentStoryTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots: 0 is the root, 1 the include, and 2 to 8 the views with ids; the size must
        // match the 9 passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // Slot 0, the root, holds one include with tag bottom_sheet_story_text, placed in slot 1
        // as a binding inflated from R.layout.bottom_sheet_story_text.
        sIncludes.setIncludes(0, 
            new String[] {"bottom_sheet_story_text"},
            new int[] {1},
            new int[] {R.layout.bottom_sheet_story_text});
        // Maps view ids to slots for mapBindings; for example, R.id.edt_input_text goes to slot 7,
        // which the constructor casts to EditText.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.constraintMain, 2);
        sViewsWithIds.put(R.id.frame_gl_texture, 3);
        sViewsWithIds.put(R.id.gl_texture, 4);
        sViewsWithIds.put(R.id.frame_add_text, 5);
        sViewsWithIds.put(R.id.frame_edit_text, 6);
        sViewsWithIds.put(R.id.edt_input_text, 7);
        sViewsWithIds.put(R.id.progressbar_loading_edit_text, 8);
    }

    public FragmentStoryTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the slot array before the private constructor runs, because the final
        // fields must be passed to super.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentStoryTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves observable slot 0 for the bottom sheet, matching case 0 in
        // onFieldChange. Arguments follow the base constructor's order, not slot order:
        // edtInputText is slot 7 but the third view argument.
        super(bindingComponent, root, 1
            , (BottomSheetStoryTextBinding) bindings[1]
            , (ConstraintLayout) bindings[2]
            , (EditText) bindings[7]
            , (FrameLayout) bindings[5]
            , (FrameLayout) bindings[6]
            , (ConstraintLayout) bindings[3]
            , (ImageView) bindings[4]
            , (CoordinatorLayout) bindings[0]
            , (ProgressBar) bindings[8]
            );
        // Registers the bottom sheet as a contained binding of this one, which executeBindingsOn
        // below relies on.
        setContainedBinding(this.bottomSheet);
        // Clears the tag the layout left on the root for mapping; setRootTag then stores this
        // binding on root so bind can find it later.
        this.lntesst.setTag(null);
        setRootTag(root);
        // Schedules the first pass; without it the bottom sheet would not bind until something
        // else invalidated it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x2; a pending 0x1 becomes 0x2, which still
                // counts as dirty.
                mDirtyFlags = 0x2L;
        }
        // Cascades the invalidation to the included binding before scheduling, so both rebind on
        // the next pass.
        bottomSheet.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work exists if this binding or the bottom sheet is dirty; the bottom sheet is
        // checked outside this lock.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (bottomSheet.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing; this binding has no variables.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner on, so the bottom sheet's observers follow the same lifecycle.
        bottomSheet.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the bottom sheet, is handled; any other id returns false and
        // requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeBottomSheet((BottomSheetStoryTextBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBottomSheet(BottomSheetStoryTextBinding BottomSheet, int fieldId) {
        // field id 0 stands for "all fields"
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flags before the work, so a change reported during the pass sets a fresh
            // bit and schedules another pass.
            mDirtyFlags = 0;
        }
        // Runs the bottom sheet's pending bindings now, within this pass.
        executeBindingsOn(bottomSheet);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bottomSheet
        flag 1 (0x2L): null
    flag mapping end*/
}
