/*
 * Looks up paper dimensions, border sizes and margins for a numeric paper-size code. Each lookup
 * builds a fresh MediaInfo.PaperSize_constants and casts the entry from getStringId to Info_paper.
 * It then reads the wanted value and calls destructor on the table before returning. Only the
 * code-taking constructor and setPaperSize keep their results, in the public width and height
 * fields. The other getters leave those fields alone, though each one replaces mInfo.
 */
package com.epson.sd.common.escpr2;

public class PaperSize {

	public int mWidth = 0;
	public int mHeight = 0;

	/**
	 * Holds the most recent lookup table; every method overwrites it and then calls destructor on
	 * it, so it is never reused across calls.
	 */
	MediaInfo.AbstractInfo_size mInfo;

	/**
	 * Leaves width and height at zero until setPaperSize is called.
	 */
	public PaperSize() {
		super();
	}

	public PaperSize(int paperSize) {
		super();
		mInfo = new MediaInfo.PaperSize_constants();
		// The cast assumes the entry for this code is an Info_paper; any other type throws
		// ClassCastException.
		Info_paper _paperSize_info = (Info_paper) mInfo.getStringId(paperSize);

		mWidth = _paperSize_info.getPaper_width();
		mHeight = _paperSize_info.getPaper_height();
		mInfo.destructor();
	}

	public void setPaperSize(int paperSize) {
		mInfo = new MediaInfo.PaperSize_constants();
		Info_paper _paperSize_info = (Info_paper) mInfo.getStringId(paperSize);

		mWidth = _paperSize_info.getPaper_width();
		mHeight = _paperSize_info.getPaper_height();
		mInfo.destructor();

	}

	/**
	 * Returns a two-element array: index 0 is the bordered width and index 1 is the bordered
	 * height.
	 */
	public int[] getPaperSizeBoder(int paperSize) {
		int ox = 0;
		int oy = 0;
		mInfo = new MediaInfo.PaperSize_constants();
		Info_paper _paperSize_info = (Info_paper) mInfo.getStringId(paperSize);

		ox = _paperSize_info.getPaper_width_boder();
		oy = _paperSize_info.getPaper_height_boder();

		mInfo.destructor();

		int[] size = { ox, oy };
		return size;

	}

	public int getWidth_boder(int paperSize) {
		mInfo = new MediaInfo.PaperSize_constants();
		int x = ((Info_paper) mInfo.getStringId(paperSize))
				.getPaper_width_boder();
		mInfo.destructor();
		return x;
	}

	public int getHeight_boder(int paperSize) {
		mInfo = new MediaInfo.PaperSize_constants();
		int y = ((Info_paper) mInfo.getStringId(paperSize))
				.getPaper_height_boder();
		mInfo.destructor();
		return y;
	}

	public int getWidth_boderLess(int paperSize) {
		mInfo = new MediaInfo.PaperSize_constants();
		int x = ((Info_paper) mInfo.getStringId(paperSize))
				.getPaper_width_boderless();
		mInfo.destructor();
		return x;
	}

	public int getHeight_boderLess(int paperSize) {
		mInfo = new MediaInfo.PaperSize_constants();
		int y = ((Info_paper) mInfo.getStringId(paperSize))
				.getPaper_height_boderless();
		mInfo.destructor();
		return y;
	}

	public int getTopMargin(int paperSize) {
		mInfo = new MediaInfo.PaperSize_constants();
		int y = ((Info_paper) mInfo.getStringId(paperSize)).getTopMargin();
		mInfo.destructor();
		// Math.abs turns a negative stored margin into its size, so a table value of -42 comes
		// back as 42.
		return Math.abs(y);
	}

	public int getLeftMargin(int paperSize) {
		mInfo = new MediaInfo.PaperSize_constants();
		int x = ((Info_paper) mInfo.getStringId(paperSize)).getLeftMargin();
		mInfo.destructor();
		return Math.abs(x);
	}

	public int getHeightPaper() {
		return mHeight;
	}

	public int getWidthPaper() {
		return mWidth;
	}
}
