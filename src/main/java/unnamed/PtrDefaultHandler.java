/*
 * Static helpers that judge only the content view. The frame, header and footer arguments go
 * unused, and a null content refuses both pulls.
 */
package unnamed;

import android.view.View;

import demo.alnelor.com.pulltorefreshlib.PtrFrameLayout;

/**
 * The usual answers for a PtrRefreshListener: pull down only at the top of the content, pull up
 * only at its bottom.
 */
public class PtrDefaultHandler {

    public static boolean canPullDown(PtrFrameLayout frame, View content, View header) {
        // Direction -1 checks upward scrolling, and 1 below checks downward, so false means the
        // edge has been reached.
        return content != null && !content.canScrollVertically(-1);
    }

    public static boolean checkContentCanBePulledUp(PtrFrameLayout frame, View content, View footer) {
        return content != null && !content.canScrollVertically(1);
    }
}
