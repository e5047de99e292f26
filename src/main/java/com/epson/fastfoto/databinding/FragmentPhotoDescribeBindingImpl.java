/*
 * Builds the describe-photo binding by walking the inflated tree once. Each view with an id is
 * placed into a 21-slot array at the index given by sViewsWithIds, and the constructor passes
 * those slots to the parent class's fields. The layout declares no variables, observes no fields
 * and includes no other layouts, so the rebind cycle only sets and clears flags. invalidateAll
 * sets one dirty bit and requests a rebind, and executeBindings clears the bits. mDirtyFlags is
 * the only mutable state, and it is read and written while holding this object's lock.
 */
package com.epson.fastfoto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.epson.fastfoto.R;

public class FragmentPhotoDescribeBindingImpl extends FragmentPhotoDescribeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Index 0 is reserved for the root view, so ids map to 1 through 20. These numbers must
        // match the bindings[] indexes read in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.main, 1);
        sViewsWithIds.put(R.id.title_place_photo, 2);
        sViewsWithIds.put(R.id.msg_place_photo, 3);
        sViewsWithIds.put(R.id.img_dialog_before_scan, 4);
        sViewsWithIds.put(R.id.divider_main, 5);
        sViewsWithIds.put(R.id.title_tell_about_photo, 6);
        sViewsWithIds.put(R.id.msg_tell_about_photo, 7);
        sViewsWithIds.put(R.id.ll_input, 8);
        sViewsWithIds.put(R.id.divider, 9);
        sViewsWithIds.put(R.id.spinnerYears, 10);
        sViewsWithIds.put(R.id.tvYearTemp, 11);
        sViewsWithIds.put(R.id.divider_1, 12);
        sViewsWithIds.put(R.id.spinnerMonths, 13);
        sViewsWithIds.put(R.id.tvMonthTemp, 14);
        sViewsWithIds.put(R.id.tvMonth, 15);
        sViewsWithIds.put(R.id.dropdownAutoCompleteTextView, 16);
        sViewsWithIds.put(R.id.edtSubject, 17);
        sViewsWithIds.put(R.id.tv_tag_title, 18);
        sViewsWithIds.put(R.id.btnAdvanceOption, 19);
        sViewsWithIds.put(R.id.btnStart, 20);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentPhotoDescribeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is one slot for the root at index 0 plus the 20 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentPhotoDescribeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing is observed. Each cast depends on the view
        // type at that slot: for example, slot 19 (btnAdvanceOption) must be a FrameLayout and
        // slot 20 must be a Button.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.Button) bindings[20]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[5]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.MultiAutoCompleteTextView) bindings[17]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.Spinner) bindings[13]
            , (android.widget.Spinner) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[11]
            );
        // The root sits in slot 0 and has no id entry, so it is kept here rather than in a parent
        // field.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so the library can find it again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings return true until executeBindings
                // runs.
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
        boolean variableSet = true;
            // There are no variables, so every id is reported as set and nothing is stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // No observables are registered, so this always returns false and no change marks the
        // binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no binding expressions, so clearing the flags is the whole rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
