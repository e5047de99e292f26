/*
 * Builds the scan settings binding from a laid-out view: seven ids map to slots 1 to 7,
 * mapBindings fills an eight-slot array with the LinearLayout root in slot 0, and the private
 * constructor hands the controls to the parent. No local fields are observed and nothing is bound,
 * so mDirtyFlags is one bit that invalidateAll sets and executeBindings clears.
 */
package com.epson.fastfoto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.epson.fastfoto.R;

public class FragmentScanSettingsBindingImpl extends FragmentScanSettingsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers follow the id order here, not the parent's parameter order; the constructor
        // reorders them.
        sViewsWithIds.put(R.id.rd_300dpi, 1);
        sViewsWithIds.put(R.id.rd_600dpi, 2);
        sViewsWithIds.put(R.id.rd_standard_photo, 3);
        sViewsWithIds.put(R.id.rd_instant_photo, 4);
        sViewsWithIds.put(R.id.rd_panoramic_photo, 5);
        sViewsWithIds.put(R.id.switch_scan_back_of_photo, 6);
        sViewsWithIds.put(R.id.seek_bar_scan_back_photos, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentScanSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentScanSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields; the photo-type buttons are passed as slots 4, 5, 3 (instant,
        // panoramic, standard), and the seek bar, slot 7, goes before the switch, slot 6.
        super(bindingComponent, root, 0
            , (android.widget.RadioButton) bindings[1]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.SeekBar) bindings[7]
            , (android.widget.Switch) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Lets this binding be found later from the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with the single known flag.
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
