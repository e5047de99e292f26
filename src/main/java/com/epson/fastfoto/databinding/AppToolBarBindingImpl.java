/*
 * Concrete binding for the shared toolbar layout, built the same way. One pass of mapBindings
 * fills an eleven-slot array, and the constructor casts ten of those slots into the base class's
 * fields and registers the binding on the root. invalidateAll, hasPendingBindings and
 * executeBindings only set, test and clear a single dirty bit.
 */
package com.epson.fastfoto.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.epson.fastfoto.R;

public class AppToolBarBindingImpl extends AppToolBarBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolBarLayout, 1);
    sViewsWithIds.put(R.id.btnBack, 2);
    sViewsWithIds.put(R.id.tvTitle, 3);
    sViewsWithIds.put(R.id.tvEdit, 4);
    sViewsWithIds.put(R.id.frameDoneBtn, 5);
    sViewsWithIds.put(R.id.tvDone, 6);
    sViewsWithIds.put(R.id.tvSave, 7);
    sViewsWithIds.put(R.id.tvSkip, 8);
    sViewsWithIds.put(R.id.expandView, 9);
    sViewsWithIds.put(R.id.disableLayout, 10);
  }
  // views
  @NonNull
  private final FrameLayout mboundView0;

  public AppToolBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eleven slots: slot 0 for the FrameLayout root and slots 1 to 10 for the ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private AppToolBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments are ordered by the base class's field names, not by slot: btnBack's slot 2 comes
    // first, then disableLayout's 10, expandView's 9 (cast only to View), frameDoneBtn's 5 and
    // toolBarLayout's 1, then the text views tvDone 6, tvEdit 4, tvSave 7, tvSkip 8 and tvTitle 3.
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (ConstraintLayout) bindings[10]
        , (View) bindings[9]
        , (FrameLayout) bindings[5]
        , (ConstraintLayout) bindings[1]
        , (TextView) bindings[6]
        , (TextView) bindings[4]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[3]
        );
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty right away, so the first rebind is scheduled as soon as the binding
    // exists.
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
    // The flag is read under the same lock that invalidateAll and executeBindings hold when
    // writing it, so a check never sees a half-done update.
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
    // There are no expressions to evaluate, so executing only clears the dirty bit.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
