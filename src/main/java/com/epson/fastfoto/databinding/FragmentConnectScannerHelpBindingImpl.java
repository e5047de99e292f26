/*
 * Resolves the help screen's twelve id'd views into numbered slots, passes them to the abstract
 * parent and keeps the root RelativeLayout. No variables are bound, so invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear one dirty flag. Construction
 * ends with invalidateAll, so a binding starts with one rebind pending.
 */
package com.epson.fastfoto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.epson.fastfoto.R;

public class FragmentConnectScannerHelpBindingImpl extends FragmentConnectScannerHelpBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers follow the order of the ids in this table, not the field names. For
        // example, tvMessage3 takes slot 7 while tvMessage2 takes slot 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBarView, 1);
        sViewsWithIds.put(R.id.scrollView, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.tvMessage1, 4);
        sViewsWithIds.put(R.id.ivGuide1, 5);
        sViewsWithIds.put(R.id.btnReturnDirectConnection, 6);
        sViewsWithIds.put(R.id.tvMessage3, 7);
        sViewsWithIds.put(R.id.ivGuide3, 8);
        sViewsWithIds.put(R.id.btnReturnFirstStep2, 9);
        sViewsWithIds.put(R.id.tvMessage2, 10);
        sViewsWithIds.put(R.id.ivGuide2, 11);
        sViewsWithIds.put(R.id.btnReturnFirstStep, 12);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootView;

    public FragmentConnectScannerHelpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is twelve ids plus slot 0 for the root. No included layouts are resolved.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentConnectScannerHelpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts each slot to its parent parameter by position. For example,
        // btnReturnDirectConnection is bindings[6], btnReturnFirstStep is bindings[12] and
        // btnReturnFirstStep2 is bindings[9]. Zero local fields means nothing is observed.
        super(bindingComponent, root, 0
            , (com.epson.fastfoto.common.ui.widget.AppBarView) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[12]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ScrollView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            );
        // The root sits in slot 0. Its tag is cleared, and root is then tagged with this binding
        // so the binding can be found from the view.
        this.rootView = (android.widget.RelativeLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        // Sets the flags to 1 and requests a rebind, so the first pass is pending.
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
            // Nonzero flags mean executeBindings has not run since the last invalidateAll.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no variables, clearing the flags is all the bind work there is.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
