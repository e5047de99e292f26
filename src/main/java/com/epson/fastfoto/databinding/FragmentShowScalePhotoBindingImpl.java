/*
 * Builds the show-scale-photo binding from an inflated view tree. mapBindings fills a 3-slot
 * array: the root RelativeLayout at slot 0, the ViewPager2 at slot 1 and the share toolbar at slot
 * 2. The private constructor hands slots 2 and 1 to the superclass in its parameter order. A
 * lock-guarded dirty flag ties invalidateAll, hasPendingBindings and executeBindings together, and
 * with no variables bound the rebind pass only resets it.
 */
package com.epson.fastfoto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.epson.fastfoto.R;

public class FragmentShowScalePhotoBindingImpl extends FragmentShowScalePhotoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot numbers must match the indexes read in the private constructor; the superclass
        // takes the toolbar (slot 2) before the pager (slot 1).
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.viewPagerShowPhoto, 1);
        sViewsWithIds.put(R.id.bottomShareShowPhoto, 2);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentShowScalePhotoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the array size: the root plus the two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentShowScalePhotoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.epson.fastfoto.base.ui.custom.CustomBottomShareToolbar) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's own tag before setRootTag ties this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules a first pass, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag used here.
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
        // Accepts any id and value without storing it and always reports true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the flag under the lock that invalidateAll also takes; nothing else is
            // applied to the views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
