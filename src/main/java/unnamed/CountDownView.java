/*
 * Shows a seconds countdown in a TextView and tells a listener when it ends. start posts the tick
 * runnable once immediately and once per second on a Handler. Each tick shows the remaining count,
 * plays the current animation and decrements the count. The tick after the count reaches zero
 * hides the view and notifies the listener. stop cancels the ticks still pending, so the listener
 * is not called after it.
 */
package unnamed;

import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

public class CountDownView {

    private TextView textView;

    /**
     * Built with the no-argument constructor, so it runs ticks on the Looper of the thread that
     * creates this object, which is also the thread that touches the view.
     */
    private Handler handler = new Handler();

    private int totalSeconds;

    private int remaining;

    private Animation animation;

    public CountDownView(TextView textView, int totalSeconds) {
        this.textView = textView;
        this.totalSeconds = totalSeconds;

        this.animation = new AlphaAnimation(1.0f, 0.0f);
        this.animation.setDuration(1000);
    }

    public void start() {
        // Clears ticks left over from an earlier start so a restart never runs two schedules
        // against the one shared counter.
        handler.removeCallbacks(tick);

        textView.setText(totalSeconds + "");
        textView.setVisibility(View.VISIBLE);

        remaining = totalSeconds;

        handler.post(tick);
        // Posts totalSeconds + 1 ticks in all. For 3: at 0 s it shows 3, at 1 s it shows 2, at 2 s
        // it shows 1, and at 3 s remaining is 0, so the view hides and the listener fires. With 0
        // only the immediate tick runs, and it finishes at once.
        for (int i = 1; i <= totalSeconds; i++)
            handler.postDelayed(tick, i * 1000);
    }



    public void stop() {
        handler.removeCallbacks(tick);
        textView.setText("");
        textView.setVisibility(View.GONE);
    }

    /**
     * Replaces the one-second fade with a shrink toward the centre combined with a fade. tick
     * reads the field each time, so the change applies from the next tick. If the set reports zero
     * duration it is given one second.
     */
    public void prepareAnimation() {
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(scaleAnimation);
        set.addAnimation(alphaAnimation);
        animation = set;
        if (animation.getDuration() == 0)
            animation.setDuration(1000);
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (remaining > 0) {
                textView.setText(remaining + "");
                textView.startAnimation(animation);
                remaining--;
            } else {
                textView.setVisibility(View.GONE);
                if (listener != null)
                    listener.onCountDownFinished();
            }
        }
    };

    private OnCountDownFinishedListener listener;

    public void setListener(OnCountDownFinishedListener listener) {
        this.listener = listener;
    }

    public interface OnCountDownFinishedListener {
        void onCountDownFinished();
    }


}
