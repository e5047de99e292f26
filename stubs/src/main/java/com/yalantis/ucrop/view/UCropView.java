// Stand-in for the uCrop library variant (com.yalantis.ucrop) that the project's code was written
// against; that variant is not served by any reachable repository. Written from the project's
// callers (CropImageFragment, ImageEditFragment, RotateLeft/RightCommand and the binding
// classes), not from uCrop's source.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The crop editor: a GestureCropImageView with an OverlayView on top, both filling this layout,
 * and kept in step with each other (crop rectangle, photo bounds, rotations).
 */
public class UCropView extends FrameLayout {

    /** Told when the user has changed the photo's position or size, or the crop rectangle. */
    public interface OnCropViewChangeListener {
        void onCropViewChanged();
    }

    private final GestureCropImageView mGestureCropImageView;
    private final OverlayView mViewOverlay;
    private OnCropViewChangeListener mCropViewChangeListener;

    public UCropView(Context context) {
        this(context, null);
    }

    public UCropView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UCropView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mGestureCropImageView = new GestureCropImageView(context);
        mViewOverlay = new OverlayView(context);
        addView(mGestureCropImageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        addView(mViewOverlay, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        mGestureCropImageView.setCropBoundsListener(new GestureCropImageView.CropBoundsListener() {
            @Override
            public void onCropRectChanged(RectF cropRect) {
                mViewOverlay.setCropRect(cropRect);
            }

            @Override
            public void onImageBoundsChanged(RectF imageRect) {
                mViewOverlay.setImageBounds(imageRect);
            }

            @Override
            public void onUserChangedImage() {
                notifyCropViewChanged();
            }
        });
        mViewOverlay.setCropRectListener(new OverlayView.CropRectListener() {
            @Override
            public void onCropRectMoved(RectF cropRect) {
                mGestureCropImageView.setCropRect(cropRect);
            }

            @Override
            public void onCropRectRotated(RectF cropRect, float scale, float px, float py, float dx, float dy) {
                mGestureCropImageView.onCropRectRotated(cropRect, scale, px, py, dx, dy);
            }

            @Override
            public void onUserChangedOverlay() {
                notifyCropViewChanged();
            }
        });
    }

    public GestureCropImageView getCropImageView() {
        return mGestureCropImageView;
    }

    public OverlayView getOverlayView() {
        return mViewOverlay;
    }

    /** Drops the user's changes: a fresh crop rectangle with the photo fitted under it. */
    public void resetCropImageView() {
        mGestureCropImageView.resetCrop();
    }

    public void setCropViewChangeListener(OnCropViewChangeListener listener) {
        mCropViewChangeListener = listener;
    }

    private void notifyCropViewChanged() {
        if (mCropViewChangeListener != null) {
            mCropViewChangeListener.onCropViewChanged();
        }
    }

    @Override
    public boolean shouldDelayChildPressedState() {
        return false;
    }
}
