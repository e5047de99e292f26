/*
 * Holds one text overlay: its text, size, rotation, color, position, layout position, alignment,
 * font URI and scale, plus a Typeface and rendered bitmap that are set from outside.
 * createTextInfoFromJson builds an instance from a JSON object using the key constants. The
 * transform methods scale the size and position from a source dimension to a target dimension.
 * They store the results in separate transform fields, so the original values are left unchanged.
 */
package com.zalverio.gst.photomovieviewer.photomovie.model;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;

import com.zalverio.gst.photomovieviewer.photomovie.segment.base.BitmapInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class TextInfo {
    public static final String JSON_PROPERTY_TEXT_INFO = "text_infos";
    public static final String JSON_PROPERTY_TEXT = "text";
    public static final String JSON_PROPERTY_TEXT_SIZE = "text_size";
    public static final String JSON_PROPERTY_TEXT_DEGREES = "text_degrees";
    public static final String JSON_PROPERTY_TEXT_COLOR = "text_color";
    public static final String JSON_PROPERTY_TEXT_X = "text_x";
    public static final String JSON_PROPERTY_TEXT_Y = "text_y";
    public static final String JSON_PROPERTY_TEXT_LAYOUT_X = "text_layout_x";
    public static final String JSON_PROPERTY_TEXT_LAYOUT_Y = "text_layout_y";
    public static final String JSON_PROPERTY_TEXT_ALIGN = "text_align";
    public static final String JSON_PROPERTY_TEXT_FONT = "text_font";
    /**
     * This holds the same key string as JSON_PROPERTY_TEXT_INFO, so createTextInfoFromJson reads
     * the scale from that key.
     */
    public static final String JSON_PROPERTY_TEXT_SCALE = "text_infos";
    private String text;
    private float textSize;
    private float degrees;
    private int textColor;
    private float x;
    private float y;
    private float layoutX;
    private float layoutY;
    /**
     * These three fields stay 0 until the matching transform method is called.
     */
    private float transformTextSize;
    private float transformX;
    private float transformY;
    private String align;
    private String fontUri;
    private float scale;
    /**
     * The typeface and both bitmap fields are never set by the constructors or the JSON factory;
     * only their setters set them.
     */
    private Typeface typeFace;
    private BitmapInfo mTextBitmapInfo;
    private Bitmap mTextBitmap;

    public TextInfo(String text, float textSize, float degrees, int textColor, float x, float y) {
        // The six-argument form sets the layout position to 0,0.
        this(text, textSize, degrees, textColor, x, y, 0,0);
    }

    public TextInfo() {
        // The no-argument form uses empty text, size 50, rotation 0 and black, with -1 for all
        // four positions; align and fontUri stay null and scale stays 0.
        this("", 50f, 0f, Color.BLACK, -1f, -1f, -1f, -1f);
    }

    public TextInfo(String text, float textSize, float degrees, int textColor, float x, float y, float layoutX, float layoutY) {
        this.text = text;
        this.textSize = textSize;
        this.textColor = textColor;
        this.degrees = degrees;
        this.x = x;
        this.y = y;
        this.layoutX = layoutX;
        this.layoutY = layoutY;
    }

    @Override
    public String toString() {
        // No separator is put between the text and the first label, so "Hi" gives "HitextSize
        // =50.0...".
        return text + "textSize ="+textSize + "textColor ="+textColor + "degrees ="+degrees+"x ="+x+"y ="+y+"layoutX ="+layoutX+"layoutY ="+layoutY;
    }

    /**
     * Any missing or mistyped key throws a JSONException, which is caught here. If it comes from
     * the constructor call, null is returned. If it comes from a later setter, a partly filled
     * object is returned, with align or fontUri null or scale 0.
     */
    public static TextInfo createTextInfoFromJson(JSONObject jsonObject) {
        TextInfo textInfo = null;
        try {
            textInfo = new TextInfo(jsonObject.getString(JSON_PROPERTY_TEXT), (float) jsonObject.getDouble(JSON_PROPERTY_TEXT_SIZE),
                    (float) jsonObject.getDouble(JSON_PROPERTY_TEXT_DEGREES), jsonObject.getInt(JSON_PROPERTY_TEXT_COLOR),
                    (float) jsonObject.getDouble(JSON_PROPERTY_TEXT_X), (float) jsonObject.getDouble(JSON_PROPERTY_TEXT_Y),
                    (float) jsonObject.getDouble(JSON_PROPERTY_TEXT_LAYOUT_X), (float) jsonObject.getDouble(JSON_PROPERTY_TEXT_LAYOUT_Y)
                    );
            textInfo.setAlign(jsonObject.getString(JSON_PROPERTY_TEXT_ALIGN));
            textInfo.setFontUri(jsonObject.getString(JSON_PROPERTY_TEXT_FONT));
            textInfo.setScale((float) jsonObject.getDouble(JSON_PROPERTY_TEXT_SCALE));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return textInfo;
    }

    public String getAlign() {
        return align;
    }

    public float getDegrees() {
        return degrees;
    }

    public String getFontUri() {
        return fontUri;
    }

    public float getLayoutX() {
        return layoutX;
    }

    public float getLayoutY() {
        return layoutY;
    }

    public float getScale() {
        return scale;
    }

    public String getText() {
        return text;
    }

    public Bitmap getTextBitmap() {
        return mTextBitmap;
    }

    public BitmapInfo getTextBitmapInfo() {
        return mTextBitmapInfo;
    }

    public int getTextColor() {
        return textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public float getTransformTextSize() {
        return transformTextSize;
    }

    public float getTransformX() {
        return transformX;
    }

    public float getTransformY() {
        return transformY;
    }

    public Typeface getTypeFace() {
        return typeFace;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setAlign(String align) {
        this.align = align;
    }

    public void setDegrees(float degrees) {
        this.degrees = degrees;
    }

    public void setFontUri(String fontUri) {
        this.fontUri = fontUri;
    }

    public void setLayoutX(float layoutX) {
        this.layoutX = layoutX;
    }

    public void setLayoutY(float layoutY) {
        this.layoutY = layoutY;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextBitmap(Bitmap textBitmap) {
        this.mTextBitmap = textBitmap;
    }

    public void setTextBitmapInfo(BitmapInfo info) {
        this.mTextBitmapInfo = info;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setTypeFace(Typeface typeFace) {
        this.typeFace = typeFace;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    /**
     * Scales the size by target/source, as the positions are. For example, 1080 to 540 gives
     * ratio 0.5, and size 50 becomes 25.
     */
    public void transformTextSize(float sourceWidth, float targetWidth) {
        // This is float division, so a sourceWidth of 0 gives an infinite ratio instead of an
        // exception.
        float ratio = targetWidth / sourceWidth;
        this.transformTextSize = this.textSize * ratio;
    }

    public void transformX(float sourceWidth, float targetWidth) {
        // The x position is scaled by the width ratio; for example, x=300 from 1080 to 720 gives
        // 200.
        this.transformX = this.x * (targetWidth / sourceWidth);
    }

    public void transformY(float sourceHeight, float targetHeight) {
        // The y position is scaled by the height ratio, not the width ratio.
        this.transformY = this.y * (targetHeight / sourceHeight);
    }

    /**
     * Pixel-size overloads of the three transform methods, for callers that pass view sizes.
     */
    public void transformTextSize(int sourceWidth, int targetWidth) {
        // The casts choose the float overload. Without them, this call would resolve to this same
        // method and recurse without end.
        transformTextSize((float) sourceWidth, (float) targetWidth);
    }

    public void transformX(int sourceWidth, int targetWidth) {
        transformX((float) sourceWidth, (float) targetWidth);
    }

    public void transformY(int sourceHeight, int targetHeight) {
        transformY((float) sourceHeight, (float) targetHeight);
    }
}
