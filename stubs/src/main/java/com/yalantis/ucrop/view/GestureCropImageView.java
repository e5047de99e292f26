// Stand-in for the uCrop library variant (com.yalantis.ucrop) that the project's code was written
// against; that variant is not served by any reachable repository. Written from the project's
// callers (CropImageFragment, ImageEditFragment, RotateLeft/RightCommand), not from uCrop's source.
package com.yalantis.ucrop.view;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import com.yalantis.ucrop.callback.BitmapCropCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * An ImageView that shows a photo under a crop rectangle and crops it.
 *
 * The photo is loaded from an input Uri and drawn through one matrix (the image matrix) that the
 * user changes by panning, pinching and, when enabled, twisting, and code changes by postRotate or
 * setImageMatrix. The crop rectangle is the largest rectangle of the target aspect ratio (or of the
 * photo's own ratio when none is set) centred in the view; the photo is first scaled to cover it.
 * cropAndSaveImage renders the part of the photo under the crop rectangle into the output Uri.
 */
public class GestureCropImageView extends ImageView {

    private static final String TAG = "GestureCropImageView";
    /** Longest side of the photo as loaded; larger photos are decoded at a power-of-two sample. */
    private static final int MAX_BITMAP_SIDE = 4096;
    /** How far the user may zoom in, relative to the scale that just covers the crop rect. */
    private static final float MAX_ZOOM = 10f;

    /** Wiring to the overlay inside UCropView. */
    interface CropBoundsListener {
        void onCropRectChanged(RectF cropRect);

        void onImageBoundsChanged(RectF imageRect);

        void onUserChangedImage();
    }

    private static final ExecutorService sCropExecutor = Executors.newSingleThreadExecutor();

    private final Matrix mCurrentMatrix = new Matrix();
    private final RectF mCropRect = new RectF();
    private final float[] mValues = new float[9];
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private Bitmap mBitmap;
    private Uri mOutputUri;
    private float mTargetAspectRatio = 0f;
    private int mMaxResultWidth = 0;
    private int mMaxResultHeight = 0;
    private boolean mGestureEnabled = true;
    private boolean mScaleEnabled = true;
    private boolean mRotateEnabled = true;
    private boolean mScaleImageChanged = false;
    private boolean mNeedsSetup = false;
    private boolean mChangedInGesture = false;
    private float mCoverScale = 1f;
    private float mLastTwistAngle = Float.NaN;
    private CropBoundsListener mCropBoundsListener;

    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;

    public GestureCropImageView(Context context) {
        this(context, null);
    }

    public GestureCropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GestureCropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context,
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        float factor = detector.getScaleFactor();
                        if (Float.isNaN(factor) || Float.isInfinite(factor)) {
                            return false;
                        }
                        float maxScale = mCoverScale * MAX_ZOOM;
                        float target = Math.min(getCurrentScale() * factor, maxScale);
                        factor = target / getCurrentScale();
                        mCurrentMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                        onUserChange();
                        return true;
                    }
                });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                mCurrentMatrix.postTranslate(-distanceX, -distanceY);
                onUserChange();
                return true;
            }
        });
    }

    void setCropBoundsListener(CropBoundsListener listener) {
        mCropBoundsListener = listener;
    }

    /**
     * Loads the photo at inputUri (EXIF orientation applied) and remembers where cropAndSaveImage
     * writes. The photo is fitted under the crop rectangle as soon as the view has a size. A photo
     * that cannot be read leaves the view empty and is reported to the log.
     */
    public void setImageUri(Uri inputUri, Uri outputUri) {
        mOutputUri = outputUri;
        mScaleImageChanged = false;
        Bitmap bitmap = null;
        try {
            bitmap = decode(inputUri);
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "cannot load " + inputUri, e);
        }
        mBitmap = bitmap;
        setImageBitmap(bitmap);
        mNeedsSetup = true;
        setupCropBounds();
    }

    /** Width / height of the crop rectangle; 0 or less uses the photo's own ratio. */
    public void setTargetAspectRatio(float targetAspectRatio) {
        mTargetAspectRatio = targetAspectRatio;
        mNeedsSetup = true;
        setupCropBounds();
    }

    /** Also the largest width of the saved crop, in pixels. */
    @Override
    public void setMaxWidth(int maxWidth) {
        super.setMaxWidth(maxWidth);
        mMaxResultWidth = maxWidth;
    }

    /** Also the largest height of the saved crop, in pixels. */
    @Override
    public void setMaxHeight(int maxHeight) {
        super.setMaxHeight(maxHeight);
        mMaxResultHeight = maxHeight;
    }

    /** Turns all touch gestures (pan, pinch, twist) on or off. */
    public void setGestureEnable(boolean enable) {
        mGestureEnabled = enable;
    }

    public void setScaleEnabled(boolean enable) {
        mScaleEnabled = enable;
    }

    public void setRotateEnabled(boolean enable) {
        mRotateEnabled = enable;
    }

    /** True once the user has panned, zoomed or twisted the photo since it was loaded. */
    public boolean isScaleImageChanged() {
        return mScaleImageChanged;
    }

    /** The scale of the image matrix (1 = one photo pixel per view pixel). */
    public float getCurrentScale() {
        mCurrentMatrix.getValues(mValues);
        return (float) Math.hypot(mValues[Matrix.MSCALE_X], mValues[Matrix.MSKEW_Y]);
    }

    /** The rotation of the image matrix in degrees, -180..180. */
    public float getCurrentAngle() {
        mCurrentMatrix.getValues(mValues);
        return (float) Math.toDegrees(Math.atan2(mValues[Matrix.MSKEW_Y], mValues[Matrix.MSCALE_X]));
    }

    /**
     * The live image matrix: changing it in place has no effect until it is passed back to
     * setImageMatrix.
     */
    @Override
    public Matrix getImageMatrix() {
        // The superclass constructor may ask before this class's fields exist.
        if (mCurrentMatrix == null) {
            return super.getImageMatrix();
        }
        return mCurrentMatrix;
    }

    @Override
    public void setImageMatrix(Matrix matrix) {
        if (mCurrentMatrix == null) {
            super.setImageMatrix(matrix);
            return;
        }
        if (matrix != mCurrentMatrix) {
            mCurrentMatrix.set(matrix);
        }
        applyMatrix();
    }

    /**
     * Turns the photo by degrees about the centre of the crop rectangle. Afterwards (on the next
     * main-loop turn, so that a matching OverlayView.rotateCropRect can come first) the photo is
     * scaled up if it no longer covers the crop rectangle.
     */
    public void postRotate(float degrees) {
        float cx = mCropRect.isEmpty() ? getWidth() / 2f : mCropRect.centerX();
        float cy = mCropRect.isEmpty() ? getHeight() / 2f : mCropRect.centerY();
        mCurrentMatrix.postRotate(degrees, cx, cy);
        applyMatrix();
        post(this::ensureImageCoversCrop);
    }

    /**
     * Renders the photo under the crop rectangle at the photo's resolution (shrunk to the maximum
     * width/height if set) and writes it to the output Uri in the given format. The work runs off
     * the main thread; the callback runs on it.
     */
    public void cropAndSaveImage(final Bitmap.CompressFormat format, final int quality,
                                 final BitmapCropCallback callback) {
        final Bitmap source = mBitmap;
        final Uri output = mOutputUri;
        if (source == null || output == null) {
            callback.onCropFailure(new IllegalStateException("No image or output set"));
            return;
        }
        final Matrix matrix = new Matrix(mCurrentMatrix);
        final RectF imageRect = new RectF(0, 0, source.getWidth(), source.getHeight());
        matrix.mapRect(imageRect);
        final RectF crop = new RectF(mCropRect);
        if (crop.isEmpty() || !crop.intersect(imageRect)) {
            // Never laid out (or nothing under the rect): the whole photo.
            crop.set(imageRect);
        }
        final float scale = getCurrentScale();
        float width = crop.width() / scale;
        float height = crop.height() / scale;
        float shrink = 1f;
        if (mMaxResultWidth > 0 && width > mMaxResultWidth) {
            shrink = Math.min(shrink, mMaxResultWidth / width);
        }
        if (mMaxResultHeight > 0 && height > mMaxResultHeight) {
            shrink = Math.min(shrink, mMaxResultHeight / height);
        }
        final int outWidth = Math.max(1, Math.round(width * shrink));
        final int outHeight = Math.max(1, Math.round(height * shrink));
        final int offsetX = Math.round((crop.left - imageRect.left) / scale);
        final int offsetY = Math.round((crop.top - imageRect.top) / scale);
        final ContentResolver resolver = getContext().getContentResolver();

        sCropExecutor.execute(() -> {
            Bitmap result = null;
            try {
                result = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(result);
                canvas.drawColor(Color.BLACK);
                canvas.scale(outWidth / crop.width(), outHeight / crop.height());
                canvas.translate(-crop.left, -crop.top);
                canvas.drawBitmap(source, matrix, new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG));
                try (OutputStream out = openOutput(resolver, output)) {
                    if (!result.compress(format, quality, out)) {
                        throw new IOException("Could not encode the cropped image");
                    }
                }
                mMainHandler.post(() -> callback.onBitmapCropped(output, offsetX, offsetY, outWidth, outHeight));
            } catch (Throwable t) {
                mMainHandler.post(() -> callback.onCropFailure(t));
            } finally {
                if (result != null) {
                    result.recycle();
                }
            }
        });
    }

    /** Fits the photo under a freshly computed crop rectangle again (UCropView.resetCropImageView). */
    void resetCrop() {
        mNeedsSetup = true;
        mScaleImageChanged = false;
        setupCropBounds();
    }

    /** A crop rectangle the user dragged on the overlay. */
    void setCropRect(RectF cropRect) {
        mCropRect.set(cropRect);
    }

    /** The overlay turned and rescaled the crop rectangle; the photo follows the same change. */
    void onCropRectRotated(RectF cropRect, float scale, float px, float py, float dx, float dy) {
        mCropRect.set(cropRect);
        mCurrentMatrix.postScale(scale, scale, px, py);
        mCurrentMatrix.postTranslate(dx, dy);
        applyMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new size needs a new crop rectangle; a mere move keeps the user's changes.
        mNeedsSetup = true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        setupCropBounds();
    }

    /** Computes the crop rectangle and covers it with the photo, once the view has a size. */
    private void setupCropBounds() {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (!mNeedsSetup || mBitmap == null || width <= 0 || height <= 0) {
            return;
        }
        mNeedsSetup = false;
        float imageWidth = mBitmap.getWidth();
        float imageHeight = mBitmap.getHeight();
        float ratio = mTargetAspectRatio > 0 ? mTargetAspectRatio : imageWidth / imageHeight;
        float cropWidth = width;
        float cropHeight = width / ratio;
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = height * ratio;
        }
        float left = getPaddingLeft() + (width - cropWidth) / 2f;
        float top = getPaddingTop() + (height - cropHeight) / 2f;
        mCropRect.set(left, top, left + cropWidth, top + cropHeight);

        mCoverScale = Math.max(cropWidth / imageWidth, cropHeight / imageHeight);
        mCurrentMatrix.reset();
        mCurrentMatrix.postScale(mCoverScale, mCoverScale);
        mCurrentMatrix.postTranslate(mCropRect.centerX() - imageWidth * mCoverScale / 2f,
                mCropRect.centerY() - imageHeight * mCoverScale / 2f);
        applyMatrix();
        if (mCropBoundsListener != null) {
            mCropBoundsListener.onCropRectChanged(new RectF(mCropRect));
        }
    }

    private RectF imageRect() {
        RectF rect = new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        mCurrentMatrix.mapRect(rect);
        return rect;
    }

    private void applyMatrix() {
        super.setImageMatrix(mCurrentMatrix);
        invalidate();
        if (mBitmap != null && mCropBoundsListener != null) {
            mCropBoundsListener.onImageBoundsChanged(imageRect());
        }
    }

    /** Scales the photo up and moves it, the least needed, so it covers the crop rectangle. */
    private void ensureImageCoversCrop() {
        if (mBitmap == null || mCropRect.isEmpty()) {
            return;
        }
        RectF image = imageRect();
        float scale = Math.max(mCropRect.width() / image.width(), mCropRect.height() / image.height());
        if (scale > 1.001f) {
            mCurrentMatrix.postScale(scale, scale, mCropRect.centerX(), mCropRect.centerY());
            image = imageRect();
        }
        float dx = 0f;
        float dy = 0f;
        if (image.left > mCropRect.left) {
            dx = mCropRect.left - image.left;
        } else if (image.right < mCropRect.right) {
            dx = mCropRect.right - image.right;
        }
        if (image.top > mCropRect.top) {
            dy = mCropRect.top - image.top;
        } else if (image.bottom < mCropRect.bottom) {
            dy = mCropRect.bottom - image.bottom;
        }
        mCurrentMatrix.postTranslate(dx, dy);
        applyMatrix();
    }

    private void onUserChange() {
        mScaleImageChanged = true;
        mChangedInGesture = true;
        applyMatrix();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mGestureEnabled || mBitmap == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mChangedInGesture = false;
            mLastTwistAngle = Float.NaN;
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        if (mScaleEnabled) {
            mScaleDetector.onTouchEvent(event);
        }
        if (mRotateEnabled) {
            twist(event);
        }
        if (!mScaleDetector.isInProgress() && event.getPointerCount() == 1) {
            mGestureDetector.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            ensureImageCoversCrop();
            if (mChangedInGesture && mCropBoundsListener != null) {
                mCropBoundsListener.onUserChangedImage();
            }
            mChangedInGesture = false;
        }
        return true;
    }

    /** Two-finger rotation: the change of the angle between the fingers turns the photo. */
    private void twist(MotionEvent event) {
        if (event.getPointerCount() < 2 || event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
            mLastTwistAngle = Float.NaN;
            return;
        }
        float angle = (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0),
                event.getX(1) - event.getX(0)));
        if (!Float.isNaN(mLastTwistAngle)) {
            float px = (event.getX(0) + event.getX(1)) / 2f;
            float py = (event.getY(0) + event.getY(1)) / 2f;
            mCurrentMatrix.postRotate(angle - mLastTwistAngle, px, py);
            onUserChange();
        }
        mLastTwistAngle = angle;
    }

    private InputStream openInput(Uri uri) throws IOException {
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return new FileInputStream(new File(uri.getPath()));
        }
        InputStream in = getContext().getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("Cannot open " + uri);
        }
        return in;
    }

    private static OutputStream openOutput(ContentResolver resolver, Uri uri) throws IOException {
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            File file = new File(uri.getPath());
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                //noinspection ResultOfMethodCallIgnored
                parent.mkdirs();
            }
            return new FileOutputStream(file);
        }
        OutputStream out = resolver.openOutputStream(uri);
        if (out == null) {
            throw new IOException("Cannot write " + uri);
        }
        return out;
    }

    private Bitmap decode(Uri uri) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = openInput(uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        int sample = 1;
        while (bounds.outWidth / sample > MAX_BITMAP_SIDE || bounds.outHeight / sample > MAX_BITMAP_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap;
        try (InputStream in = openInput(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            throw new IOException("Not an image: " + uri);
        }
        int degrees = 0;
        try (InputStream in = openInput(uri)) {
            int orientation = new ExifInterface(in).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                degrees = 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                degrees = 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                degrees = 270;
            }
        } catch (IOException | RuntimeException e) {
            degrees = 0;
        }
        if (degrees != 0) {
            Matrix rotate = new Matrix();
            rotate.setRotate(degrees);
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), rotate, true);
            if (rotated != bitmap) {
                bitmap.recycle();
            }
            bitmap = rotated;
        }
        return bitmap;
    }
}
