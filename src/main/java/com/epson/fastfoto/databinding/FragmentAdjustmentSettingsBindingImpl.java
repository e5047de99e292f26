/*
 * Wraps the inflated adjustment-settings layout. It finds the root LinearLayout and twelve views
 * by id, then hands them to the superclass as typed fields. The layout has no binding variables or
 * observed fields, so the dirty flag only records that a first binding pass is pending and is
 * cleared when executeBindings runs. No view property is set from code here.
 */
package com.epson.fastfoto.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.epson.fastfoto.R;

public class FragmentAdjustmentSettingsBindingImpl extends FragmentAdjustmentSettingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so
        // these entries fill slots 1 to 12.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.seekBarBrightness, 1);
        sViewsWithIds.put(R.id.tvBrightnessValue, 2);
        sViewsWithIds.put(R.id.btnFrontSideMinus, 3);
        sViewsWithIds.put(R.id.tvFrontSideValue, 4);
        sViewsWithIds.put(R.id.btnFrontSidePlus, 5);
        sViewsWithIds.put(R.id.btnBackSideMinus, 6);
        sViewsWithIds.put(R.id.tvBackSideValue, 7);
        sViewsWithIds.put(R.id.btnBackSidePlus, 8);
        sViewsWithIds.put(R.id.seekBarFeedingDirection, 9);
        sViewsWithIds.put(R.id.tvFeedingDirectionValue, 10);
        sViewsWithIds.put(R.id.btnSet, 11);
        sViewsWithIds.put(R.id.btnReset, 12);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentAdjustmentSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the root slot plus the twelve ids mapped above, so this count must grow if an id
        // is added to the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentAdjustmentSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast takes a slot from the table above, in the order the superclass constructor
        // declares its parameters rather than slot order; for example, slot 6 (btnBackSideMinus)
        // is passed first. The local field count is 0 because nothing is observed.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[11]
            , (android.widget.SeekBar) bindings[1]
            , (android.widget.SeekBar) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag once the view has been mapped.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first binding pass; with no variables it only resets the dirty flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag and means a rebind is needed; there are no variable or
                // field bits.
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
        // Reports every variable id as accepted even though the layout declares none, so a caller
        // setting a variable gets true and nothing changes.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the pending state, since there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
