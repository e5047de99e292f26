/*
 * Exposes the four views of the bottom_sheet_scan layout as public final fields: the sheet
 * container, two buttons and a text view. Static inflate and bind calls without a component fetch
 * the default component from DataBindingUtil and forward to deprecated overloads. Those overloads
 * pass this layout id to ViewDataBinding, which builds the concrete subclass that fills the fields
 * through the protected constructor.
 */
package com.epson.fastfoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.epson.fastfoto.R;

public abstract class BottomSheetScanBinding extends ViewDataBinding {

    public final LinearLayout bottomSheet;
    public final Button btnFinish;
    public final Button btnScanNextPhotos;
    public final TextView tvNumberPhotos;

    /**
     * The base constructor stores the component and root first; the subclass supplies the count of
     * observed fields.
     */
    protected BottomSheetScanBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout bottomSheet, Button btnFinish, Button btnScanNextPhotos, TextView tvNumberPhotos) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomSheet = bottomSheet;
        this.btnFinish = btnFinish;
        this.btnScanNextPhotos = btnScanNextPhotos;
        this.tvNumberPhotos = tvNumberPhotos;
    }

    
    

    
	public static BottomSheetScanBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
    @Deprecated
    public static BottomSheetScanBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<BottomSheetScanBinding>inflateInternal(inflater, R.layout.bottom_sheet_scan, root, attachToRoot, component);
    }
    
    
	public static BottomSheetScanBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
    @Deprecated
    public static BottomSheetScanBinding inflate(LayoutInflater inflater, Object component) {
        // A null parent with attachToRoot false gives a detached tree without parent layout
        // params.
        return ViewDataBinding.<BottomSheetScanBinding>inflateInternal(inflater, R.layout.bottom_sheet_scan, null, false, component);
    }
    
    
	public static BottomSheetScanBinding bind(View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}
    @Deprecated
    public static BottomSheetScanBinding bind(View view, Object component) {
        // Expects the root of a tree inflated from bottom_sheet_scan, since the lookup is keyed by
        // that layout id.
        return (BottomSheetScanBinding)bind(component, view, R.layout.bottom_sheet_scan);
    }
}
