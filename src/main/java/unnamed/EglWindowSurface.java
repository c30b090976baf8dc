/*
 * Binds one window surface to an EglCore and forwards the make-current, swap and timestamp calls
 * to it. Release the surface before releasing the core.
 */
package unnamed;

import android.opengl.EGL14;
import android.opengl.EGLSurface;

/**
 * A window surface (a Surface or a SurfaceTexture) drawn to through an EglCore.
 */
public class EglWindowSurface {
    private final EglCore eglCore;
    private EGLSurface eglSurface = EGL14.EGL_NO_SURFACE;

    public EglWindowSurface(EglCore eglCore, Object surface) {
        this.eglCore = eglCore;
        eglSurface = eglCore.createWindowSurface(surface);
    }

    public void makeCurrent() {
        eglCore.makeCurrent(eglSurface);
    }

    public boolean swapBuffers() {
        return eglCore.swapBuffers(eglSurface);
    }

    public void setPresentationTime(long nsecs) {
        eglCore.setPresentationTime(eglSurface, nsecs);
    }

    public void release() {
        eglCore.releaseSurface(eglSurface);
        // Resetting to EGL_NO_SURFACE marks the surface as released; later calls pass that value
        // on to EGL.
        eglSurface = EGL14.EGL_NO_SURFACE;
    }
}
