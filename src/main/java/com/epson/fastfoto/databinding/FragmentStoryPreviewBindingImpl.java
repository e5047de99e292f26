/*
 * Concrete preview binding. Besides casting the mapped views into its parent, it owns the included
 * bottom sheet binding and keeps that binding's lifecycle and rebinds in step with its own. It
 * tracks two dirty bits: 0x1 for a change reported by the bottom sheet and 0x2 for a full
 * invalidation. invalidateAll sets 0x2 and also invalidates the bottom sheet, and
 * hasPendingBindings checks this binding first and then the bottom sheet. executeBindings clears
 * this binding's flags before running the bottom sheet's pending bindings.
 */
package com.epson.fastfoto.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.epson.fastfoto.BR;
import com.epson.fastfoto.R;

public class FragmentStoryPreviewBindingImpl extends FragmentStoryPreviewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Sized 14 to match the bindings array, so any slot can carry include data.
    sIncludes = new ViewDataBinding.IncludedLayouts(14);
    // Under the root at slot 0, the include named bottom_sheet_story_options goes to slot 1, so
    // mapBindings stores a BottomSheetStoryOptionsBinding there instead of a View.
    sIncludes.setIncludes(0, 
        new String[]{"bottom_sheet_story_options"},
        new int[]{1},
        new int[]{com.epson.fastfoto.R.layout.bottom_sheet_story_options});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.nested_scroll_story_preview, 2);
    sViewsWithIds.put(R.id.constraintMain, 3);
    sViewsWithIds.put(R.id.edtTitleStory, 4);
    sViewsWithIds.put(R.id.frame_gl_texture, 5);
    sViewsWithIds.put(R.id.gl_texture, 6);
    sViewsWithIds.put(R.id.ibtnPlayPause, 7);
    sViewsWithIds.put(R.id.imgThumpPrev, 8);
    sViewsWithIds.put(R.id.progressbar_story, 9);
    sViewsWithIds.put(R.id.tvTimer, 10);
    sViewsWithIds.put(R.id.seekBarPreviewSlideShow, 11);
    sViewsWithIds.put(R.id.tvTimerFull, 12);
    sViewsWithIds.put(R.id.btn_story_options, 13);
  }
  @NonNull
  private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

  public FragmentStoryPreviewBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 14 slots are the root at 0, the included binding at 1 and the twelve ids at 2 through
    // 13.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private FragmentStoryPreviewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 1 reserves local field id 0 for the bottom sheet, which onFieldChange
    // below matches on.
    super(bindingComponent, root, 1
        , (com.epson.fastfoto.databinding.BottomSheetStoryOptionsBinding) bindings[1]
        , (android.widget.TextView) bindings[13]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (android.widget.EditText) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (com.zalverio.gst.photomovieviewer.photomovie.render.GLTextureView) bindings[6]
        , (android.widget.ImageButton) bindings[7]
        , (android.widget.ImageView) bindings[8]
        , (androidx.core.widget.NestedScrollView) bindings[2]
        , (android.widget.ProgressBar) bindings[9]
        , (android.widget.SeekBar) bindings[11]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[12]
        );
    // Links the bottom sheet to this binding so its rebind requests are routed through this one.
    setContainedBinding(this.bottomSheetStory);
    // The root CoordinatorLayout has no field in the parent, so it is kept here, where its mapping
    // tag is cleared.
    this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    // Passes the full invalidation down, so both layouts rebind on the next pass.
    bottomSheetStory.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (bottomSheetStory.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Gives the bottom sheet the same owner, so both bindings follow one lifecycle.
    bottomSheetStory.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeBottomSheetStory((com.epson.fastfoto.databinding.BottomSheetStoryOptionsBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeBottomSheetStory(com.epson.fastfoto.databinding.BottomSheetStoryOptionsBinding BottomSheetStory, int fieldId) {
    switch (fieldId) {
      case BR._all: {
        synchronized(this) {
            // Sets bit 0x1 when the bottom sheet reports that all of its fields changed; any other
            // field id is ignored and returns false.
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    // Runs after this binding's flags are cleared, so the bottom sheet's pending bindings execute
    // within the same pass.
    executeBindingsOn(bottomSheetStory);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): BottomSheetStory
      flag 1 (0x2L): null
    flag mapping end*/
}
