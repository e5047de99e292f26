/*
 * Implements the scanner connect row: it finds the layout's views, tracks what changed in a bit
 * mask, and writes the scanner's name and address into the two text views when the library runs
 * executeBindings. setItem and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings reads and clears the bits under the lock, walks item, scannerInfo and macAddress
 * with a null check at each step, then sets both texts.
 */
package com.epson.fastfoto.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.epson.fastfoto.R;

public class ItemScannerConnectBindingImpl extends ItemScannerConnectBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.top_separator, 3);
    sViewsWithIds.put(R.id.bottom_separator, 4);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  /**
   * Bit 0x1 means the item changed and bit 0x2 means everything must be rebound; the initial -1
   * sets every bit until invalidateAll resets it.
   */
  private long mDirtyFlags = -1L;

  public ItemScannerConnectBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings fills an array of 5 slots, one for the root and one for each of the four views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ItemScannerConnectBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The order follows the slot numbers: bottomSeparator 4, topSeparator 3, tvScannerMacAdd 2,
    // tvScannerName 1.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[4]
        , (android.view.View) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the binding tags that mapBindings used to find these views.
    this.mboundView0.setTag(null);
    this.tvScannerMacAdd.setTag(null);
    this.tvScannerName.setTag(null);
    setRootTag(root);
    // Marks all bindings dirty so that the first pass writes both texts even if setItem is never
    // called; in that case both texts get null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assignment, not OR, because 0x2 already forces a full rebind and earlier bits add
        // nothing.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any bit left set, including 0x1 from a setItem not yet executed, counts as pending.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 1 is handled, by passing it to setItem; any other id returns false so the
    // caller knows it was not taken.
    if (1 == variableId) {
      setItem((com.epson.fastfoto.settings.Scanner) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable com.epson.fastfoto.settings.Scanner Item) {
    this.mItem = Item;
    synchronized(this) {
      // OR keeps a pending 0x2 from invalidateAll; the mask 0x3 in executeBindings then matches
      // either bit.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The binding observes no fields, since the local field count is 0, so no change here triggers
    // a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copy and clear under the lock, so a setItem during the pass sets new bits and causes
      // another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String itemScannerInfoGetMacAddressGetString = null;
    com.epson.fastfoto.settings.Scanner item = mItem;
    com.epson.documentscan.device.MacAddress itemScannerInfoGetMacAddress = null;
    java.lang.String itemScannerInfoGetScannerReplyName = null;
    com.epson.documentscan.device.ScannerInfo itemScannerInfo = null;

    // Example: after construction the flags are 0x2 and 0x2 & 0x3 is nonzero, so the branch runs;
    // it also runs after setItem, which leaves 0x1.
    if ((dirtyFlags & 0x3L) != 0) {



                // Each step reads only when the step before is non-null; a null item, scannerInfo
                // or macAddress leaves the matching texts as null.
                if (item != null) {
                    // read item.scannerInfo
                    itemScannerInfo = item.getScannerInfo();
                }


                if (itemScannerInfo != null) {
                    // read item.scannerInfo.macAddress
                    itemScannerInfoGetMacAddress = itemScannerInfo.getMacAddress();
                    // read item.scannerInfo.scannerReplyName
                    itemScannerInfoGetScannerReplyName = itemScannerInfo.getScannerReplyName();
                }


                if (itemScannerInfoGetMacAddress != null) {
                    // read item.scannerInfo.macAddress.getString(":")
                    itemScannerInfoGetMacAddressGetString = itemScannerInfoGetMacAddress.getString(":");
                }
    }
    // Both texts are written together under the same mask, so the name and address always come
    // from the same item snapshot.
    if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvScannerMacAdd, itemScannerInfoGetMacAddressGetString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvScannerName, itemScannerInfoGetScannerReplyName);
    }
  }
}
