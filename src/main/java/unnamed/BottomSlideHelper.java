/*
 * Slides a view down out of its place and back up with translate animations, through one shared
 * helper from getInstance. When each animation ends, the view is laid out again where the
 * animation left it, because a cleared TranslateAnimation moves only the drawing, not the layout
 * bounds. hideToBottom records the view's original top in placeTops, and showFromBottom takes it
 * back out to learn how far the layout is still shifted.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import java.util.Map;
import java.util.WeakHashMap;

public class BottomSlideHelper {

    private static BottomSlideHelper instance;

    // Top of each view's place before hideToBottom shifted it down, restored by showFromBottom.
    private final Map<View, Integer> placeTops = new WeakHashMap<View, Integer>();

    public static BottomSlideHelper getInstance(){
        if(instance == null){
            instance = new BottomSlideHelper();
        }
        return instance;
    }

    /**
     * Animates by the view's full height, so a view 200 high moves 200 down; the end handler then
     * lays it out there and hides it.
     */
    public void hideToBottom(final View view, int duration){
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, view.getHeight());
        animation.setDuration(duration);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                int left = view.getLeft();
                int top = view.getTop() + view.getHeight();
                int width = view.getWidth();
                int height = view.getHeight();
                view.clearAnimation();
                view.setVisibility(View.INVISIBLE);
                view.layout(left, top, left + width, top + height);
                // Top minus height is the top before the shift, e.g. 700 - 200 = 500.
                placeTops.put(view, top - height);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        view.startAnimation(animation);
    }

    public void showFromBottom(final View view, int duration){
        view.setVisibility(View.VISIBLE);
        // A layout pass since the hide may already have put the view back at its place.
        Integer placeTop = placeTops.remove(view);
        // With place 500 and height 200: if the view is still laid out at 700, offset is 200 and
        // the animation runs from 0 to -200. If a layout pass restored it to 500, offset is 0 and
        // it runs from 200 to 0. Either way it ends drawn at 500.
        final int offset = placeTop == null ? 0 : view.getTop() - placeTop;
        TranslateAnimation animation = new TranslateAnimation(0, 0, view.getHeight() - offset, -offset);
        animation.setDuration(duration);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                int left = view.getLeft();
                int top = view.getTop() - offset;
                int width = view.getWidth();
                int height = view.getHeight();
                view.clearAnimation();
                // Lays the view out again at its place, without any shift left by a hide, once
                // the animation is cleared.
                view.layout(left, top, left + width, top + height);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        view.startAnimation(animation);
    }
}
