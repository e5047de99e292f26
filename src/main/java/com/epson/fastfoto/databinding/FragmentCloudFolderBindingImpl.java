/*
 * Fills FragmentCloudFolderBinding's view fields for the cloud-folder layout. mapBindings walks
 * the root and stores each view whose id is in sViewsWithIds at its mapped slot, with slot 0
 * holding the root ConstraintLayout. The layout binds no variables, so invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear mDirtyFlags under this
 * instance's lock.
 */
package com.epson.fastfoto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.epson.fastfoto.R;

public class FragmentCloudFolderBindingImpl extends FragmentCloudFolderBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots run from 1 to 10, and any new id needs a slot below the array size passed in the
        // public constructor.
        sViewsWithIds.put(R.id.tv_select_folder, 1);
        sViewsWithIds.put(R.id.img_cloud_label, 2);
        sViewsWithIds.put(R.id.layout_folder_directory, 3);
        sViewsWithIds.put(R.id.btn_back_previous_folder, 4);
        sViewsWithIds.put(R.id.tv_folder_directory, 5);
        sViewsWithIds.put(R.id.progressbar_cloud_folder, 6);
        sViewsWithIds.put(R.id.list_folder_recycler, 7);
        sViewsWithIds.put(R.id.bottom_navigation, 8);
        sViewsWithIds.put(R.id.google_sign_in_button, 9);
        sViewsWithIds.put(R.id.sign_in_button, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentCloudFolderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 covers slot 0 plus the ten mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentCloudFolderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts are ordered by the superclass parameters, so bottom_navigation's slot 8 comes
        // first and tv_select_folder's slot 1 comes last. A mismatched cast here fails with
        // ClassCastException at construction.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.ImageButton) bindings[4]
            , (com.google.android.gms.common.SignInButton) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.ProgressBar) bindings[6]
            , (androidx.appcompat.widget.AppCompatButton) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests the first rebind only after all fields are set.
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
            // Stays nonzero until executeBindings runs after construction or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id because the layout declares no variables to set.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
