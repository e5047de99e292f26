package com.epson.sd.common.escpr2;

/**
 * Size of one paper in printer dots (360 dpi): the full paper, the printable area with borders,
 * the top and left margins (negative offsets) and the borderless area, which extends past the
 * paper. Values as in MediaInfo.PaperSize_constants, e.g. A4 is
 * {@code new Info_paper(2976, 4209, 2892, 4125, -36, -42, 3048, 4321)}.
 */
public class Info_paper {
    private final int paper_width;
    private final int paper_height;
    private final int paper_width_boder;
    private final int paper_height_boder;
    private final int topMargin;
    private final int leftMargin;
    private final int paper_width_boderless;
    private final int paper_height_boderless;

    public Info_paper(int paper_width, int paper_height,
                      int paper_width_boder, int paper_height_boder,
                      int topMargin, int leftMargin,
                      int paper_width_boderless, int paper_height_boderless) {
        this.paper_width = paper_width;
        this.paper_height = paper_height;
        this.paper_width_boder = paper_width_boder;
        this.paper_height_boder = paper_height_boder;
        this.topMargin = topMargin;
        this.leftMargin = leftMargin;
        this.paper_width_boderless = paper_width_boderless;
        this.paper_height_boderless = paper_height_boderless;
    }

    public int getPaper_width() {
        return paper_width;
    }

    public int getPaper_height() {
        return paper_height;
    }

    public int getPaper_width_boder() {
        return paper_width_boder;
    }

    public int getPaper_height_boder() {
        return paper_height_boder;
    }

    public int getTopMargin() {
        return topMargin;
    }

    public int getLeftMargin() {
        return leftMargin;
    }

    public int getPaper_width_boderless() {
        return paper_width_boderless;
    }

    public int getPaper_height_boderless() {
        return paper_height_boderless;
    }
}
