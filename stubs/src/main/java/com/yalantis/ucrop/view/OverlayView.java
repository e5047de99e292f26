// Stand-in for the uCrop library variant (com.yalantis.ucrop) that the project's code was written
// against; that variant is not served by any reachable repository. Written from the project's
// callers (CropImageFragment, ImageEditFragment, RotateLeft/RightCommand), not from uCrop's source.
package com.yalantis.ucrop.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.yalantis.ucrop.callback.OverlayViewChangeListener;

/**
 * Draws the crop rectangle over a GestureCropImageView: the area outside it dimmed, optionally a
 * frame and a 3 x 3 grid. In freestyle mode the user can drag the rectangle's corners and edges;
 * the rectangle stays inside the photo and the view.
 */
public class OverlayView extends View {

    public static final int FREESTYLE_CROP_MODE_DISABLE = 0;
    public static final int FREESTYLE_CROP_MODE_ENABLE = 1;

    /** Wiring to the crop image view inside UCropView. */
    interface CropRectListener {
        void onCropRectMoved(RectF cropRect);

        void onCropRectRotated(RectF cropRect, float scale, float px, float py, float dx, float dy);

        void onUserChangedOverlay();
    }

    // Bits of the rectangle sides a drag moves.
    private static final int SIDE_LEFT = 1;
    private static final int SIDE_TOP = 2;
    private static final int SIDE_RIGHT = 4;
    private static final int SIDE_BOTTOM = 8;

    private final RectF mCropRect = new RectF();
    private final RectF mImageBounds = new RectF();
    private final Paint mDimPaint = new Paint();
    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mTouchRadius;
    private final float mMinSize;
    private final float mCornerLength;

    private boolean mShowCropFrame = true;
    private boolean mShowCropGrid = true;
    private int mFreestyleCropMode = FREESTYLE_CROP_MODE_DISABLE;
    private OverlayViewChangeListener mListener;
    private CropRectListener mCropRectListener;

    private int mDragSides = 0;
    private float mLastX;
    private float mLastY;

    public OverlayView(Context context) {
        this(context, null);
    }

    public OverlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mTouchRadius = 24 * density;
        mMinSize = 48 * density;
        mCornerLength = 16 * density;
        mDimPaint.setColor(Color.argb(0x8C, 0, 0, 0));
        mFramePaint.setColor(Color.WHITE);
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setStrokeWidth(2 * density);
        mGridPaint.setColor(Color.argb(0x99, 0xFF, 0xFF, 0xFF));
        mGridPaint.setStrokeWidth(1 * density);
        mCornerPaint.setColor(Color.WHITE);
        mCornerPaint.setStyle(Paint.Style.STROKE);
        mCornerPaint.setStrokeWidth(3 * density);
    }

    public void setOverlayViewChangeListener(OverlayViewChangeListener listener) {
        mListener = listener;
    }

    public void setShowCropFrame(boolean show) {
        mShowCropFrame = show;
        invalidate();
    }

    public void setShowCropGrid(boolean show) {
        mShowCropGrid = show;
        invalidate();
    }

    /** FREESTYLE_CROP_MODE_ENABLE lets the user resize the rectangle by dragging. */
    public void setFreestyleCropMode(int mode) {
        mFreestyleCropMode = mode;
        invalidate();
    }

    /**
     * Turns the crop rectangle by degrees about its centre (a quarter turn swaps its width and
     * height), then scales it to the largest size that fits the view and centres it. The crop
     * image view applies the same scale and shift to the photo, so a photo turned by the same
     * angle stays under the rectangle.
     */
    public void rotateCropRect(float degrees) {
        if (mCropRect.isEmpty()) {
            return;
        }
        float px = mCropRect.centerX();
        float py = mCropRect.centerY();
        RectF rotated = new RectF(mCropRect);
        Matrix matrix = new Matrix();
        matrix.setRotate(degrees, px, py);
        matrix.mapRect(rotated);

        RectF bounds = contentBounds();
        float scale = Math.min(bounds.width() / rotated.width(), bounds.height() / rotated.height());
        matrix.setScale(scale, scale, px, py);
        matrix.mapRect(rotated);
        float dx = bounds.centerX() - rotated.centerX();
        float dy = bounds.centerY() - rotated.centerY();
        rotated.offset(dx, dy);
        mCropRect.set(rotated);
        invalidate();
        if (mCropRectListener != null) {
            mCropRectListener.onCropRectRotated(new RectF(mCropRect), scale, px, py, dx, dy);
        }
        if (mListener != null) {
            mListener.onCropRectUpdated(new RectF(mCropRect), isFreestyle());
        }
    }

    void setCropRectListener(CropRectListener listener) {
        mCropRectListener = listener;
    }

    /** The crop rectangle set up by the crop image view. */
    void setCropRect(RectF cropRect) {
        mCropRect.set(cropRect);
        invalidate();
        if (mListener != null) {
            mListener.onCropRectUpdated(new RectF(mCropRect), isFreestyle());
        }
    }

    /** Where the photo is drawn now; a dragged rectangle stays inside it. */
    void setImageBounds(RectF imageBounds) {
        mImageBounds.set(imageBounds);
    }

    private boolean isFreestyle() {
        return mFreestyleCropMode == FREESTYLE_CROP_MODE_ENABLE;
    }

    private RectF contentBounds() {
        return new RectF(getPaddingLeft(), getPaddingTop(),
                getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        if (mCropRect.isEmpty()) {
            return;
        }
        float w = getWidth();
        float h = getHeight();
        RectF r = mCropRect;
        canvas.drawRect(0, 0, w, r.top, mDimPaint);
        canvas.drawRect(0, r.bottom, w, h, mDimPaint);
        canvas.drawRect(0, r.top, r.left, r.bottom, mDimPaint);
        canvas.drawRect(r.right, r.top, w, r.bottom, mDimPaint);
        if (mShowCropGrid) {
            for (int i = 1; i < 3; i++) {
                float x = r.left + r.width() * i / 3f;
                float y = r.top + r.height() * i / 3f;
                canvas.drawLine(x, r.top, x, r.bottom, mGridPaint);
                canvas.drawLine(r.left, y, r.right, y, mGridPaint);
            }
        }
        if (mShowCropFrame) {
            canvas.drawRect(r, mFramePaint);
        }
        if (isFreestyle()) {
            float c = mCornerLength;
            canvas.drawLine(r.left, r.top, r.left + c, r.top, mCornerPaint);
            canvas.drawLine(r.left, r.top, r.left, r.top + c, mCornerPaint);
            canvas.drawLine(r.right, r.top, r.right - c, r.top, mCornerPaint);
            canvas.drawLine(r.right, r.top, r.right, r.top + c, mCornerPaint);
            canvas.drawLine(r.left, r.bottom, r.left + c, r.bottom, mCornerPaint);
            canvas.drawLine(r.left, r.bottom, r.left, r.bottom - c, mCornerPaint);
            canvas.drawLine(r.right, r.bottom, r.right - c, r.bottom, mCornerPaint);
            canvas.drawLine(r.right, r.bottom, r.right, r.bottom - c, mCornerPaint);
        }
    }

    /** Which sides a touch at (x, y) grabs: one side near an edge, two near a corner. */
    private int sidesAt(float x, float y) {
        RectF r = mCropRect;
        if (x < r.left - mTouchRadius || x > r.right + mTouchRadius
                || y < r.top - mTouchRadius || y > r.bottom + mTouchRadius) {
            return 0;
        }
        int sides = 0;
        if (Math.abs(x - r.left) <= mTouchRadius) {
            sides |= SIDE_LEFT;
        } else if (Math.abs(x - r.right) <= mTouchRadius) {
            sides |= SIDE_RIGHT;
        }
        if (Math.abs(y - r.top) <= mTouchRadius) {
            sides |= SIDE_TOP;
        } else if (Math.abs(y - r.bottom) <= mTouchRadius) {
            sides |= SIDE_BOTTOM;
        }
        return sides;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isFreestyle() || mCropRect.isEmpty()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDragSides = sidesAt(x, y);
                if (mDragSides == 0) {
                    // Not on the frame: the photo underneath takes the gesture.
                    return false;
                }
                mLastX = x;
                mLastY = y;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragSides != 0) {
                    moveSides(x - mLastX, y - mLastY);
                    mLastX = x;
                    mLastY = y;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragSides != 0) {
                    mDragSides = 0;
                    if (mListener != null) {
                        mListener.onChangedOverlayView();
                    }
                    if (mCropRectListener != null) {
                        mCropRectListener.onUserChangedOverlay();
                    }
                }
                return true;
            default:
                return mDragSides != 0;
        }
    }

    private void moveSides(float dx, float dy) {
        RectF limit = contentBounds();
        if (!mImageBounds.isEmpty() && !limit.intersect(mImageBounds)) {
            return;
        }
        RectF r = mCropRect;
        if ((mDragSides & SIDE_LEFT) != 0) {
            r.left = clamp(r.left, r.left + dx, limit.left, r.right - mMinSize);
        }
        if ((mDragSides & SIDE_RIGHT) != 0) {
            r.right = clamp(r.right, r.right + dx, r.left + mMinSize, limit.right);
        }
        if ((mDragSides & SIDE_TOP) != 0) {
            r.top = clamp(r.top, r.top + dy, limit.top, r.bottom - mMinSize);
        }
        if ((mDragSides & SIDE_BOTTOM) != 0) {
            r.bottom = clamp(r.bottom, r.bottom + dy, r.top + mMinSize, limit.bottom);
        }
        invalidate();
        if (mCropRectListener != null) {
            mCropRectListener.onCropRectMoved(new RectF(r));
        }
        if (mListener != null) {
            mListener.onCropRectUpdated(new RectF(r), true);
        }
    }

    private static float clamp(float current, float value, float min, float max) {
        if (max < min) {
            // No room between the limit and the minimum size: the side stays where it is.
            return current;
        }
        return Math.max(min, Math.min(max, value));
    }
}
