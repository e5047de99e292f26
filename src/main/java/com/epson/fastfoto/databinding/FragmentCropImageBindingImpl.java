/*
 * Concrete binding for the crop-image layout. It maps the layout's views into an array by id,
 * passes them to the abstract parent's constructor and tracks a single dirty flag. The layout
 * declares no variables or observable fields, so setVariable, onFieldChange and executeBindings do
 * no binding work. They only keep ViewDataBinding's dirty-flag cycle: invalidateAll marks the
 * binding dirty and requests a rebind, hasPendingBindings reads the flag, and executeBindings
 * clears it.
 */
package com.epson.fastfoto.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.epson.fastfoto.R;

public class FragmentCropImageBindingImpl extends FragmentCropImageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Assigns each id a slot in the bindings array. Slot 0 is reserved for the root view,
        // which is why numbering starts at 1.
        sViewsWithIds.put(R.id.relative_toolbar, 1);
        sViewsWithIds.put(R.id.btnCancelEditImage, 2);
        sViewsWithIds.put(R.id.btnCropImage, 3);
        sViewsWithIds.put(R.id.blue_line, 4);
        sViewsWithIds.put(R.id.containerCropImage, 5);
        sViewsWithIds.put(R.id.cropImage, 6);
        sViewsWithIds.put(R.id.container_rotate, 7);
        sViewsWithIds.put(R.id.ll_rotate_left, 8);
        sViewsWithIds.put(R.id.imvRotateLeft, 9);
        sViewsWithIds.put(R.id.tvLeft, 10);
        sViewsWithIds.put(R.id.ll_rotate_right, 11);
        sViewsWithIds.put(R.id.imvRotateRight, 12);
        sViewsWithIds.put(R.id.tvRight, 13);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public FragmentCropImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 14 is one slot for the root plus the 13 ids in the static table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentCropImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields. Each cast takes the view from the slot its id
        // was given in the static table; for example, blue_line comes from slot 4 and
        // relative_toolbar from slot 1.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (com.yalantis.ucrop.view.UCropView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag, after which setRootTag records this binding on root so the view
        // can later be mapped back to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit used. Any nonzero value makes hasPendingBindings report true
                // until executeBindings runs.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
            // Resetting to zero is all this layout needs, because there are no expressions to
            // evaluate. The field starts with every bit set, but the constructor's invalidateAll
            // call narrows it to 0x1 before any binding runs.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
