/*
 * Fills the scan bottom sheet's four view fields by walking the inflated tree once and putting
 * each identified view in a fixed array slot, with the outermost LinearLayout in slot 0. One dirty
 * bit tells the library whether a rebind is pending. Because the layout has no variables, a rebind
 * only clears that bit.
 */
package com.epson.fastfoto.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.epson.fastfoto.R;

public class BottomSheetScanBindingImpl extends BottomSheetScanBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Three ids take slots 1 to 3, so mapBindings gets a size of 4 once the root slot is
        // included.
        sViewsWithIds.put(R.id.tvNumberPhotos, 1);
        sViewsWithIds.put(R.id.btnScanNextPhotos, 2);
        sViewsWithIds.put(R.id.btnFinish, 3);
    }
    
    private long mDirtyFlags = -1L;
    public BottomSheetScanBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private BottomSheetScanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow field order, so btnFinish comes from slot 3 before btnScanNextPhotos
        // from slot 2.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the layout's marker tag from the root; setRootTag then stores this binding on it.
        this.bottomSheet.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        // Resetting the flag is all a rebind does here, so hasPendingBindings turns false until
        // the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
