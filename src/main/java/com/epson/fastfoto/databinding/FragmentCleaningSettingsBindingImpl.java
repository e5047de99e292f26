/*
 * Connects the cleaning-settings screen's twenty-two named views to the fields of
 * FragmentCleaningSettingsBinding. The static id table tells mapBindings which slot of a 23-slot
 * array receives each view found under the root, and slot 0 holds the root RelativeLayout itself.
 * The private constructor then passes those slots to the superclass and queues a first rebind. The
 * layout has no variables or observed fields, so the only state a rebind touches is mDirtyFlags,
 * which is read and written under this instance's lock.
 */
package com.epson.fastfoto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.epson.fastfoto.R;

public class FragmentCleaningSettingsBindingImpl extends FragmentCleaningSettingsBinding {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each value is the slot that mapBindings fills with the view carrying that id. Every slot
        // must stay below the 23 passed to mapBindings, so adding a view here means raising that
        // count.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guide_title, 1);
        sViewsWithIds.put(R.id.guide_notice, 2);
        sViewsWithIds.put(R.id.guide_text_1, 3);
        sViewsWithIds.put(R.id.guide_image_1, 4);
        sViewsWithIds.put(R.id.guide_text_2, 5);
        sViewsWithIds.put(R.id.guide_image_2, 6);
        sViewsWithIds.put(R.id.guide_text_3, 7);
        sViewsWithIds.put(R.id.guide_image_3, 8);
        sViewsWithIds.put(R.id.guide_text_4, 9);
        sViewsWithIds.put(R.id.guide_image_4, 10);
        sViewsWithIds.put(R.id.guide_text_5, 11);
        sViewsWithIds.put(R.id.guide_image_5, 12);
        sViewsWithIds.put(R.id.guide_text_6, 13);
        sViewsWithIds.put(R.id.guide_image_6, 14);
        sViewsWithIds.put(R.id.guide_text_7, 15);
        sViewsWithIds.put(R.id.guide_image_7, 16);
        sViewsWithIds.put(R.id.guide_text_8, 17);
        sViewsWithIds.put(R.id.guide_image_8, 18);
        sViewsWithIds.put(R.id.guide_text_9, 19);
        sViewsWithIds.put(R.id.guide_image_9, 20);
        sViewsWithIds.put(R.id.guide_text_10, 21);
        sViewsWithIds.put(R.id.guide_image_10, 22);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentCleaningSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is one root slot plus the twenty-two ids above, and the resulting array feeds the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentCleaningSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked. Arguments follow the superclass parameter
        // order, not slot order: slot 22, guide_image_10, comes second, right after slot 4,
        // guide_image_1.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's plain tag is cleared, then setRootTag stores this binding on the root so that
        // a later bind on the same view can return it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This runs last so the rebind it requests sees every field already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means work is pending, and one bit is enough because nothing
                // is bound per variable.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true from construction or invalidateAll until executeBindings clears the
            // flags.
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
        // With no observed fields, no change can request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to evaluate, so a rebind only marks the binding clean.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
