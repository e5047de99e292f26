/*
 * Wraps the advanced-settings layout: a ScrollView root holding two LinearLayouts, each including
 * a child layout whose binding is kept as a field, plus a layout and three switches found by id.
 * The two child bindings are handled as local fields 0 and 1, so a change reported by either sets
 * its own dirty bit here. Invalidation, pending checks, the lifecycle owner and the binding pass
 * are all forwarded to both children. The layout has no variables, so executeBindings only clears
 * the flags and runs the children's passes.
 */
package com.epson.fastfoto.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.epson.fastfoto.R;

public class FragmentAdvanceSettingBindingImpl extends FragmentAdvanceSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots: 0 to 2 for the root and its two LinearLayouts, 3 and 4 for the included
        // bindings, and 5 to 8 for the views mapped by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The LinearLayout in slot 1 includes fragment_enhancement_settings, whose binding lands
        // in slot 3; likewise slot 2 includes fragment_scan_settings, whose binding lands in slot
        // 4.
        sIncludes.setIncludes(1, 
            new String[] {"fragment_enhancement_settings"},
            new int[] {3},
            new int[] {R.layout.fragment_enhancement_settings});
        sIncludes.setIncludes(2, 
            new String[] {"fragment_scan_settings"},
            new int[] {4},
            new int[] {R.layout.fragment_scan_settings});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_auto_correction, 5);
        sViewsWithIds.put(R.id.chk_auto_rotation, 6);
        sViewsWithIds.put(R.id.chk_curled_photo, 7);
        sViewsWithIds.put(R.id.chk_reduce_lines, 8);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    public FragmentAdvanceSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentAdvanceSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves ids 0 and 1 for the two included bindings that
        // onFieldChange dispatches on.
        super(bindingComponent, root, 2
            , (android.widget.Switch) bindings[6]
            , (android.widget.Switch) bindings[7]
            , (android.widget.Switch) bindings[8]
            , (com.epson.fastfoto.databinding.FragmentEnhancementSettingsBinding) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (com.epson.fastfoto.databinding.FragmentScanSettingsBinding) bindings[4]
            );
        // Registers the enhancement binding as contained in this one, so it is treated as part of
        // this binding rather than bound on its own.
        setContainedBinding(this.enhancementSettings);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        setContainedBinding(this.scanSettings);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the bit above the two child bits 0x1 and 0x2 and marks a rebind of this
                // binding itself.
                mDirtyFlags = 0x4L;
        }
        // The children are invalidated too, because this binding runs their passes from
        // executeBindings.
        enhancementSettings.invalidateAll();
        scanSettings.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts as pending here, even when this binding's own flags
        // are clear.
        if (enhancementSettings.hasPendingBindings()) {
            return true;
        }
        if (scanSettings.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to both children so that all three bindings share one lifecycle.
        enhancementSettings.setLifecycleOwner(lifecycleOwner);
        scanSettings.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the enhancement binding and 1 is the scan binding, matching the count of 2
        // given to the superclass; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeEnhancementSettings((com.epson.fastfoto.databinding.FragmentEnhancementSettingsBinding) object, fieldId);
            case 1 :
                return onChangeScanSettings((com.epson.fastfoto.databinding.FragmentScanSettingsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEnhancementSettings(com.epson.fastfoto.databinding.FragmentEnhancementSettingsBinding EnhancementSettings, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true; any other field id leaves the flags
        // unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeScanSettings(com.epson.fastfoto.databinding.FragmentScanSettingsBinding ScanSettings, int fieldId) {
        // Same rule for the scan binding, using bit 0x2.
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
            // Clears all three bits before the children run, so a change reported during their
            // passes sets a fresh bit.
            mDirtyFlags = 0;
        }
        // Runs the enhancement pass first, then the scan pass.
        executeBindingsOn(enhancementSettings);
        executeBindingsOn(scanSettings);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
