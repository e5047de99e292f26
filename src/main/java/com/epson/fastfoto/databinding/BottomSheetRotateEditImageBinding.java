/*
 * Exposes the views of the bottom_sheet_rotate_edit_image layout as public final fields, and
 * offers static ways to get them by inflating that layout or by binding a view tree already
 * inflated from it. Calls without a component argument fetch the default component from
 * DataBindingUtil and forward to the deprecated overloads. Those pass this layout id to
 * ViewDataBinding, and the library then builds the concrete subclass that fills these fields
 * through the protected constructor.
 */
package com.epson.fastfoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.epson.fastfoto.R;

public abstract class BottomSheetRotateEditImageBinding extends ViewDataBinding {

    public final ConstraintLayout bottomSheetLayout;
    public final ImageView imvRotateLeft;
    public final ImageView imvRotateRight;
    public final LinearLayout llRotateLeft;
    public final LinearLayout llRotateRight;
    public final TextView tvLeft;
    public final TextView tvRight;

    /**
     * The base constructor stores the component and root first, then each field is set once from
     * the views the subclass located.
     */
    protected BottomSheetRotateEditImageBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout bottomSheetLayout, ImageView imvRotateLeft, ImageView imvRotateRight, LinearLayout llRotateLeft, LinearLayout llRotateRight, TextView tvLeft, TextView tvRight) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomSheetLayout = bottomSheetLayout;
        this.imvRotateLeft = imvRotateLeft;
        this.imvRotateRight = imvRotateRight;
        this.llRotateLeft = llRotateLeft;
        this.llRotateRight = llRotateRight;
        this.tvLeft = tvLeft;
        this.tvRight = tvRight;
    }

    
    

    
	public static BottomSheetRotateEditImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
    @Deprecated
    public static BottomSheetRotateEditImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<BottomSheetRotateEditImageBinding>inflateInternal(inflater, R.layout.bottom_sheet_rotate_edit_image, root, attachToRoot, component);
    }
    
    
	public static BottomSheetRotateEditImageBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
    @Deprecated
    public static BottomSheetRotateEditImageBinding inflate(LayoutInflater inflater, Object component) {
        // A null parent with attachToRoot false gives a detached tree, so the root has no parent
        // layout params until the caller adds it to a container.
        return ViewDataBinding.<BottomSheetRotateEditImageBinding>inflateInternal(inflater, R.layout.bottom_sheet_rotate_edit_image, null, false, component);
    }
    
    
	public static BottomSheetRotateEditImageBinding bind(View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}
    @Deprecated
    public static BottomSheetRotateEditImageBinding bind(View view, Object component) {
        // The view should be the root of a tree inflated from this same layout, since the library
        // lookup is keyed by this layout id and the cast assumes the result is this type.
        return (BottomSheetRotateEditImageBinding)bind(component, view, R.layout.bottom_sheet_rotate_edit_image);
    }
}
