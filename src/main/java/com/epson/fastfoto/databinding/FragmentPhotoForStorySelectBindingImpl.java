/*
 * Builds the story-selection binding and coordinates it with its two included child bindings. The
 * static block records where each included layout sits: the bottom sheet goes under the root (slot
 * 0) into slot 3, and the toolbar goes under relativeLayout (slot 1) into slot 2. The other ids
 * map to slots 4 through 9. The constructor maps the tree into 10 slots and registers both
 * children as contained bindings. After that, invalidateAll, hasPendingBindings, setLifecycleOwner
 * and executeBindings each forward to both children. A change reported by a child with BR._all
 * sets that child's bit in mDirtyFlags: bit 0 for storySheet and bit 1 for the toolbar.
 */
package com.epson.fastfoto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.epson.fastfoto.BR;
import com.epson.fastfoto.R;

public class FragmentPhotoForStorySelectBindingImpl extends FragmentPhotoForStorySelectBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 10 slots match the count passed to mapBindings. The first argument of setIncludes is
        // the slot of the parent view that hosts the include.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        // Slot 0 is the root view, and the bottom sheet's binding is stored in slot 3.
        sIncludes.setIncludes(0, 
            new String[] {"bottom_sheet_persistent"},
            new int[] {3},
            new int[] {com.epson.fastfoto.R.layout.bottom_sheet_persistent});
        // Slot 1 is relativeLayout, and the toolbar's binding is stored in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"fragment_select_photo_for_story_toolbar"},
            new int[] {2},
            new int[] {com.epson.fastfoto.R.layout.fragment_select_photo_for_story_toolbar});
        // Ids start at 4 because slots 0 to 3 are taken by the root, relativeLayout and the two
        // includes.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_photo_list_divider, 4);
        sViewsWithIds.put(R.id.rvSelectedImage, 5);
        sViewsWithIds.put(R.id.v_bottom, 6);
        sViewsWithIds.put(R.id.layoutBottom, 7);
        sViewsWithIds.put(R.id.fr_next_to_create_movie, 8);
        sViewsWithIds.put(R.id.tvCreateStory, 9);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public FragmentPhotoForStorySelectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentPhotoForStorySelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 2, one slot per child binding. These slots match the
        // localFieldId values 0 and 1 handled in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.epson.fastfoto.databinding.FragmentSelectPhotoForStoryToolbarBinding) bindings[2]
            , (com.epson.fastfoto.databinding.BottomSheetPersistentBinding) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[4]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        // relativeLayout has no id entry and is found only as the include host in slot 1, so its
        // tag is cleared like the root's.
        this.relativeLayout.setTag(null);
        // Registers the child as contained, so a rebind it requests goes through this binding
        // instead of scheduling its own.
        setContainedBinding(this.selectPhotoForStoryToolbar);
        setContainedBinding(this.storySheet);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 (0x4) sits above the two child bits, so a full invalidation is marked
                // without claiming that either child changed.
                mDirtyFlags = 0x4L;
        }
        // The children are invalidated too; otherwise their own pending state would not be
        // refreshed by a full rebind of this binding.
        selectPhotoForStoryToolbar.invalidateAll();
        storySheet.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This returns true when this binding or either child has pending work. Example: own flags
        // 0 and toolbar pending gives true.
        if (selectPhotoForStoryToolbar.hasPendingBindings()) {
            return true;
        }
        if (storySheet.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // There are no variables, so any id is reported as set and nothing is stored.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to both children so their lifecycle-aware observers follow this
        // binding's owner.
        selectPhotoForStoryToolbar.setLifecycleOwner(lifecycleOwner);
        storySheet.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Slot 0 is storySheet and slot 1 is selectPhotoForStoryToolbar. Any other id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeStorySheet((com.epson.fastfoto.databinding.BottomSheetPersistentBinding) object, fieldId);
            case 1 :
                return onChangeSelectPhotoForStoryToolbar((com.epson.fastfoto.databinding.FragmentSelectPhotoForStoryToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStorySheet(com.epson.fastfoto.databinding.BottomSheetPersistentBinding StorySheet, int fieldId) {
        switch (fieldId) {
            // Only BR._all marks the sheet dirty, by setting bit 0x1. Any other field id is
            // ignored and returns false.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeSelectPhotoForStoryToolbar(com.epson.fastfoto.databinding.FragmentSelectPhotoForStoryToolbarBinding SelectPhotoForStoryToolbar, int fieldId) {
        switch (fieldId) {
            // Same rule for the toolbar, using bit 0x2.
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
            // Flags are cleared before the children run, so a change raised during their rebind
            // sets a fresh bit instead of being lost.
            mDirtyFlags = 0;
        }
        // This binding has no expressions of its own, so a rebind only makes each child execute
        // its pending bindings.
        executeBindingsOn(selectPhotoForStoryToolbar);
        executeBindingsOn(storySheet);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): storySheet
        flag 1 (0x2L): selectPhotoForStoryToolbar
        flag mapping end*/
}
