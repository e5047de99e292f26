/*
 * Concrete binding for the image-editing layout, which includes two bottom-sheet layouts that have
 * their own bindings. The constructor maps the views and both included bindings into an array,
 * passes them to the parent and registers the included bindings as children. Because of that
 * registration, invalidation, pending-binding checks, lifecycle owners and binding execution all
 * reach the children. A three-bit dirty mask records state: 0x1 when enhanceEdit reports a change,
 * 0x2 when rotateEdit does, and 0x4 on a full invalidation.
 */
package com.epson.fastfoto.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.epson.fastfoto.R;

public class FragmentEditImageBindingImpl extends FragmentEditImageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the 12 binding slots. setIncludes attaches the two included layouts to the view
        // in slot 1 (imgEditLayout) and gives them slots 2 and 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, 
            new String[] {"bottom_sheet_enhance_edit_image", "bottom_sheet_rotate_edit_image"},
            new int[] {2, 3},
            new int[] {R.layout.bottom_sheet_enhance_edit_image,
                R.layout.bottom_sheet_rotate_edit_image});
        sViewsWithIds = new SparseIntArray();
        // Identified views start at slot 4, because slots 0 to 3 hold the root, imgEditLayout and
        // the two included bindings.
        sViewsWithIds.put(R.id.relative_toolbar, 4);
        sViewsWithIds.put(R.id.btnCancelEditImage, 5);
        sViewsWithIds.put(R.id.btnSaveEditImage, 6);
        sViewsWithIds.put(R.id.btnUndoEditImage, 7);
        sViewsWithIds.put(R.id.blue_line, 8);
        sViewsWithIds.put(R.id.imgEditPhoto, 9);
        sViewsWithIds.put(R.id.frame_container_image_edit, 10);
        sViewsWithIds.put(R.id.bottom_navigation, 11);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public FragmentEditImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentEditImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 declares two observable local fields: 0 for enhanceEdit and 1 for rotateEdit,
        // matching onFieldChange. Slots 2 and 3 hold binding objects, not views.
        super(bindingComponent, root, 2
            , (android.view.View) bindings[8]
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[11]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (com.epson.fastfoto.databinding.BottomSheetEnhanceEditImageBinding) bindings[2]
            , (android.widget.FrameLayout) bindings[10]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
            , (com.yalantis.ucrop.view.UCropView) bindings[9]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.epson.fastfoto.databinding.BottomSheetRotateEditImageBinding) bindings[3]
            );
        // Registers enhanceEdit as a child of this binding so its rebinding is driven from here.
        // rotateEdit is registered the same way below.
        setContainedBinding(this.enhanceEdit);
        this.imgEditLayout.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.rotateEdit);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 marks a full invalidation, separate from the per-child bits 0x1 and 0x2. The
                // children keep their own flags, so they are invalidated as well.
                mDirtyFlags = 0x4L;
        }
        enhanceEdit.invalidateAll();
        rotateEdit.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checks this binding's own flags first; a child with pending work also makes the whole
        // binding pending.
        if (enhanceEdit.hasPendingBindings()) {
            return true;
        }
        if (rotateEdit.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so lifecycle-aware observation inside each bottom sheet follows the
        // same owner as this binding.
        enhanceEdit.setLifecycleOwner(lifecycleOwner);
        rotateEdit.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes by local field number: 0 is enhanceEdit and 1 is rotateEdit. Any other number is
        // not observed and reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeEnhanceEdit((com.epson.fastfoto.databinding.BottomSheetEnhanceEditImageBinding) object, fieldId);
            case 1 :
                return onChangeRotateEdit((com.epson.fastfoto.databinding.BottomSheetRotateEditImageBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEnhanceEdit(com.epson.fastfoto.databinding.BottomSheetEnhanceEditImageBinding EnhanceEdit, int fieldId) {
        // Only field id 0, the library's id for a change to the whole object, counts. Setting 0x1
        // makes hasPendingBindings true, and returning true tells the caller that a rebind is
        // needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRotateEdit(com.epson.fastfoto.databinding.BottomSheetRotateEditImageBinding RotateEdit, int fieldId) {
        // Follows the same rule as enhanceEdit but records the change in bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expression reads the bits, so clearing them first is safe. The executeBindingsOn
            // calls then do the remaining work for each child.
            mDirtyFlags = 0;
        }
        executeBindingsOn(enhanceEdit);
        executeBindingsOn(rotateEdit);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
