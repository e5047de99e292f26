/*
 * Builds the search filter bottom sheet binding by walking the inflated tree once and putting each
 * of 34 identified views in a fixed array slot. The views are then handed to the parent
 * constructor by cast. The outermost view takes slot 0 and is kept in a private field instead of a
 * public one. A single dirty bit, guarded by this object's lock, tells the library whether a
 * rebind is pending. Since the layout has no variables or expressions, a rebind does no view work
 * and only clears the bit.
 */
package com.epson.fastfoto.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.epson.fastfoto.R;

public class BottomSheetSelectPhotoSearchFilterBindingImpl extends BottomSheetSelectPhotoSearchFilterBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view id to array slot; slot 0 is reserved for the outermost view, so 34 entries need an
     * array of 35.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_outside, 1);
        sViewsWithIds.put(R.id.root_view, 2);
        sViewsWithIds.put(R.id.tv_cancel, 3);
        sViewsWithIds.put(R.id.tv_done, 4);
        sViewsWithIds.put(R.id.ln_tag_filter_area, 5);
        sViewsWithIds.put(R.id.edt_tag_filter, 6);
        sViewsWithIds.put(R.id.tv_cancel_filter_tag, 7);
        sViewsWithIds.put(R.id.rv_tag_list_selected, 8);
        sViewsWithIds.put(R.id.ln_main_setting, 9);
        sViewsWithIds.put(R.id.fr_scanning_side, 10);
        sViewsWithIds.put(R.id.tv_scanning_side_selected, 11);
        sViewsWithIds.put(R.id.fr_year_selected, 12);
        sViewsWithIds.put(R.id.tv_current_year_selected, 13);
        sViewsWithIds.put(R.id.tv_year_select, 14);
        sViewsWithIds.put(R.id.fr_month_selected, 15);
        sViewsWithIds.put(R.id.tv_current_month_selected, 16);
        sViewsWithIds.put(R.id.tv_month_select, 17);
        sViewsWithIds.put(R.id.fr_sort_type_selected, 18);
        sViewsWithIds.put(R.id.tv_current_sort_type_selected, 19);
        sViewsWithIds.put(R.id.ln_select_side, 20);
        sViewsWithIds.put(R.id.fr_front_and_back_side, 21);
        sViewsWithIds.put(R.id.iv_front_and_back_side, 22);
        sViewsWithIds.put(R.id.fr_front_side_only, 23);
        sViewsWithIds.put(R.id.iv_front_side_only, 24);
        sViewsWithIds.put(R.id.fr_back_side_only, 25);
        sViewsWithIds.put(R.id.iv_back_side_only, 26);
        sViewsWithIds.put(R.id.ln_select_sort_type, 27);
        sViewsWithIds.put(R.id.fr_oldest_first, 28);
        sViewsWithIds.put(R.id.iv_oldest_first, 29);
        sViewsWithIds.put(R.id.fr_newest_first, 30);
        sViewsWithIds.put(R.id.iv_newest_first, 31);
        sViewsWithIds.put(R.id.rv_year_list, 32);
        sViewsWithIds.put(R.id.rv_month_list, 33);
        sViewsWithIds.put(R.id.rv_tag_list, 34);
    }
    
    /**
     * All bits are set at first; invalidateAll in the constructor narrows this to 0x1, and
     * executeBindings later sets it to 0.
     */
    private long mDirtyFlags = -1L;
    /**
     * The layout's outermost view, taken from slot 0; it is separate from the public rootView
     * field, which comes from slot 2.
     */
    private final LinearLayout mboundView0;
    public BottomSheetSelectPhotoSearchFilterBindingImpl(DataBindingComponent bindingComponent, View root) {
        // A size of 35 covers slots 0 through 34, so this count and the table must change together
        // when views are added.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private BottomSheetSelectPhotoSearchFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast takes its slot from the table, so position and slot differ: edt_tag_filter
        // sits in slot 6 but is the first view argument, and view_outside from slot 1 is the last.
        super(bindingComponent, root, 0
            , (com.epson.fastfoto.base.ui.custom.ClearAbleEditText) bindings[6]
            , (android.widget.FrameLayout) bindings[25]
            , (android.widget.FrameLayout) bindings[21]
            , (android.widget.FrameLayout) bindings[23]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.FrameLayout) bindings[30]
            , (android.widget.FrameLayout) bindings[28]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[33]
            , (androidx.recyclerview.widget.RecyclerView) bindings[34]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[32]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the layout's marker tag from the outermost view after mapping; setRootTag then
        // records this binding on the root so later lookups return it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting the bit and then calling requestRebind schedules executeBindings through
                // the library.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true from construction until executeBindings has run, and again after each
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // The layout declares no variables, so the value is not kept and true comes back for any
        // id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observed fields were passed to the base constructor, so no field change is tracked
        // and false is returned.
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind, since there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
}
