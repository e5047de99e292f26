// stand-in: no OpenGL rendering here. A plain TextureView that keeps the onPause/onResume state a
// GL render thread would follow; nothing is drawn into its surface.
package com.zalverio.gst.photomovieviewer.photomovie.render;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

public class GLTextureView extends TextureView {
    private boolean mPaused;

    public GLTextureView(Context context) {
        super(context);
    }

    public GLTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GLTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void onPause() {
        mPaused = true;
    }

    public void onResume() {
        mPaused = false;
    }

    public boolean isPaused() {
        return mPaused;
    }

    /**
     * A GL view would draw a new frame; here it only asks for a redraw of the view.
     */
    public void requestRender() {
        if (!mPaused) {
            postInvalidate();
        }
    }
}
