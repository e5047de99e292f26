/*
 * Resolves the direct-help screen's sixteen id'd views into numbered slots, hands them to the
 * abstract parent and keeps the root RelativeLayout. No variables exist, so the bind cycle only
 * tracks a dirty flag. invalidateAll sets it to 1 and requests a rebind, hasPendingBindings
 * reports nonzero, and executeBindings resets it to zero. The constructor ends with invalidateAll,
 * so each new binding starts with a pending rebind.
 */
package com.epson.fastfoto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.epson.fastfoto.R;

public class FragmentConnectScannerHelpDirectBindingImpl extends FragmentConnectScannerHelpDirectBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots follow this table's order. Slot 0 is reserved for the root, so the ids take 1
        // through 16. For example, the accordion header llAccordionBtn is slot 7 and its button
        // btnAccordion is slot 9.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBarView, 1);
        sViewsWithIds.put(R.id.scrollView, 2);
        sViewsWithIds.put(R.id.tvTitle1, 3);
        sViewsWithIds.put(R.id.ivHelp1, 4);
        sViewsWithIds.put(R.id.tvTitle2, 5);
        sViewsWithIds.put(R.id.ivHelp2, 6);
        sViewsWithIds.put(R.id.llAccordionBtn, 7);
        sViewsWithIds.put(R.id.tvTitleAc1, 8);
        sViewsWithIds.put(R.id.btnAccordion, 9);
        sViewsWithIds.put(R.id.llAccordion, 10);
        sViewsWithIds.put(R.id.tvTitleAc2, 11);
        sViewsWithIds.put(R.id.ivHelpAc, 12);
        sViewsWithIds.put(R.id.tvTitle3, 13);
        sViewsWithIds.put(R.id.ivHelp4, 14);
        sViewsWithIds.put(R.id.tvTitle4, 15);
        sViewsWithIds.put(R.id.ivHelp5, 16);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootView;

    public FragmentConnectScannerHelpDirectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is sixteen ids plus the root slot. No included layouts are resolved.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentConnectScannerHelpDirectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the parent parameter at the same position. For example, ivHelp4 is
        // bindings[14] and ivHelpAc is bindings[12], and tvTitleAc1 and tvTitleAc2 are bindings[8]
        // and bindings[11]. Zero local fields means nothing is observed.
        super(bindingComponent, root, 0
            , (com.epson.fastfoto.common.ui.widget.AppBarView) bindings[1]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ScrollView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            );
        // The root in slot 0 is cast to RelativeLayout and its tag cleared. setRootTag then tags
        // root with this binding.
        this.rootView = (android.widget.RelativeLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        // Sets the flags to 1, so hasPendingBindings is true until the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Holds the object lock so the write does not race with hasPendingBindings or
                // executeBindings on another thread.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending; only executeBindings brings it back to zero.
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
            // Clearing the flags is the only bind work, since there are no variables to push into
            // the views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
