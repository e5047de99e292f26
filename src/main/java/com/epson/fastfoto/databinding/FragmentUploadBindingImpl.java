/*
 * Concrete binding for fragment_upload: mapBindings places the root and the four views with ids
 * into a five-slot array, and the constructor casts them into the base fields. A one-bit dirty
 * flag drives a rebind cycle that has no expressions to evaluate. invalidateAll sets the flag and
 * schedules a rebind, hasPendingBindings reports it, and executeBindings only clears it, each
 * under synchronized(this).
 */
package com.epson.fastfoto.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.epson.fastfoto.R;

public class FragmentUploadBindingImpl extends FragmentUploadBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings gets null and every slot holds a plain
        // view.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers drive the casts in the private constructor; for example,
        // R.id.radio_gr_cloud goes to slot 1, which is cast to RadioGroup.
        sViewsWithIds.put(R.id.radio_gr_cloud, 1);
        sViewsWithIds.put(R.id.cb_drop_box, 2);
        sViewsWithIds.put(R.id.cb_google_photo, 3);
        sViewsWithIds.put(R.id.cb_google_drive, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentUploadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the slot count: the root at slot 0 plus the four ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentUploadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable objects are tracked, which matches onFieldChange
        // returning false.
        super(bindingComponent, root, 0
            , (RadioButton) bindings[2]
            , (RadioButton) bindings[4]
            , (RadioButton) bindings[3]
            , (RadioGroup) bindings[1]
            );
        // The root ConstraintLayout has no public field, so it is kept privately from slot 0.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the mapping tag on the root; setRootTag then attaches this binding to root for
        // later bind lookups.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty, so a first, empty pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, the full-invalidate bit.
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
        // The binding has no variables; any id is reported as set and the value is dropped.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, since there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
