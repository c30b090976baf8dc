/*
 * Callbacks that report bounce state changes and offsets at the top or the bottom edge.
 */
package unnamed;

import com.ixbetia.z3a.common.view.BounceScroller;

/**
 * Listener for bouncing event
 */
public interface BounceListener
{
    void onBounceStateChanged(boolean top, BounceScroller.State state);

    void onBounceChanged(boolean top, int offset);
}
