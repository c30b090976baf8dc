/*
 * Non-cancelable dialog whose only content is a horizontal ProgressBar built in code. Every setter
 * and getter forwards to that bar, so the bar's max is the duration and its progress is the
 * elapsed time, both in the same millisecond unit.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * Dialog with a horizontal bar that fills as the timer sets progress, out of the duration in
 * milliseconds.
 */
public class ProgressDialog extends Dialog {
    private final ProgressBar bar;

    public ProgressDialog(Context context) {
        super(context);
        bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        setContentView(bar);
        setCancelable(false);
    }

    public void setDuration(int durationMillis) {
        bar.setMax(durationMillis);
    }

    public void setProgress(int progressMillis) {
        bar.setProgress(progressMillis);
    }

    public int getProgress() {
        return bar.getProgress();
    }

    public int getDuration() {
        return bar.getMax();
    }
}
