// Stand-in for the uCrop library variant (com.yalantis.ucrop) that the project's code was written
// against; that variant is not served by any reachable repository. Written from the project's
// callers (CropImageFragment), not from uCrop's source.
package com.yalantis.ucrop.callback;

import android.graphics.RectF;

/** Told about changes of an OverlayView's crop rectangle. */
public interface OverlayViewChangeListener {

    /**
     * The crop rectangle (view coordinates) was set up or changed. Called after the image under
     * it has been fitted, so the listener may change the image matrix here.
     */
    void onCropRectUpdated(RectF cropRect, boolean isFreestyleEnable);

    /** The user finished dragging the crop rectangle. */
    void onChangedOverlayView();
}
