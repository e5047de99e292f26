// stand-in: no OpenGL rendering here. Follows the GLTextureView's size as the viewport; see
// GLSurfaceMovieRenderer.
package com.zalverio.gst.photomovieviewer.photomovie.render;

import android.view.View;

public class GLTextureMovieRender extends GLSurfaceMovieRenderer {
    private final GLTextureView mGLTextureView;

    public GLTextureMovieRender(GLTextureView glTextureView) {
        mGLTextureView = glTextureView;
        setViewport(glTextureView.getWidth(), glTextureView.getHeight());
        glTextureView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                setViewport(right - left, bottom - top);
            }
        });
    }

    public GLTextureView getGLTextureView() {
        return mGLTextureView;
    }

    @Override
    public void drawMovieFrame(int elapsedTime) {
        if (mGLTextureView.isPaused()) {
            return;
        }
        super.drawMovieFrame(elapsedTime);
        mGLTextureView.requestRender();
    }
}
