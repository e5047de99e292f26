/*
 * Loads one photo as a bitmap on a background worker thread through Glide, crops it to the
 * centered aspect ratio from getRatioW and getRatioH, and reports the result on the main thread
 * through an OnDataLoadListener. prepareData records the requested state, then reads mState to
 * choose among three paths: start a load, reload before handing the bitmap over, or report at once
 * with no work. loadBitmap does the blocking Glide fetch and the crop, and calcResizeRect works
 * out the crop rectangle.
 */
package com.zalverio.gst.photomovieviewer.photomovie.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;

import java.io.File;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SimplePhotoData extends PhotoData {
    private static final String TAG = "SimplePhotoData";
    /**
     * One worker thread with an unbounded queue, so loads from this object run one at a time in
     * the order they were submitted; with core timeout allowed, the thread ends after 60 idle
     * seconds.
     */
    private final ExecutorService mPool = newPool();
    /**
     * Bound to the main looper so that listener callbacks from worker tasks run on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Context mContext;

    private static ExecutorService newPool() {
        ThreadPoolExecutor pool = new ThreadPoolExecutor(1, 1, 60L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>());
        pool.allowCoreThreadTimeOut(true);
        return pool;
    }

    public SimplePhotoData(Context context, String uri, int index) {
        super(context, uri, index, DEFAULT_DURATION);
        // The application context is kept because queued tasks may outlive the caller's context.
        mContext = context.getApplicationContext();
    }

    public SimplePhotoData(Context context, String uri, int index, int duration) {
        super(context, uri, index, duration);
        mContext = context.getApplicationContext();
    }

    // States: -1 failed, 0 idle, 2 downloaded, 3 loading, 4 bitmap ready
    @Override
    public void prepareData(int newState, OnDataLoadListener dataLoadListener) {
        // Set before any task is queued, because the case 2 task reads mTargetState when it
        // finishes, so a later call can still change which callbacks it fires.
        mTargetState = newState;
        // State 3 has no case, so a call during a load only updates mTargetState.
        switch (mState) {
            case -1:
            case 0:
                // From failed or idle, a successful load ends in state 4 but the listener gets
                // only onDownloaded, not onDataLoaded.
                mPool.submit(() -> {
                    mState = 3;
                    // The URI that includes text is used when it is non-empty; otherwise the plain
                    // URI is used.
                    mBitmap = loadBitmap(TextUtils.isEmpty(getUriIncludeText()) ? getUri() : getUriIncludeText());
                    mState = mBitmap != null ? 4 : -1;
                    if (dataLoadListener != null) {
                        mHandler.post(() -> {
                            if (mBitmap == null) dataLoadListener.onError(SimplePhotoData.this, null);
                            else dataLoadListener.onDownloaded(SimplePhotoData.this);
                        });
                    }
                });
                break;
            case 2:
                if (newState == 4) {
                    // Going from 2 to 4 reloads the bitmap, and the final state follows
                    // mTargetState when the load completes.
                    mPool.submit(() -> {
                        mState = 3;
                        mBitmap = loadBitmap(TextUtils.isEmpty(getUriIncludeText()) ? getUri() : getUriIncludeText());
                        if (mBitmap != null) {
                            if (mTargetState == 2) {
                                mState = 2;
                            }
                            else if (mTargetState == 4) {
                                mState = 4;
                            }
                            if (dataLoadListener != null) {
                                mHandler.post(() -> {
                                    // Callbacks depend on mTargetState when the posted runnable
                                    // runs: 2 gives onDownloaded only, and 4 gives onDownloaded
                                    // followed by onDataLoaded.
                                    if (mTargetState >= 2) {
                                        dataLoadListener.onDownloaded(SimplePhotoData.this);
                                    }
                                    if (mTargetState == 4) {
                                        dataLoadListener.onDataLoaded(SimplePhotoData.this, getBitmap());
                                    }
                                });
                            }
                        }
                        else {
                            mState = -1;
                            if (dataLoadListener != null)
                                mHandler.post(() -> dataLoadListener.onError(SimplePhotoData.this, null));
                        }
                    });
                }
                else if (newState == 2) {
                    // No load is needed, so the listener is called synchronously on the caller's
                    // thread.
                    if (dataLoadListener != null)
                        dataLoadListener.onDownloaded(this);
                }
                break;
            case 4:
                // The bitmap is already ready, so the listener gets it straight away on the
                // caller's thread.
                if (newState == 4) {
                    if (dataLoadListener != null) {
                        dataLoadListener.onDataLoaded(this, getBitmap());
                    }
                }
                else if (newState == 2) {
                    if (dataLoadListener != null) {
                        dataLoadListener.onDownloaded(this);
                    }
                }
                break;
        }
    }

    private Bitmap loadBitmap(String uri) {
        if (uri.startsWith("file://")) {
            uri = uri.substring(7);
        }
        else if (uri.startsWith("file:/")) {
            uri = uri.substring(6);
        }

        Bitmap originalBitmap = null;
        File file = new File(uri);
        // The file's modification time plus its length is added to the path, so an edited file
        // gets a new cache key. For a missing file, both values are 0.
        String signature = uri + (file.lastModified() + file.length());
        try {
            // The screen width is used for both target dimensions, and get() blocks this worker
            // thread until Glide finishes.
            int size = mContext.getResources().getDisplayMetrics().widthPixels;
            originalBitmap = Glide.with(mContext)
                    .asBitmap()
                    .load(uri)
                    .signature(new ObjectKey(signature))
                    .submit(size, size)
                    .get();

            // A recycled bitmap cannot be drawn, so it is fetched again with both the memory cache
            // and the disk cache bypassed.
            if (originalBitmap.isRecycled()) {
                originalBitmap = Glide.with(mContext)
                        .asBitmap()
                        .load(uri)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .signature(new ObjectKey(signature))
                        .submit(size, size)
                        .get();
            }

            RectF rectResize = calcResizeRect(new RectF(0, 0, originalBitmap.getWidth(), originalBitmap.getHeight()),
                    getRatioW(), getRatioH());
            final int x = (int) rectResize.left;
            final int y = (int) rectResize.top;
            final int width = (int) rectResize.width();
            final int height = (int) rectResize.height();
            // With a centered crop, one offset is always 0, and the other is 0 when the margin
            // truncates below one pixel; in that case the full image is kept. For example,
            // 1000x800 with ratio 16:9 gives y=118 and height=562.
            if (x != 0 || y != 0) {
                Bitmap newBmp = Bitmap.createBitmap(originalBitmap, x, y, width, height);
                if (originalBitmap != newBmp)
                    originalBitmap = newBmp;
            }
        }
        catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }

        return originalBitmap;
    }

    /**
     * Returns the largest rectangle with aspect ratio targetW/targetH centered in rectOrigin. If
     * the target is wider or equal, the width is kept and the height is trimmed; otherwise the
     * height is kept. For example, an 800x1000 image with a 1:1 target gives top 100 and bottom
     * 900.
     */
    private RectF calcResizeRect(RectF rectOrigin, float targetW, float targetH) {
        float rectRatio = rectOrigin.width() / rectOrigin.height();
        float targetRatio = targetW / targetH;
        float newLeft = rectOrigin.left;
        float newTop = rectOrigin.top;
        float newRight = rectOrigin.right;
        float newBottom = rectOrigin.bottom;
        if (targetRatio >= rectRatio) {
            float center = (rectOrigin.top + rectOrigin.bottom) * 0.5f;
            newTop = center - rectOrigin.width() / targetRatio * 0.5f;
            newBottom = center + rectOrigin.width() / targetRatio * 0.5f;
        }
        else if (targetRatio < rectRatio) {
            float center = (rectOrigin.left + rectOrigin.right) * 0.5f;
            newLeft = center - rectOrigin.height() * targetRatio * 0.5f;
            newRight = center + rectOrigin.height() * targetRatio * 0.5f;
        }

        float w = newRight - newLeft;
        float h = newBottom - newTop;
        float centerX = newLeft + w / 2.0f;
        float centerY = newTop + h / 2.0f;
        newLeft = centerX - (w * 1.0f / 2.0f);
        newTop = centerY - (h * 1.0f / 2.0f);
        newRight = centerX + (w * 1.0f / 2.0f);
        newBottom = centerY + (h * 1.0f / 2.0f);

        return new RectF(newLeft, newTop, newRight, newBottom);
    }
}
