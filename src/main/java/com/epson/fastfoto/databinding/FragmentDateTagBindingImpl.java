/*
 * Concrete binding for the date-tag layout. It locates the layout's views by id, hands them to the
 * abstract parent and keeps a one-bit dirty flag. The layout has no variables or observed fields,
 * so the binding cycle only sets and clears that flag: invalidateAll marks it and requests a
 * rebind, hasPendingBindings reads it, and executeBindings resets it.
 */
package com.epson.fastfoto.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.epson.fastfoto.R;

public class FragmentDateTagBindingImpl extends FragmentDateTagBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots run from 1 to 11. Slot 0 is reserved for the root view, which is why the root's
        // own id does not appear here.
        sViewsWithIds.put(R.id.title_tell_about_photo, 1);
        sViewsWithIds.put(R.id.msg_tell_about_photo, 2);
        sViewsWithIds.put(R.id.ll_input, 3);
        sViewsWithIds.put(R.id.divider, 4);
        sViewsWithIds.put(R.id.spinnerYears, 5);
        sViewsWithIds.put(R.id.tvYearTemp, 6);
        sViewsWithIds.put(R.id.divider_1, 7);
        sViewsWithIds.put(R.id.spinnerMonths, 8);
        sViewsWithIds.put(R.id.tvMonthTemp, 9);
        sViewsWithIds.put(R.id.edtSubject, 10);
        sViewsWithIds.put(R.id.tv_tag_title, 11);
    }

    public FragmentDateTagBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 12 slots cover the root at slot 0 plus the 11 ids in the static table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentDateTagBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With zero observable local fields, only the casts matter. bindings[0], the root, becomes
        // the parent's main field.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[7]
            , (android.widget.AutoCompleteTextView) bindings[10]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Spinner) bindings[8]
            , (android.widget.Spinner) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the root's tag before setRootTag stores this binding on root for later lookup.
        this.main.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit. This call from the constructor replaces the field's
                // all-ones initial value.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
            // After this reset, hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
