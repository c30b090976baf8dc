/*
 * Builds alpha animations on a view, wraps each one in its own started AnimatorSet and returns
 * that set. The caller keeps the set and later passes it to cancel. A single shared instance
 * serves every caller and holds only two durations.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

/**
 * Alpha animations for the LED hint icons of the sensor help pages.
 */
public class AnimationHelper {
    private static final long DEFAULT_BLINK_DURATION = 1000;
    /**
     * Used by both fade-in and fade-out, so each fade cycle takes two seconds.
     */
    private static final long FADE_IN_DURATION = 2000;

    private static final AnimationHelper INSTANCE = new AnimationHelper();

    public static AnimationHelper getInstance() {
        return INSTANCE;
    }

    public AnimatorSet startBlink(View view) {
        return startBlink(view, DEFAULT_BLINK_DURATION, 0);
    }

    /**
     * Fades the view out and in once per duration; repeatCount extra blinks, or 0 to blink until
     * cancelled.
     */
    public AnimatorSet startBlink(View view, long duration, int repeatCount) {
        // Keyframes 1, 0, 1 make each cycle end opaque. For example, duration 1000 with
        // repeatCount 2 gives three blinks over three seconds.
        ObjectAnimator blink = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f, 1f);
        blink.setDuration(duration);
        blink.setRepeatCount(repeatCount == 0 ? ValueAnimator.INFINITE : repeatCount);
        return play(blink);
    }

    /**
     * Fades the view in from transparent, over and over until cancelled.
     */
    public AnimatorSet startFadeIn(View view) {
        ObjectAnimator fade = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        fade.setDuration(FADE_IN_DURATION);
        // Each repeat restarts from the start value, so the view jumps back to transparent at
        // every cycle.
        fade.setRepeatCount(ValueAnimator.INFINITE);
        return play(fade);
    }

    /**
     * Fades the view out to transparent, over and over until cancelled.
     */
    public AnimatorSet startFadeOut(View view) {
        ObjectAnimator fade = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
        fade.setDuration(FADE_IN_DURATION);
        fade.setRepeatCount(ValueAnimator.INFINITE);
        return play(fade);
    }

    private AnimatorSet play(Animator animator) {
        AnimatorSet set = new AnimatorSet();
        set.play(animator);
        set.start();
        return set;
    }

    public static void cancel(AnimatorSet set) {
        if (set != null) {
            // Cancelling leaves the view at whatever alpha it had reached.
            set.cancel();
        }
    }
}
