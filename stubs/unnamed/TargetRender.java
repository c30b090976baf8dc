package unnamed;

import android.opengl.EGLContext;
import android.view.Surface;

/**
 * Stand-in for the video composer library's preview target (not served by any registry; the GL
 * renderer is not rebuilt): the surface a preview would draw on and the EGL context it shares.
 */
public class TargetRender {
    private final Surface surface;
    private final EGLContext sharedContext;

    public TargetRender(Surface surface, EGLContext sharedContext) {
        this.surface = surface;
        this.sharedContext = sharedContext;
    }

    public Surface getSurface() {
        return surface;
    }

    public EGLContext getSharedContext() {
        return sharedContext;
    }
}
