/*
 * Slides a view up out of sight and back down with translate animations, through one shared helper
 * from getInstance. After each animation the view is laid out at fixed tops: -height when hidden
 * and 0 when shown. The view is therefore shown at its parent's top edge whatever its top was
 * before.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class TopSlideHelper {

    private static TopSlideHelper instance;

    public static TopSlideHelper getInstance(){
        if(instance == null){
            instance = new TopSlideHelper();
        }
        return instance;
    }

    public void hideToTop(final View view, int duration){
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, -view.getHeight());
        animation.setDuration(duration);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                int left = view.getLeft();
                // With height 120 the hidden view is laid out from -120 to 0, just above the
                // parent.
                int top = -view.getHeight();
                int width = view.getWidth();
                int height = view.getHeight();
                view.clearAnimation();
                view.setVisibility(View.INVISIBLE);
                view.layout(left, top, left + width, top + height);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        view.startAnimation(animation);
    }

    public void showFromTop(final View view, int duration){
        view.setVisibility(View.VISIBLE);
        TranslateAnimation animation = new TranslateAnimation(0, 0, -view.getHeight(), 0);
        animation.setDuration(duration);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                int left = view.getLeft();
                // The shown view is laid out from 0 to its height, e.g. 0 to 120.
                int top = 0;
                int width = view.getWidth();
                int height = view.getHeight();
                view.clearAnimation();
                view.layout(left, top, left + width, top + height);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        view.startAnimation(animation);
    }
}
