/*
 * Moves a view down or up by a given number of pixels with a translate animation, through one
 * shared helper from getInstance. When each animation ends it clears the animation and lays the
 * view out at the moved position, since the animation alone moves only the drawing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class OffsetSlideHelper {

    private static OffsetSlideHelper instance;

    public static OffsetSlideHelper getInstance(){
        if(instance == null){
            instance = new OffsetSlideHelper();
        }
        return instance;
    }

    public void translateDown(final View view, final int offset, int duration){
        // The start Y is 0, so the animation starts from the view's current place.
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, offset);
        animation.setDuration(duration);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                int left = view.getLeft();
                // E.g. a view at top 300 moved down by 100 is laid out at 400.
                int top = view.getTop()+offset;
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

    public void translateUp(final View view, final int offset, int duration){
        // Made visible first so the animation can be seen.
        view.setVisibility(View.VISIBLE);
        // The start Y is the view's top, so a view at top 300 with offset 100 is drawn from 600 to
        // 200 and then laid out at 200.
        TranslateAnimation animation = new TranslateAnimation(0, 0, view.getTop(), -offset);
        animation.setDuration(duration);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                int left = view.getLeft();
                int top = view.getTop()-offset;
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
