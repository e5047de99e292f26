/*
 * Concrete binding for fragment_connect_scanner_infra1, whose root is a RelativeLayout and which
 * has no variables or expressions. It gathers six views by id, passes them to the base
 * constructor, tags the root and sets one dirty flag. executeBindings later clears that flag
 * without changing any view.
 */
package com.epson.fastfoto.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.epson.fastfoto.R;
import com.epson.fastfoto.common.ui.widget.AppBarView;
import com.google.android.material.button.MaterialButton;

public class FragmentConnectScannerInfra1BindingImpl extends FragmentConnectScannerInfra1Binding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appBarView, 1);
    sViewsWithIds.put(R.id.scrollView, 2);
    sViewsWithIds.put(R.id.tvTitle, 3);
    sViewsWithIds.put(R.id.tvMessage, 4);
    sViewsWithIds.put(R.id.ivGuide, 5);
    sViewsWithIds.put(R.id.btnNext, 6);
  }
  // views
  @NonNull
  private final RelativeLayout mboundView0;

  public FragmentConnectScannerInfra1BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Array size 7 is root slot 0 plus the six id slots 1 to 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private FragmentConnectScannerInfra1BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts follow the base constructor's parameter order, not slot order: slot 6 (btnNext) goes
    // second, slot 5 (ivGuide) third and slot 2 (scrollView) fourth. The two TextViews take slots
    // 4 and then 3.
    super(bindingComponent, root, 0
        , (AppBarView) bindings[1]
        , (MaterialButton) bindings[6]
        , (ImageView) bindings[5]
        , (ScrollView) bindings[2]
        , (TextView) bindings[4]
        , (TextView) bindings[3]
        );
    // Here the root is cast to RelativeLayout; changing the layout's root type makes this cast
    // throw ClassCastException.
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Ending with invalidateAll leaves the binding dirty, so hasPendingBindings is true until the
    // first executeBindings.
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
      // Any variable id is accepted and its value dropped, as the layout declares none.
      boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
