package unnamed;

import android.graphics.Matrix;

/**
 * Stand-in for the video composer library's video effect (the library, a GL renderer, is not
 * served by any registry and is not rebuilt): it keeps where the effect is drawn (matrix) and when
 * (time range, microseconds on the output timeline; null for the whole video). Nothing is drawn.
 */
public class Effect {
    private Matrix matrix = new Matrix();
    private TimelineRange timeRange;

    public void setMatrix(Matrix matrix) {
        this.matrix = matrix;
    }

    public Matrix getMatrix() {
        return matrix;
    }

    public void setTimeRange(TimelineRange timeRange) {
        this.timeRange = timeRange;
    }

    public TimelineRange getTimeRange() {
        return timeRange;
    }

    /** Whether the effect shows at this output time. */
    public boolean isActiveAt(long timeUs) {
        return timeRange == null || timeRange.contains(timeUs);
    }
}
