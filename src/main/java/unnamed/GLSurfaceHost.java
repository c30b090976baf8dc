/*
 * Mirrors the GLSurfaceView calls that rendering code needs: holder, size, renderer, render mode,
 * posting and GL-thread event queuing. It adds touch and render listener registration and a
 * disposal hook, so code can drive any such host.
 */
package unnamed;

import android.opengl.GLSurfaceView;
import android.view.SurfaceHolder;

/**
 * An abstract interface describing a surface view container.
 */
public interface GLSurfaceHost {
    
    SurfaceHolder getHolder();
    
    int getWidth();
    
    int getHeight();
    
    boolean isEnabled();
 
    boolean postDelayed(Runnable task, long delay);
    
    void setVisibility(int visibility);
    
    void requestRender();
    
    void queueEvent(Runnable task);

    void setRenderer(GLSurfaceView.Renderer renderer);

    boolean post(Runnable task);

    void setRenderMode(int renderMode);

    int getRenderMode();

    void addTouchListener(GLTouchListener listener);

    void addRenderListener(GLRenderListener listener);

    void onDispose();
}
