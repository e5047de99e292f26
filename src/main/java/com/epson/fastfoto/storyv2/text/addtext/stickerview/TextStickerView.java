package com.epson.fastfoto.storyv2.text.addtext.stickerview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.epson.fastfoto.storyv2.text.addtext.ui.AlignFragment;

/**
 * One text sticker laid over a story photo. The view fills its parent and draws its text centred
 * on (layoutX, layoutY), scaled by mScale and turned by rotateAngle degrees. While selected it
 * draws a help box around the text with a delete button on the top-left corner and a
 * rotate/scale handle on the bottom-right corner.
 *
 * Touches: a drag inside the box moves the text, a drag on the handle turns and scales it about
 * its centre, a tap on the delete button reports onRemoveClick and a tap inside the box reports
 * onEditClick. Touches outside the text are not taken, so a sticker lying underneath gets them.
 */
public class TextStickerView extends View {

    /** Receives the user's actions on a sticker. */
    public interface OnEditClickListener {
        void onEditClick(View v);

        void onRemoveClick(View v, int pos);

        void onHandleTouchEvent(View v);
    }

    private static final int MODE_NONE = 0;
    private static final int MODE_MOVE = 1;
    private static final int MODE_ROTATE = 2;
    private static final int MODE_DELETE = 3;

    private static final float MIN_SCALE = 0.3f;
    private static final float MAX_SCALE = 6f;

    /** The unrotated box around the text in this view's coordinates; its centre is the text's. */
    public RectF mHelpBoxRect = new RectF();
    /** Size factor applied to the text size. */
    public float mScale = 1f;

    private final TextPaint mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mHelpBoxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mButtonPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mButtonMarkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mBoxPadding;
    private final float mButtonRadius;
    private final int mTouchSlop;

    private String mText = "";
    private float mRotateAngle = 0f;
    private int mLayoutX = 0;
    private int mLayoutY = 0;
    private String mFontUri = "";
    private Typeface mTypeface;
    private AlignFragment.Align mAlign = AlignFragment.Align.CENTER;
    private int mPositionView = 0;
    private boolean mShowHelpBox = false;
    private OnEditClickListener mListener;

    private int mMode = MODE_NONE;
    private float mLastX;
    private float mLastY;
    private float mDownX;
    private float mDownY;
    private boolean mMoved;

    public TextStickerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mBoxPadding = 8 * density;
        mButtonRadius = 12 * density;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24,
                getResources().getDisplayMetrics()));

        mHelpBoxPaint.setColor(Color.WHITE);
        mHelpBoxPaint.setStyle(Paint.Style.STROKE);
        mHelpBoxPaint.setStrokeWidth(1.5f * density);
        mHelpBoxPaint.setPathEffect(new DashPathEffect(new float[]{6 * density, 4 * density}, 0));

        mButtonPaint.setColor(Color.WHITE);
        mButtonMarkPaint.setColor(Color.DKGRAY);
        mButtonMarkPaint.setStyle(Paint.Style.STROKE);
        mButtonMarkPaint.setStrokeWidth(2 * density);
        mButtonMarkPaint.setStrokeCap(Paint.Cap.ROUND);
        setFocusable(true);
    }

    public void setOnEditClickListener(OnEditClickListener listener) {
        mListener = listener;
    }

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        mText = text == null ? "" : text;
        updateHelpBox();
        invalidate();
    }

    /** The unscaled text size in pixels; the drawn size is this times mScale. */
    public float getTextSize() {
        return mTextPaint.getTextSize();
    }

    public int getTextColor() {
        return mTextPaint.getColor();
    }

    public void setTextColor(int color) {
        mTextPaint.setColor(color);
        invalidate();
    }

    public float getRotateAngle() {
        return mRotateAngle;
    }

    public void setRotateAngle(float rotateAngle) {
        mRotateAngle = rotateAngle;
        invalidate();
    }

    /** X of the text centre in this view's coordinates. */
    public int getLayoutX() {
        return mLayoutX;
    }

    public void setLayoutX(int layoutX) {
        mLayoutX = layoutX;
        updateHelpBox();
        invalidate();
    }

    /** Y of the text centre in this view's coordinates. */
    public int getLayoutY() {
        return mLayoutY;
    }

    public void setLayoutY(int layoutY) {
        mLayoutY = layoutY;
        updateHelpBox();
        invalidate();
    }

    /** The asset path of the font, or "" for the default font. */
    public String getFontUri() {
        return mFontUri;
    }

    public void setFontUri(String fontUri) {
        mFontUri = fontUri == null ? "" : fontUri;
        applyTypeface();
    }

    public Typeface getTypeface() {
        return mTextPaint.getTypeface();
    }

    /** A null typeface falls back to the font named by the font uri, or to the default font. */
    public void setTypeface(Typeface typeface) {
        mTypeface = typeface;
        applyTypeface();
    }

    public AlignFragment.Align getAlign() {
        return mAlign;
    }

    public void setAlign(AlignFragment.Align align) {
        mAlign = align == null ? AlignFragment.Align.CENTER : align;
        invalidate();
    }

    public int getPositionView() {
        return mPositionView;
    }

    public void setPositionView(int positionView) {
        mPositionView = positionView;
    }

    public void setColorHelpBox(int color) {
        mHelpBoxPaint.setColor(color);
        invalidate();
    }

    public boolean getRequestShowHelpBox() {
        return mShowHelpBox;
    }

    public void setRequestShowHelpBox(boolean show) {
        mShowHelpBox = show;
        invalidate();
    }

    public boolean isHelpBoxShowing() {
        return mShowHelpBox;
    }

    public void hideHelpBox() {
        setRequestShowHelpBox(false);
    }

    private void applyTypeface() {
        Typeface typeface = mTypeface;
        if (typeface == null && !mFontUri.isEmpty()) {
            try {
                typeface = Typeface.createFromAsset(getContext().getAssets(), mFontUri);
            } catch (RuntimeException e) {
                typeface = null;
            }
        }
        mTextPaint.setTypeface(typeface);
        updateHelpBox();
        invalidate();
    }

    private String[] lines() {
        return mText.split("\n", -1);
    }

    /** Recomputes mHelpBoxRect from the text, the scale and the centre. */
    private void updateHelpBox() {
        // A TextInfo made for new text carries scale 0; that means the natural size.
        if (!(mScale > 0f)) {
            mScale = 1f;
        }
        float scaledSize = mTextPaint.getTextSize() * mScale;
        float saved = mTextPaint.getTextSize();
        mTextPaint.setTextSize(scaledSize);
        float maxWidth = 0f;
        for (String line : lines()) {
            maxWidth = Math.max(maxWidth, mTextPaint.measureText(line));
        }
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float height = (fm.descent - fm.ascent) * lines().length;
        mTextPaint.setTextSize(saved);
        float halfW = maxWidth / 2f + mBoxPadding;
        float halfH = height / 2f + mBoxPadding;
        mHelpBoxRect.set(mLayoutX - halfW, mLayoutY - halfH, mLayoutX + halfW, mLayoutY + halfH);
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        if (mText.isEmpty()) {
            return;
        }
        updateHelpBox();
        canvas.save();
        canvas.rotate(mRotateAngle, mHelpBoxRect.centerX(), mHelpBoxRect.centerY());

        float saved = mTextPaint.getTextSize();
        mTextPaint.setTextSize(saved * mScale);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float lineHeight = fm.descent - fm.ascent;
        float left = mHelpBoxRect.left + mBoxPadding;
        float right = mHelpBoxRect.right - mBoxPadding;
        float baseline = mHelpBoxRect.top + mBoxPadding - fm.ascent;
        for (String line : lines()) {
            float width = mTextPaint.measureText(line);
            float x;
            switch (mAlign) {
                case LEFT:
                    x = left;
                    break;
                case RIGHT:
                    x = right - width;
                    break;
                default:
                    x = (left + right - width) / 2f;
                    break;
            }
            canvas.drawText(line, x, baseline, mTextPaint);
            baseline += lineHeight;
        }
        mTextPaint.setTextSize(saved);

        if (mShowHelpBox) {
            canvas.drawRect(mHelpBoxRect, mHelpBoxPaint);
            drawDeleteButton(canvas, mHelpBoxRect.left, mHelpBoxRect.top);
            drawRotateButton(canvas, mHelpBoxRect.right, mHelpBoxRect.bottom);
        }
        canvas.restore();
    }

    private void drawDeleteButton(Canvas canvas, float cx, float cy) {
        canvas.drawCircle(cx, cy, mButtonRadius, mButtonPaint);
        float d = mButtonRadius * 0.45f;
        canvas.drawLine(cx - d, cy - d, cx + d, cy + d, mButtonMarkPaint);
        canvas.drawLine(cx - d, cy + d, cx + d, cy - d, mButtonMarkPaint);
    }

    private void drawRotateButton(Canvas canvas, float cx, float cy) {
        canvas.drawCircle(cx, cy, mButtonRadius, mButtonPaint);
        float r = mButtonRadius * 0.5f;
        canvas.drawArc(new RectF(cx - r, cy - r, cx + r, cy + r), 0, 270, false, mButtonMarkPaint);
    }

    /** Turns a touch point back by the sticker's angle, so it can be tested against the box. */
    private Point unrotated(float x, float y) {
        Point p = new Point((int) x, (int) y);
        RectUtil.Companion.rotatePoint(p, mHelpBoxRect.centerX(), mHelpBoxRect.centerY(), -mRotateAngle);
        return p;
    }

    private static boolean near(Point p, float x, float y, float radius) {
        float dx = p.x - x;
        float dy = p.y - y;
        return dx * dx + dy * dy <= radius * radius;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                if (mText.isEmpty()) {
                    return false;
                }
                updateHelpBox();
                Point p = unrotated(x, y);
                float hit = mButtonRadius * 1.5f;
                if (mShowHelpBox && near(p, mHelpBoxRect.left, mHelpBoxRect.top, hit)) {
                    mMode = MODE_DELETE;
                } else if (mShowHelpBox && near(p, mHelpBoxRect.right, mHelpBoxRect.bottom, hit)) {
                    mMode = MODE_ROTATE;
                } else if (mHelpBoxRect.contains(p.x, p.y)) {
                    mMode = MODE_MOVE;
                } else {
                    mMode = MODE_NONE;
                    return false;
                }
                mDownX = mLastX = x;
                mDownY = mLastY = y;
                mMoved = false;
                if (mListener != null) {
                    mListener.onHandleTouchEvent(this);
                }
                setRequestShowHelpBox(true);
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                if (!mMoved && Math.hypot(x - mDownX, y - mDownY) > mTouchSlop) {
                    mMoved = true;
                }
                if (mMode == MODE_MOVE && mMoved) {
                    mLayoutX += Math.round(x - mLastX);
                    mLayoutY += Math.round(y - mLastY);
                    updateHelpBox();
                    invalidate();
                } else if (mMode == MODE_ROTATE) {
                    rotateAndScale(x, y);
                }
                mLastX = x;
                mLastY = y;
                return true;
            }
            case MotionEvent.ACTION_UP: {
                int mode = mMode;
                mMode = MODE_NONE;
                if (mListener != null && !mMoved) {
                    if (mode == MODE_DELETE) {
                        mListener.onRemoveClick(this, mPositionView);
                    } else if (mode == MODE_MOVE) {
                        mListener.onEditClick(this);
                    }
                }
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
                mMode = MODE_NONE;
                return true;
            default:
                return mMode != MODE_NONE;
        }
    }

    /**
     * The handle keeps its place relative to the centre: the angle between the last and the new
     * handle position is added to rotateAngle, and the ratio of their distances to mScale.
     */
    private void rotateAndScale(float x, float y) {
        float cx = mHelpBoxRect.centerX();
        float cy = mHelpBoxRect.centerY();
        double lastDist = Math.hypot(mLastX - cx, mLastY - cy);
        double newDist = Math.hypot(x - cx, y - cy);
        if (lastDist < 1 || newDist < 1) {
            return;
        }
        float scale = (float) (mScale * newDist / lastDist);
        mScale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale));
        double lastAngle = Math.toDegrees(Math.atan2(mLastY - cy, mLastX - cx));
        double newAngle = Math.toDegrees(Math.atan2(y - cy, x - cx));
        mRotateAngle = (float) ((mRotateAngle + newAngle - lastAngle) % 360);
        updateHelpBox();
        invalidate();
    }
}
