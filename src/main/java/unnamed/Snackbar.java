/*
 * Lays a message view across the top of an activity's content frame, or of a given parent, and
 * removes it after a set time. show() adds the view, starts the enter animation, records the
 * instance in a list shared by every Snackbar and posts a timed dismiss on the main thread.
 * dismiss() cancels that post, removes the view and tells the listener, then the callback.
 * isShowing() and dismissAll() read the shared list, so an instance counts as showing from show()
 * until its first dismiss().
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A message view laid over the top of an activity's content for a while, then removed.
 */
public class Snackbar {
    /**
     * Every Snackbar now shown, across all instances; dismiss() removes the entry, so a second
     * dismiss finds nothing and returns early.
     */
    private static final List<Snackbar> showing = new ArrayList<>();
    /**
     * Built on the main looper, so the timed dismiss runs on the UI thread whichever thread called
     * show().
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    private final View view;
    private final ViewGroup parent;
    private SnackbarConfig config = new SnackbarConfig.Builder().build();
    private ToastListener listener;
    private DialogCallback callback;
    /**
     * Kept as one object so that dismiss() can cancel exactly the post that show() made.
     */
    private final Runnable hide = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    private Snackbar(View view, ViewGroup parent) {
        this.view = view;
        this.parent = parent;
    }

    /**
     * The view goes into parent, or into the activity's content frame when parent is null.
     */
    public static Snackbar make(Activity activity, View view, ViewGroup parent) {
        return new Snackbar(view, parent != null ? parent : (ViewGroup) activity.findViewById(android.R.id.content));
    }

    public Snackbar setConfig(SnackbarConfig config) {
        this.config = config;
        return this;
    }

    /** Told when the message shows (if set before show) and when it goes away. */
    public Snackbar setListener(ToastListener listener) {
        this.listener = listener;
        return this;
    }

    /** Confirmed when the message goes away. */
    public Snackbar setCallback(DialogCallback callback) {
        this.callback = callback;
        return this;
    }

    public void show() {
        // The view is added only while it has no parent, so a view that is already attached is not
        // added a second time.
        if (view.getParent() == null) {
            parent.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        }
        if (config.enterAnim != 0) {
            view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), config.enterAnim));
        }
        showing.add(this);
        // The duration is in ms; with the default config the message goes after 2000 ms unless
        // dismissed sooner.
        handler.postDelayed(hide, config.duration);
        if (listener != null) {
            listener.onShown();
        }
    }

    public boolean isShowing() {
        return showing.contains(this);
    }

    public void dismiss() {
        // The pending timeout is cancelled first, so a manual dismiss is not followed by a second,
        // timed one.
        handler.removeCallbacks(hide);
        if (!showing.remove(this)) {
            return;
        }
        if (config.exitAnim != 0) {
            view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), config.exitAnim));
        }
        parent.removeView(view);
        if (listener != null) {
            listener.onDismissed();
        }
        if (callback != null) {
            callback.onConfirm();
        }
    }

    public static void dismissAll() {
        // Loops over a copy because each dismiss() removes its own entry from the shared list
        // during the loop.
        for (Snackbar snackbar : new ArrayList<>(showing)) {
            snackbar.dismiss();
        }
    }
}
