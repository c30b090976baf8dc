/*
 * Converts dp to pixels through the context's display metrics and reads screen sizes, density and
 * status bar height. Several methods are aliases of one another. A lazily created shared instance
 * serves the instance methods and keeps a list that the three add methods append to.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen sizes and dp conversions. The static methods convert dp to pixels; the instance methods
 * read the display of a context.
 */
public class DimenUtils {
    /**
     * Created on the first getInstance call; the method is synchronized so that two threads cannot
     * each make an instance.
     */
    private static DimenUtils instance;
    private final List<Object> listeners = new ArrayList<>();

    public static synchronized DimenUtils getInstance() {
        if (instance == null) {
            instance = new DimenUtils();
        }
        return instance;
    }

    /**
     * applyDimension multiplies dp by the display density, and Math.round rounds to the nearest
     * pixel. For example, 15 dp at density 1.5 is 22.5 and is returned as 23.
     */
    public static int dpToPx(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dp(Context context, float dp) {
        return dpToPx(context, dp);
    }

    /** Height of a 16:9 video view as wide as the screen. */
    public static float getVideoViewSize(Context context) {
        // For a screen 1080 pixels wide this gives 607.5; the result is left as a float.
        return context.getResources().getDisplayMetrics().widthPixels * 9f / 16f;
    }

    public static Point getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The whole display's height, including the system bars that the usable height leaves out. */
    public int getRealHeight(Context context) {
        android.util.DisplayMetrics metrics = new android.util.DisplayMetrics();
        ((android.view.WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(metrics);
        return metrics.heightPixels;
    }

    public float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public float density(Context context) {
        return getDensity(context);
    }

    public float getScale(Context context) {
        return getDensity(context);
    }

    /** Side of a square photo cell: a third of the screen width. */
    public int getPhotoSize(Context context) {
        // Integer division drops the remainder, so a screen 1000 pixels wide gives 333.
        return getScreenWidth(context) / 3;
    }

    /** The full size of the display, with the system bars. */
    public Point getRealSize(Activity activity) {
        Point point = new Point();
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getRealSize(point);
        return point;
    }

    /** The screen's size class, one of Configuration.SCREENLAYOUT_SIZE_SMALL to _XLARGE. */
    public int getScreenType(Context context) {
        // The mask keeps only the size bits of screenLayout and drops the other layout flags, such
        // as long or direction.
        return context.getResources().getConfiguration().screenLayout
                & android.content.res.Configuration.SCREENLAYOUT_SIZE_MASK;
    }

    public int getStatusBarHeight(Context context) {
        // Looks up the platform's status_bar_height dimension by name. getIdentifier returns 0
        // when the dimension is absent, and the method then reports 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * All three add methods append to the same list, keeping duplicates and nulls and holding
     * strong references; no method here removes them.
     */
    public void addListener(Object listener) {
        listeners.add(listener);
    }

    public void addScreenListener(Object listener) {
        listeners.add(listener);
    }

    public void addCallback(Object listener) {
        listeners.add(listener);
    }
}
