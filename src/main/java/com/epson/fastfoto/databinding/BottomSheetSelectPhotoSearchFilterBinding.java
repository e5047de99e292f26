/*
 * Exposes the views of the bottom_sheet_select_photo_search_filter layout as thirty-four public
 * final fields. It offers static ways to get them by inflating that layout or by binding an
 * existing tree inflated from it. The fields cover a tag filter area, panels for scanning side,
 * year, month and sort type, option rows with their image views, and four lists. Calls without a
 * component fetch the default one from DataBindingUtil and forward to deprecated overloads that
 * pass the layout id to ViewDataBinding. The library then builds the subclass that fills these
 * fields through the protected constructor.
 */
package com.epson.fastfoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.epson.fastfoto.R;
import com.epson.fastfoto.base.ui.custom.ClearAbleEditText;

/**
 * Instances come only from the library through the static methods below, since the class is
 * abstract and its constructor protected.
 */
public abstract class BottomSheetSelectPhotoSearchFilterBinding extends ViewDataBinding {

    /**
     * Typed as the app's ClearAbleEditText, so the view with this id must be that type or the
     * subclass cast fails at construction.
     */
    public final ClearAbleEditText edtTagFilter;
    public final FrameLayout frBackSideOnly;
    public final FrameLayout frFrontAndBackSide;
    public final FrameLayout frFrontSideOnly;
    public final FrameLayout frMonthSelected;
    public final FrameLayout frNewestFirst;
    public final FrameLayout frOldestFirst;
    public final FrameLayout frScanningSide;
    public final FrameLayout frSortTypeSelected;
    public final FrameLayout frYearSelected;
    public final ImageView ivBackSideOnly;
    public final ImageView ivFrontAndBackSide;
    public final ImageView ivFrontSideOnly;
    public final ImageView ivNewestFirst;
    public final ImageView ivOldestFirst;
    public final LinearLayout lnMainSetting;
    public final LinearLayout lnSelectSide;
    public final LinearLayout lnSelectSortType;
    public final LinearLayout lnTagFilterArea;
    /**
     * Holds the view with id root_view found inside the tree; it is not the outermost view
     * returned by getRoot().
     */
    public final LinearLayout rootView;
    public final RecyclerView rvMonthList;
    public final RecyclerView rvTagList;
    public final RecyclerView rvTagListSelected;
    public final RecyclerView rvYearList;
    public final TextView tvCancel;
    public final TextView tvCancelFilterTag;
    public final TextView tvCurrentMonthSelected;
    public final TextView tvCurrentSortTypeSelected;
    public final TextView tvCurrentYearSelected;
    public final TextView tvDone;
    public final TextView tvMonthSelect;
    public final TextView tvScanningSideSelected;
    public final TextView tvYearSelect;
    /**
     * Typed only as View, so callers get no widget-specific methods through this field.
     */
    public final View viewOutside;

    /**
     * Parameters follow field order, not layout order, and each field is set once after the base
     * constructor has stored the component and root.
     */
    protected BottomSheetSelectPhotoSearchFilterBinding(Object _bindingComponent, View _root, int _localFieldCount, ClearAbleEditText edtTagFilter, FrameLayout frBackSideOnly, FrameLayout frFrontAndBackSide, FrameLayout frFrontSideOnly, FrameLayout frMonthSelected, FrameLayout frNewestFirst, FrameLayout frOldestFirst, FrameLayout frScanningSide, FrameLayout frSortTypeSelected, FrameLayout frYearSelected, ImageView ivBackSideOnly, ImageView ivFrontAndBackSide, ImageView ivFrontSideOnly, ImageView ivNewestFirst, ImageView ivOldestFirst, LinearLayout lnMainSetting, LinearLayout lnSelectSide, LinearLayout lnSelectSortType, LinearLayout lnTagFilterArea, LinearLayout rootView, RecyclerView rvMonthList, RecyclerView rvTagList, RecyclerView rvTagListSelected, RecyclerView rvYearList, TextView tvCancel, TextView tvCancelFilterTag, TextView tvCurrentMonthSelected, TextView tvCurrentSortTypeSelected, TextView tvCurrentYearSelected, TextView tvDone, TextView tvMonthSelect, TextView tvScanningSideSelected, TextView tvYearSelect, View viewOutside) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edtTagFilter = edtTagFilter;
        this.frBackSideOnly = frBackSideOnly;
        this.frFrontAndBackSide = frFrontAndBackSide;
        this.frFrontSideOnly = frFrontSideOnly;
        this.frMonthSelected = frMonthSelected;
        this.frNewestFirst = frNewestFirst;
        this.frOldestFirst = frOldestFirst;
        this.frScanningSide = frScanningSide;
        this.frSortTypeSelected = frSortTypeSelected;
        this.frYearSelected = frYearSelected;
        this.ivBackSideOnly = ivBackSideOnly;
        this.ivFrontAndBackSide = ivFrontAndBackSide;
        this.ivFrontSideOnly = ivFrontSideOnly;
        this.ivNewestFirst = ivNewestFirst;
        this.ivOldestFirst = ivOldestFirst;
        this.lnMainSetting = lnMainSetting;
        this.lnSelectSide = lnSelectSide;
        this.lnSelectSortType = lnSelectSortType;
        this.lnTagFilterArea = lnTagFilterArea;
        this.rootView = rootView;
        this.rvMonthList = rvMonthList;
        this.rvTagList = rvTagList;
        this.rvTagListSelected = rvTagListSelected;
        this.rvYearList = rvYearList;
        this.tvCancel = tvCancel;
        this.tvCancelFilterTag = tvCancelFilterTag;
        this.tvCurrentMonthSelected = tvCurrentMonthSelected;
        this.tvCurrentSortTypeSelected = tvCurrentSortTypeSelected;
        this.tvCurrentYearSelected = tvCurrentYearSelected;
        this.tvDone = tvDone;
        this.tvMonthSelect = tvMonthSelect;
        this.tvScanningSideSelected = tvScanningSideSelected;
        this.tvYearSelect = tvYearSelect;
        this.viewOutside = viewOutside;
    }

    
    

    
	/**
	 * Uses the default component; with attachToRoot true the tree is added to root, otherwise root
	 * only supplies layout params.
	 */
	public static BottomSheetSelectPhotoSearchFilterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
    @Deprecated
    public static BottomSheetSelectPhotoSearchFilterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates this layout id and returns the binding created for the new
        // tree.
        return ViewDataBinding.<BottomSheetSelectPhotoSearchFilterBinding>inflateInternal(inflater, R.layout.bottom_sheet_select_photo_search_filter, root, attachToRoot, component);
    }
    
    
	/**
	 * No parent is given, for callers that add the root view to a container themselves.
	 */
	public static BottomSheetSelectPhotoSearchFilterBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
    @Deprecated
    public static BottomSheetSelectPhotoSearchFilterBinding inflate(LayoutInflater inflater, Object component) {
        // A null parent with attachToRoot false yields a detached tree whose root has no parent
        // layout params until it is added somewhere.
        return ViewDataBinding.<BottomSheetSelectPhotoSearchFilterBinding>inflateInternal(inflater, R.layout.bottom_sheet_select_photo_search_filter, null, false, component);
    }
    
    
	/**
	 * Expects the root of a tree inflated from this layout, since the lookup is keyed by this
	 * layout's id.
	 */
	public static BottomSheetSelectPhotoSearchFilterBinding bind(View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}
    @Deprecated
    public static BottomSheetSelectPhotoSearchFilterBinding bind(View view, Object component) {
        // The cast narrows the ViewDataBinding returned by the library lookup to this type.
        return (BottomSheetSelectPhotoSearchFilterBinding)bind(component, view, R.layout.bottom_sheet_select_photo_search_filter);
    }
}
