// Stand-in for the pull-to-refresh library's UI handler interface, under the name the app uses: a
// header or footer view told of each stage of a pull on a PtrFrameLayout.
package unnamed;

import demo.alnelor.com.pulltorefreshlib.PtrFrameLayout;

public interface PtrUIHandler {

    void onUIReset(PtrFrameLayout frame);

    void onUIRefreshPrepare(PtrFrameLayout frame);

    void onUIRefreshBegin(PtrFrameLayout frame);

    void onUIRefreshComplete(PtrFrameLayout frame);

    void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator);
}
