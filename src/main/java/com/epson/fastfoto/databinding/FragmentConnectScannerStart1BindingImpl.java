/*
 * Concrete binding for the first connection-start layout. It pulls the root LinearLayout, the
 * AppBarView and the MaterialButton out of the inflated tree, passing the last two to the abstract
 * parent. Because no data is bound, a single dirty flag is the only state.
 */
package com.epson.fastfoto.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.epson.fastfoto.R;
import com.epson.fastfoto.common.ui.widget.AppBarView;
import com.google.android.material.button.MaterialButton;

public class FragmentConnectScannerStart1BindingImpl extends FragmentConnectScannerStart1Binding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appBarView, 1);
    // Slots 1 and 2 must match the casts in the private constructor; swapping either side would
    // cast the wrong view.
    sViewsWithIds.put(R.id.btnNext, 2);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public FragmentConnectScannerStart1BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: the root at 0, the app bar at 1 and the button at 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private FragmentConnectScannerStart1BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppBarView) bindings[1]
        , (MaterialButton) bindings[2]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Drops the layout tag on the root once mapBindings has found the views.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the flags from all ones to 1 and requests a rebind, so hasPendingBindings stays true
    // until executeBindings zeroes them.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One dirty bit covers everything, because this layout has no variables or expressions.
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
    // No field is observed, so a change never triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // There are no expressions to evaluate, so executing only clears the dirty bit.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
