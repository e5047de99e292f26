/*
 * Concrete binding for the story options bottom sheet: it locates the layout's views once, passes
 * them to the parent's constructor, and tracks rebind requests with a one-bit dirty flag. The
 * layout has no variables or observables, so a binding pass only clears that flag.
 */
package com.epson.fastfoto.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.epson.fastfoto.R;

public class BottomSheetStoryOptionsBindingImpl extends BottomSheetStoryOptionsBinding {

  /**
   * No included layouts need bindings of their own, so none are given to mapBindings.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps each view id to its slot in the bindings array; slot 0 holds the root layout, so the
    // ids start at 1.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.view_topline, 1);
    sViewsWithIds.put(R.id.cl_top_story_options, 2);
    sViewsWithIds.put(R.id.btn_back_story_options, 3);
    sViewsWithIds.put(R.id.tv_bottom_sheet_title, 4);
    sViewsWithIds.put(R.id.btnCloseOption, 5);
    sViewsWithIds.put(R.id.view_bottom_top_bar_divider, 6);
    sViewsWithIds.put(R.id.view_bottom_top_recycleview_divider, 7);
    sViewsWithIds.put(R.id.bottom_sheet_recycler, 8);
    sViewsWithIds.put(R.id.divider, 9);
  }

  public BottomSheetStoryOptionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 10 slots hold the root plus the nine ids above; a new id needs this size raised, or its slot
    // falls outside the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private BottomSheetStoryOptionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each slot is cast to the field type the parent expects, so the slot numbers here must match
    // those in sViewsWithIds.
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ImageButton) bindings[3]
        , (android.widget.ImageButton) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (android.view.View) bindings[9]
        , (android.widget.TextView) bindings[4]
        , (android.view.View) bindings[6]
        , (android.view.View) bindings[7]
        , (android.view.View) bindings[1]
        );
    // Clears the layout marker tag the root carried from inflation; setRootTag then records this
    // binding on the root view so it can be found from the view later.
    this.bottomSheetStoryOptionsLayout.setTag(null);
    setRootTag(root);
    // The dirty field starts with every bit set; invalidateAll narrows it to the one bit in use
    // and schedules the first pass.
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
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Accepts any id and reports it as set, without storing the value.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no change can ask for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flag is the whole pass; hasPendingBindings then reports false until
      // invalidateAll runs again.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
