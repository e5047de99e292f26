/*
 * Concrete binding for item_logcat that renders a single LogInfo. setItem stores the item and
 * raises dirty bit 0x1, invalidateAll raises bit 0x2, and both request a rebind. executeBindings
 * takes and clears the flags under the instance lock, then, if either bit was set, copies the
 * item's title and subtitle into the two text views and colours both according to
 * getLoadFromCache. All three views are found through their layout tags, because no id map is
 * used.
 */
package com.epson.fastfoto.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.epson.fastfoto.R;
import com.epson.fastfoto.utils.debug.LogInfo;

public class ItemLogcatBindingImpl extends ItemLogcatBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No view is looked up by id.
        sViewsWithIds = null;
    }

    public ItemLogcatBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root layout, the title and the description.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemLogcatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The array holds [0] root, [1] title, [2] description, so the description's index 2 comes
        // before the title's index 1 in this call.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        // Clears the tags on all three views once they have been captured.
        this.itemLogcatLayoutEvent.setTag(null);
        this.tvDescription.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the rebind-everything flag; executeBindings tests it with the same 0x3
                // mask as an item change.
                mDirtyFlags = 0x2L;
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
        // 1 is the binding id of the "item" variable
        if (1 == variableId) {
            // Any value that is not a LogInfo makes this cast throw ClassCastException.
            setItem((LogInfo) variable);
        }
        else {
            // Any other id is reported back as not handled.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable LogInfo Item) {
        // The field is written before the flag is raised, so the pass that requestRebind schedules
        // reads the new item; notifyPropertyChanged(1) informs listeners registered for the item
        // property.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags in one synchronized block means a setItem made during
            // this pass raises its bit again and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mItem is read once into a local so that every value in this pass comes from the same
        // item.
        LogInfo item = mItem;
        boolean itemLoadFromCache = false;
        String itemTitle = null;
        int titleColor = 0;
        int descriptionColor = 0;
        String itemSubTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null item the texts stay null and loadFromCache stays false, so both
                // views get null text in black.
                if (item != null) {
                    itemLoadFromCache = item.getLoadFromCache();
                    itemTitle = item.getTitle();
                    itemSubTitle = item.getSubTitle();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemLoadFromCache) {
                        dirtyFlags |= 0x8L | 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L | 0x10L;
                }
            }

            // Entries loaded from cache are shown greyed out
            titleColor = (itemLoadFromCache) ? getColorFromResource(tvTitle, R.color.gray_abbey) : getColorFromResource(tvTitle, R.color.black);
            // For example, an item with getLoadFromCache() true gives both views
            // R.color.gray_abbey; false gives both R.color.black.
            descriptionColor = (itemLoadFromCache) ? getColorFromResource(tvDescription, R.color.gray_abbey) : getColorFromResource(tvDescription, R.color.black);
        }

        // Views are written under the same mask as the computed values, so a pass with no relevant
        // bit set leaves them untouched.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvDescription, itemSubTitle);
            this.tvDescription.setTextColor(descriptionColor);
            TextViewBindingAdapter.setText(this.tvTitle, itemTitle);
            this.tvTitle.setTextColor(titleColor);
        }
    }

    /**
     * All bits start set; the constructor's invalidateAll call replaces this with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
