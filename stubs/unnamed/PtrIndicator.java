// Stand-in for the pull-to-refresh library's position indicator, under the name the app uses: the
// pulled distance now and at the previous move, in pixels.
package unnamed;

public class PtrIndicator {
    private int currentPos;
    private int lastPos;

    public void setCurrentPos(int current) {
        lastPos = currentPos;
        currentPos = current;
    }

    public int getCurrentPosition() {
        return currentPos;
    }

    public int getLastPosition() {
        return lastPos;
    }
}
