package unnamed;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/**
 * Decoder output goes into a SurfaceTexture; callers block in awaitFrame until onFrameAvailable
 * fires.
 */
class OutputSurface implements SurfaceTexture.OnFrameAvailableListener{
    private SurfaceTexture surfaceTexture;  // receives the output from the decoder
    private Surface surface;                // surface attached to decode results
    private Object frameLock = new Object();
    private boolean frameAvailable;      // flag for frame availability

    // EGL state
    private EGL10 egl;
    private EGLDisplay eglDisplay;
    private EGLContext eglContext;
    private EGLSurface eglSurface;

    // shader to draw buffer into surface
    private TextureRenderer renderer;

    /**
     * Creates an OutputSurface with a Surface that can be passed to MediaCodec.configure().
     */
    public OutputSurface() {
        initialize();
    }

    // creates output surface
    private void initialize() {
        renderer = new TextureRenderer();
        renderer.create();

        // The SurfaceTexture is bound to the renderer's texture, so renderer.create() must run
        // first on a thread with a current GL context.
        surfaceTexture = new SurfaceTexture(renderer.getTextureId());
        surfaceTexture.setOnFrameAvailableListener(this);

        // surface handed to the decoder
        surface = new Surface(surfaceTexture);
    }

    /**
     * Discard all resources held by this surface
     */
    public void release() {
        // The EGL fields are never assigned in this class, so egl stays null and only the Surface
        // is released.
        if (egl != null) {
            if (egl.eglGetCurrentContext().equals(eglContext)) {
                // Clear the current context and surface to ensure they are discarded immediately.
                egl.eglMakeCurrent(eglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE,
                        EGL10.EGL_NO_CONTEXT);
            }
            egl.eglDestroySurface(eglDisplay, eglSurface);
            egl.eglDestroyContext(eglDisplay, eglContext);
        }

        surface.release();

        eglDisplay = null;
        eglContext = null;
        eglSurface = null;
        egl = null;

        renderer = null;
        surface = null;
        surfaceTexture = null;
    }

    /**
     * Returns the Surface that we draw onto.
     */
    public Surface getSurface() {
        return surface;
    }

    /**
     * Latches the next buffer into the texture.  Must be called from the thread that created the
     * OutputSurface object, after the onFrameAvailable callback has signaled that new data is
     * available.
     *
     * @throws RuntimeException trigger on await frame timeout
     */
    public void awaitFrame() {
        synchronized (frameLock) {
            // Each successful wait consumes one frame by resetting the flag, which pairs one
            // awaitFrame with one onFrameAvailable.
            while (!frameAvailable) {
                try {
                    // Wait for onFrameAvailable() to signal us.  Use a timeout to avoid
                    // stalling if it doesn't arrive.
                    frameLock.wait(500);
                    if (!frameAvailable) {
                        // TODO: if "spurious wakeup", continue while loop
                        throw new RuntimeException("Surface frame wait timed out");
                    }
                } catch (InterruptedException ie) {
                    // shouldn't happen
                    throw new RuntimeException(ie);
                }
            }
            frameAvailable = false;
        }

        // Latch the data
        renderer.checkGlError("before updateTexImage");
        // updateTexImage must run on the GL context thread that owns the texture, not on the
        // callback thread.
        surfaceTexture.updateTexImage();
    }

    /**
     * Draws the data from SurfaceTexture onto the current EGL surface.
     */
    public void drawFrame(float[] transform, float alpha){
        renderer.draw(surfaceTexture, transform, alpha);
    }

    @Override
    public void onFrameAvailable(SurfaceTexture st) {
        synchronized (frameLock) {
            if (frameAvailable) {
                throw new RuntimeException("mFrameAvailable already set, frame could be dropped");
            }
            frameAvailable = true;
            frameLock.notifyAll();
        }
    }
}
