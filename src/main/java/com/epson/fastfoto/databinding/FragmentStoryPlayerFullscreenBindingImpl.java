/*
 * Concrete full-screen player binding. A static table assigns each view id a slot, mapBindings
 * fills an 11-slot array by walking the root view, and the private constructor casts the slots
 * into the parent's fields. There are no expressions, so the dirty-flag cycle only tracks whether
 * a rebind was requested. invalidateAll sets 0x1 and requests one, and executeBindings clears the
 * flags.
 */
package com.epson.fastfoto.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.epson.fastfoto.R;

public class FragmentStoryPlayerFullscreenBindingImpl extends FragmentStoryPlayerFullscreenBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots start at 1 because mapBindings keeps slot 0 for the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.frame_video, 1);
    sViewsWithIds.put(R.id.my_story_video, 2);
    sViewsWithIds.put(R.id.btnPlayVideoStory, 3);
    sViewsWithIds.put(R.id.frame_time_bar, 4);
    sViewsWithIds.put(R.id.seekBar_play_story, 5);
    sViewsWithIds.put(R.id.currentDuration, 6);
    sViewsWithIds.put(R.id.tvMaxDuration, 7);
    sViewsWithIds.put(R.id.cl_toolbar, 8);
    sViewsWithIds.put(R.id.tv_title_story_player, 9);
    sViewsWithIds.put(R.id.ibtn_close_story_player, 10);
  }

  public FragmentStoryPlayerFullscreenBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Eleven slots are the root plus the ten ids above; a new id needs both a put and a larger
    // count.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private FragmentStoryPlayerFullscreenBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The casts read slots from the table, not in argument order: ibtnCloseStoryPlayer takes slot
    // 10 because ibtn_close_story_player was put with 10, and mainPlayStory takes slot 0, the
    // root.
    super(bindingComponent, root, 0
        , (android.widget.ImageButton) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
        , (android.widget.TextView) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.ImageButton) bindings[10]
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.VideoView) bindings[2]
        , (android.widget.SeekBar) bindings[5]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[9]
        );
    // Clears the tag the root carried for mapping.
    this.mainPlayStory.setTag(null);
    setRootTag(root);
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
    // The layout declares no variables, so nothing is stored for any id.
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
        // Clearing the flags is all a rebind does here, since no view has a bound value.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
