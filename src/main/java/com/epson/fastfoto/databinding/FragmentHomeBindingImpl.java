/*
 * Connects the home screen layout to FragmentHomeBinding. A static table assigns slots 1 to 19 to
 * view ids, and mapBindings collects those views plus the root into a 20-entry array. The private
 * constructor casts each slot to its widget type, including several SquareImageView instances, and
 * passes them to the superclass in that class's parameter order. A single dirty-flag word, guarded
 * by synchronized(this), tracks pending rebinds: invalidateAll sets it, executeBindings clears it,
 * and hasPendingBindings reports whether it is nonzero. No variables or observable fields affect
 * it.
 */
package com.epson.fastfoto.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.epson.fastfoto.R;

@SuppressWarnings("unchecked")
public class FragmentHomeBindingImpl extends FragmentHomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id gets a distinct slot from 1 upward; slot 0 is taken by the root LinearLayout.
        sViewsWithIds.put(R.id.lnTitle, 1);
        sViewsWithIds.put(R.id.lnAddScanner, 2);
        sViewsWithIds.put(R.id.ivPlus, 3);
        sViewsWithIds.put(R.id.setupScanner, 4);
        sViewsWithIds.put(R.id.ivScanner, 5);
        sViewsWithIds.put(R.id.tvDeviceName, 6);
        sViewsWithIds.put(R.id.btnDeviceStatus, 7);
        sViewsWithIds.put(R.id.tvDeviceStatus, 8);
        sViewsWithIds.put(R.id.layout_scan, 9);
        sViewsWithIds.put(R.id.iv_scan_photo, 10);
        sViewsWithIds.put(R.id.lnSelectPhoto, 11);
        sViewsWithIds.put(R.id.iv_view_share_photo, 12);
        sViewsWithIds.put(R.id.to_create_story_fragment, 13);
        sViewsWithIds.put(R.id.iv_create_story, 14);
        sViewsWithIds.put(R.id.tv_create_story, 15);
        sViewsWithIds.put(R.id.tv_create_story_subtitle, 16);
        sViewsWithIds.put(R.id.to_create_story_fragment_from_ImageView, 17);
        sViewsWithIds.put(R.id.btnInfo, 18);
        sViewsWithIds.put(R.id.btnSetting, 19);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 = the root in slot 0 plus the 19 id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Every slot from 1 to 19 is used exactly once, in the superclass parameter order rather
        // than slot order: slot 7 (btnDeviceStatus) comes first as an ImageView, slots 18 and 19
        // (btnInfo, btnSetting) are cast to TextView, and slots 14, 3, 10, 5 and 12 are cast to
        // SquareImageView. A cast fails at construction if the layout's view type differs.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (com.epson.fastfoto.base.ui.SquareImageView) bindings[14]
            , (com.epson.fastfoto.base.ui.SquareImageView) bindings[3]
            , (com.epson.fastfoto.base.ui.SquareImageView) bindings[10]
            , (com.epson.fastfoto.base.ui.SquareImageView) bindings[5]
            , (com.epson.fastfoto.base.ui.SquareImageView) bindings[12]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings used to recognise this root.
        this.mboundView0.setTag(null);
        // Stores the binding on the root view for later lookup.
        setRootTag(root);
        // Starts with a pending pass so the first executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is ever set.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero, including the initial all-ones value, means a pass is pending.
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
            // Nothing is bound from variables, so the pass only clears the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
