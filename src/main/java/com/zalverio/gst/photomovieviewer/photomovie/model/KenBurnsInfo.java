/*
 * Holds mutable float state: four edge coordinates, a scale and two point ratios, plus a boolean
 * fixed at construction. The static clone makes an independent field-by-field copy. The static
 * compareTo tests whether two instances match on scale and point ratios only.
 */
package com.zalverio.gst.photomovieviewer.photomovie.model;

public class KenBurnsInfo {
    private float bottom;
    private float left;
    private float pointXRatio;
    private float pointYRatio;
    private float right;
    /**
     * Starts at 1.0 while the other floats start at 0, so a new instance reports scale 1.0 until
     * setScale is called.
     */
    private float scale = 1.0f;
    private float top;
    /**
     * Final and has no setter, so clone must pass it through the constructor rather than assign
     * it.
     */
    private final boolean isImageStart;

    public KenBurnsInfo(boolean isImageStart) {
        this.isImageStart = isImageStart;
    }

    public String toString() {
        return "KenBurnInfo: " + this.isImageStart + " --- scale = " + this.scale + " --- left,top = " + this.left + "," + this.top + " --- right, bottom = " + this.right + "," + this.bottom;
    }

    /**
     * Copies all seven floats and the flag. A null argument throws NullPointerException when
     * isImageStart is read.
     */
    public static KenBurnsInfo clone(KenBurnsInfo kenBurnsInfo) {
        KenBurnsInfo kenBurnsInfoClone = new KenBurnsInfo(kenBurnsInfo.isImageStart);
        kenBurnsInfoClone.scale = kenBurnsInfo.scale;
        kenBurnsInfoClone.left = kenBurnsInfo.left;
        kenBurnsInfoClone.top = kenBurnsInfo.top;
        kenBurnsInfoClone.right = kenBurnsInfo.right;
        kenBurnsInfoClone.bottom = kenBurnsInfo.bottom;
        kenBurnsInfoClone.pointXRatio = kenBurnsInfo.pointXRatio;
        kenBurnsInfoClone.pointYRatio = kenBurnsInfo.pointYRatio;
        return kenBurnsInfoClone;
    }

    /**
     * Returns false if either argument is null. Otherwise it returns true only when scale,
     * pointXRatio and pointYRatio are exactly equal, ignoring edges and the flag. For example, two
     * instances with scale 1.0 and ratios 0.5/0.5 match even if their left values differ. A NaN in
     * any compared field always gives false.
     */
    public static boolean compareTo(KenBurnsInfo firstKenBurnInfo, KenBurnsInfo secondKenBurnInfo) {
        return (firstKenBurnInfo == null || secondKenBurnInfo == null || firstKenBurnInfo.scale != secondKenBurnInfo.scale || firstKenBurnInfo.pointXRatio != secondKenBurnInfo.pointXRatio || firstKenBurnInfo.pointYRatio != secondKenBurnInfo.pointYRatio) ? false : true;
    }

    public float getBottom() {
        return this.bottom;
    }

    public float getLeft() {
        return this.left;
    }

    public float getPointXRatio() {
        return this.pointXRatio;
    }

    public float getPointYRatio() {
        return this.pointYRatio;
    }

    public float getRight() {
        return this.right;
    }

    public float getScale() {
        return this.scale;
    }

    public float getTop() {
        return this.top;
    }

    public boolean isImageStart() {
        return this.isImageStart;
    }

    public void setBottom(float bottom) {
        this.bottom = bottom;
    }

    public void setLeft(float left) {
        this.left = left;
    }

    public void setPointXRatio(float pointXRatio) {
        this.pointXRatio = pointXRatio;
    }

    public void setPointYRatio(float pointYRatio) {
        this.pointYRatio = pointYRatio;
    }

    public void setRight(float right) {
        this.right = right;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setTop(float top) {
        this.top = top;
    }

}
