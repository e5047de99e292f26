/*
 * Concrete player binding. A static table gives each view id a slot in an array, mapBindings fills
 * that array from the root view, and the private constructor casts the slots into the parent's
 * fields. The layout has no expressions, so the dirty-flag cycle only records whether a rebind was
 * requested. The constructor calls invalidateAll, which sets 0x1 and requests a rebind.
 * executeBindings clears the flags, and hasPendingBindings then reports false until the next
 * invalidateAll.
 */
package com.epson.fastfoto.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.epson.fastfoto.R;

public class FragmentStoryPlayerBindingImpl extends FragmentStoryPlayerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Each id's value is its slot in the array that mapBindings fills; slot 0 is kept for the
    // root, so the ids start at 1.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.main_player, 1);
    sViewsWithIds.put(R.id.frame_video, 2);
    sViewsWithIds.put(R.id.my_story_video, 3);
    sViewsWithIds.put(R.id.btnPlayVideoStory, 4);
    sViewsWithIds.put(R.id.constraintLayout, 5);
    sViewsWithIds.put(R.id.seekBar_play_story, 6);
    sViewsWithIds.put(R.id.currentDuration, 7);
    sViewsWithIds.put(R.id.tvMaxDuration, 8);
    sViewsWithIds.put(R.id.shareToolbar, 9);
  }

  public FragmentStoryPlayerBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The array size of 10 is the root slot plus the nine ids above; adding an id needs both a new
    // put and a larger count.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private FragmentStoryPlayerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The casts follow the slot table, not argument order. For example, btnPlayVideoStory reads
    // slot 4 because its id was put with 4, and mainPlayStory reads slot 0, the root
    // RelativeLayout.
    super(bindingComponent, root, 0
        , (android.widget.ImageButton) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (android.widget.TextView) bindings[7]
        , (android.widget.FrameLayout) bindings[2]
        , (android.widget.RelativeLayout) bindings[0]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.VideoView) bindings[3]
        , (android.widget.SeekBar) bindings[6]
        , (com.epson.fastfoto.base.ui.custom.CustomBottomShareToolbar) bindings[9]
        , (android.widget.TextView) bindings[8]
        );
    // Clears the tag the root carried for mapping.
    this.mainPlayStory.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites rather than ORs, replacing the all-ones initial value with the single flag
        // this layout uses.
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
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
