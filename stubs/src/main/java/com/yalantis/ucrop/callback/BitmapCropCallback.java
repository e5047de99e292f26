// Stand-in for the uCrop library variant (com.yalantis.ucrop) that the project's code was written
// against; that variant is not served by any reachable repository. Written from the project's
// callers (CropImageFragment, ImageEditFragment), not from uCrop's source.
package com.yalantis.ucrop.callback;

import android.net.Uri;

/** Result of GestureCropImageView.cropAndSaveImage, delivered on the main thread. */
public interface BitmapCropCallback {

    /**
     * The cropped image was written to resultUri. offsetX/offsetY are the crop's top-left corner
     * in the pixels of the loaded image; imageWidth/imageHeight are the saved image's size.
     */
    void onBitmapCropped(Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight);

    void onCropFailure(Throwable t);
}
