/*
 * Concrete binding for item_story_add_image that finds its views by id once, at construction, and
 * tracks pending work in a single dirty-flag long. The constructor maps the view tree into an
 * array, clears the root's layout tag, registers itself on the root and requests a first rebind.
 * setVariable and onFieldChange store nothing, so executeBindings only clears the flag.
 */
package com.epson.fastfoto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.epson.fastfoto.R;

public class ItemStoryAddImageBindingImpl extends ItemStoryAddImageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is kept for
        // the root, which is why lnRootView comes from bindings[0].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fr_root_view, 1);
        sViewsWithIds.put(R.id.fr_photo, 2);
        sViewsWithIds.put(R.id.iv_photo, 3);
        sViewsWithIds.put(R.id.iv_delete_photo, 4);
        sViewsWithIds.put(R.id.iv_import_photo, 5);
        sViewsWithIds.put(R.id.iv_import_photo_bottom, 6);
    }

    public ItemStoryAddImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 7: the root plus the six ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemStoryAddImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Clears the layout tag that mapBindings used to recognise the root.
        this.lnRootView.setTag(null);
        setRootTag(root);
        // The mDirtyFlags initializer runs right after super(), so the flag is all ones here.
        // invalidateAll lowers it to 1 and requests the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Written under the instance lock so that hasPendingBindings and executeBindings
                // see it. Any non-zero value means a rebind is pending.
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
        boolean variableSet = true;
            // Keeps nothing and returns true for every id and object.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to apply, so a rebind only marks the binding clean and
            // hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
