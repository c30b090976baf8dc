/*
 * Shrinks a TextView's text size until its text fits the view's width and line limit, and refits
 * whenever the text changes or the view is laid out again. create builds a helper from the view's
 * current pixel size and line limit. It then reads optional style attributes for sizeToFit,
 * minimum size and precision, and enabling attaches a TextWatcher and a layout listener that both
 * call refitText. refitText runs the static autofitText with a scratch TextPaint: if the text
 * overflows at maxTextSize it bisects between 0 and maxTextSize through findBestSize, then clamps
 * the result to minTextSize. Size listeners hear only of real changes, and the updating flag is
 * set just for the span of a fit.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.Editable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.SingleLineTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.ixbetia.z3a.common.R;

import java.util.ArrayList;

public class AutofitHelper {


    /**
     * Interface for changes to a {@link TextView}'s text size.
     */
    public static interface OnTextSizeChangeListener {

        /**
         * Called when the {@link TextView}'s text size changes.
         *
         * @param textSize the new size, in pixels
         * @param oldTextSize the previous size, in pixels
         */
        public void onTextSizeChange(float textSize, float oldTextSize);
    }

    /**
     * Converted from sp to pixels in the constructor, so at a scaled density of 2 the default
     * minimum becomes 16 px.
     */
    private static final float DEFAULT_MIN_TEXT_SIZE = 8f; // sp
    /**
     * The search stops once its size bracket is narrower than this many pixels; a smaller value
     * means more StaticLayout builds per fit.
     */
    private static final float DEFAULT_PRECISION = 0.5f;

    /* Creates a new AutofitHelper instance attached to the given TextView and then configures
       it using the given AttributeSet and style. */
    public static AutofitHelper create(TextView view, AttributeSet attrs, int defStyle) {
        // The constructor takes the view's current size as both the original and the maximum size.
        AutofitHelper instance = new AutofitHelper(view);

        // Without attributes, fitting is turned on with the constructor's defaults.
        boolean sizeToFit = true;
        if (attrs != null) {
            Context context = view.getContext();
            // Current values act as fallbacks, so any attribute left out keeps the default; the
            // cast truncates the minimum to whole pixels.
            int minTextSize = (int) instance.getMinTextSize();
            float precision = instance.getPrecision();

            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AutofitTextView, defStyle, 0);
            sizeToFit = a.getBoolean(R.styleable.AutofitTextView_sizeToFit, true);
            // getDimensionPixelSize already converts whatever unit the attribute uses into pixels,
            // which is why it is passed back in as COMPLEX_UNIT_PX.
            minTextSize = a.getDimensionPixelSize(R.styleable.AutofitTextView_minTextSize, minTextSize);
            precision = a.getFloat(R.styleable.AutofitTextView_precision, precision);
            // The TypedArray is recycled only after all three reads.
            a.recycle();

            // Each setter refits only when its value really changes, and refitText itself does not
            // check enabled.
            instance.setMinTextSize(TypedValue.COMPLEX_UNIT_PX, minTextSize)
                    .setPrecision(precision);
        }

        // enabled starts false, so true attaches the listeners and fits at once, while false is a
        // no-op.
        instance.setEnabled(sizeToFit);
        return instance;
    }

    /**
     * Fits the text in pixels between 0 and maxTextSize, then clamps to minTextSize; it returns
     * without touching the size when lines are unlimited or the width is not known yet.
     */
    private static void autofitText(TextView textView, TextPaint textPaint, float minTextSize, float maxTextSize, int maxLines, float precision) {
        // Only fit when the line count is limited.
        if (maxLines <= 0 || maxLines == Integer.MAX_VALUE) {
            // This covers -1 from getMaxLines and Integer.MAX_VALUE, which is treated as no limit.
            return;
        }

        // The width left for text is 0 before the first layout; the layout listener calls
        // refitText again once a real width exists.
        int targetWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        if (targetWidth <= 0) {
            return;
        }

        CharSequence text = textView.getText();
        TransformationMethod method = textView.getTransformationMethod();
        if (method != null) {
            // Measures the text as displayed, for example after a single-line transformation,
            // rather than the raw text.
            text = method.getTransformation(text, textView);
        }

        Context context = textView.getContext();
        // System resources are the fallback when the view has no context.
        Resources r = Resources.getSystem();
        DisplayMetrics displayMetrics;

        float size = maxTextSize;
        float high = size;
        // The lower bound is 0, so the search can go below minTextSize; the clamp further down
        // raises it again.
        float low = 0;

        if (context != null) {
            r = context.getResources();
        }
        displayMetrics = r.getDisplayMetrics();

        // Copies the view's paint so typeface and style match, while sizing the copy leaves the
        // view's own paint untouched.
        textPaint.set(textView.getPaint());
        textPaint.setTextSize(size);
        // A single line is judged by its measured width against the target, and multiple lines by
        // the wrapped line count; with maxLines 1 and a fitting width, the line-count check still
        // runs.
        if((maxLines == 1 && textPaint.measureText(text, 0, text.length()) > targetWidth)
                || getLineCount(text, textPaint, size, targetWidth, displayMetrics) > maxLines) {
            // The search runs only when the text overflows at full size; otherwise the size stays
            // at maxTextSize.
            size = findBestSize(text, textPaint, targetWidth, maxLines, low, high, precision, displayMetrics);
        }

        // 如果缩小式的size < minTextSize，那么就使用minTextSize
        if (size < minTextSize) {
            // The clamp can leave text that still overflows its lines or width.
            size = minTextSize;
        }

        // All sizes here are already pixels, so they are applied as COMPLEX_UNIT_PX.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    /**
     * applyDimension with COMPLEX_UNIT_PX returns the size unchanged; the text is wrapped at the
     * given width with no extra spacing to count its lines.
     */
    private static int getLineCount(CharSequence text, TextPaint paint, float size, float width, DisplayMetrics displayMetrics) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, size, displayMetrics));

        return new StaticLayout(text, paint, (int) width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0, true).getLineCount();
    }

    /**
     * Recursive bisection. Example with maxLines 2, low 0, high 40 and precision 0.5: at mid 20
     * the text wraps to 3 lines, so [0,20] is tried; at 10 it takes 1 line, so [10,20]; at 15 it
     * takes 2 lines and the widest line is under the target, so [15,20]. This goes on until the
     * bracket is under 0.5 and low is returned.
     */
    private static float findBestSize(CharSequence text, TextPaint paint, float targetWidth, int maxLines, float low, float high, float precision, DisplayMetrics displayMetrics) {
        float mid = (low + high) / 2.0f;
        // For a single line there is no layout; lineCount stays 1, equal to maxLines, so only the
        // measured width decides.
        int lineCount = 1;
        StaticLayout layout = null;

        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, mid, displayMetrics));

        if (maxLines != 1) {
            layout = new StaticLayout(text, paint, (int) targetWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0, true);
            lineCount = layout.getLineCount();
        }

        // Too many lines means the mid size is too big; once the bracket is under precision, the
        // smaller end is returned.
        if (lineCount > maxLines) {
            // The text is too large. Recurse while checking lower half of range.
            return (high - low < precision) ? low : findBestSize(text, paint, targetWidth, maxLines, low, mid, precision, displayMetrics);
        } else if (lineCount < maxLines) {
            // The text is too small. Recurse while checking upper half of range.
            return findBestSize(text, paint, targetWidth, maxLines, mid, high, precision, displayMetrics);
        } else {
            // Find maximum line width.
            float maxLineWidth = 0;
            // A single line is measured directly with the paint already set to mid.
            if (maxLines == 1) {
                maxLineWidth = paint.measureText(text, 0, text.length());
            } else {
                // The widest of the wrapped lines decides whether the mid size spills past the
                // target width.
                for (int i = 0; i < lineCount; i++) {
                    if (layout.getLineWidth(i) > maxLineWidth) {
                        maxLineWidth = layout.getLineWidth(i);
                    }
                }
            }

            // Stop once we are in our precision range, or have *exactly* the correct width.
            if ((high - low) < precision) {
                // Returning the lower end makes the result err on the smaller side.
                return low;
            } else if (maxLineWidth > targetWidth) {
                // The text is too large. Recurse while checking lower half of range.
                return findBestSize(text, paint, targetWidth, maxLines, low, mid, precision, displayMetrics);
            } else if (maxLineWidth < targetWidth) {
                // The text is too small. Recurse while checking upper half of range.
                return findBestSize(text, paint, targetWidth, maxLines, mid, high, precision, displayMetrics);
            } else {
                // An exact width match stops the search at mid.
                return mid;
            }
        }
    }

    /**
     * A single-line transformation counts as 1 line, API 16 and above read the view's own limit,
     * and older versions give -1, which autofitText treats as no fitting.
     */
    private static int getMaxLines(TextView view) {
        TransformationMethod method = view.getTransformationMethod();
        if (method != null && method instanceof SingleLineTransformationMethod) {
            return 1;
        }

        if (Build.VERSION.SDK_INT >= 16) {
            return view.getMaxLines();
        }

        return -1;
    }



    // The size of the text we're trying to fit.
    private float originalTextSize;
    /**
     * Minimum size in pixels; fitted sizes never drop below it.
     */
    private float minTextSize;
    /** Note, must be greater than 0. */
    private float precision;
    /**
     * Whether the text and layout listeners are attached to the view.
     */
    private boolean enabled;

    private TextView textView;
    /**
     * Scratch paint reused by every fit, so measuring never resizes the view's own paint.
     */
    private TextPaint textPaint;
    /**
     * Created on first add.
     */
    private ArrayList<OnTextSizeChangeListener> onTextSizeChangeListeners;
    /**
     * Set in the constructor and by setMaxLines only, so it does not follow later changes to the
     * view's own limit.
     */
    private int maxLines;
    /**
     * Upper bound of the search in pixels, and also the size used when the text already fits.
     */
    private float maxTextSize;
    /**
     * True only while refitText is running autofitText.
     */
    private boolean updating;

    private AutofitHelper(TextView view) {
        Context context = view.getContext();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();

        this.textView = view;
        this.textPaint = new TextPaint();
        this.setOriginalTextSizeInternal(view.getTextSize());
        this.maxLines = getMaxLines(view);
        // Turns the sp default into pixels with the view's display metrics.
        this.minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, DEFAULT_MIN_TEXT_SIZE, dm);
        // The maximum starts at the view's own size, so by default text only shrinks.
        this.maxTextSize = originalTextSize;
        this.precision = DEFAULT_PRECISION;
    }

    /**
     * Duplicates are kept, and each entry is notified in the order added.
     */
    public AutofitHelper addOnTextSizeChangeListener(OnTextSizeChangeListener listener) {
        if (onTextSizeChangeListeners == null) {
            onTextSizeChangeListeners = new ArrayList<>();
        }

        onTextSizeChangeListeners.add(listener);
        return this;
    }

    /* Returns the current precision value. */
    public float getPrecision() {
        return precision;
    }

    /** Sets the size delta threshold for auto-fit. */
    public AutofitHelper setPrecision(float precision) {
        // Equal values skip the refit.
        if (this.precision != precision) {
            this.precision = precision;
            refitText();
        }

        return this;
    }

    /* Returns the minimum text size for auto-fit. */
    public float getMinTextSize() {
        return minTextSize;
    }

    /* Set the lower text size limit and invalidate the view */
    public AutofitHelper setMinTextSize(int unit, float size) {
        Context context = textView.getContext();
        Resources r = Resources.getSystem();

        if (context != null) {
            r = context.getResources();
        }

        // Converts the given unit to pixels before storing.
        float minTextSize = TypedValue.applyDimension(unit, size, r.getDisplayMetrics());
        setMinTextSizeInternal(minTextSize);

        return this;
    }

    private void setMinTextSizeInternal(float minTextSize) {
        if (minTextSize != this.minTextSize) {
            this.minTextSize = minTextSize;
            refitText();
        }
    }

    /** Returns the maximum size (in pixels) of the text. */
    public float getMaxTextSize() {
        return this.maxTextSize;
    }

    /**
     * Set the upper text size limit (in sp) and invalidate the view
     */
    public AutofitHelper setMaxTextSize(float size) {
        // Sizes given without a unit are taken as sp.
        return setMaxTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    /**
     * Set the upper text size limit and invalidate the view
     */
    public AutofitHelper setMaxTextSize(int unit, float size) {
        Context context = textView.getContext();
        Resources r = Resources.getSystem();

        if (context != null) {
            r = context.getResources();
        }

        float maxTextSize = TypedValue.applyDimension(unit, size, r.getDisplayMetrics());
        setMaxTextSizeInternal(maxTextSize);

        return this;
    }

    private void setMaxTextSizeInternal(float maxTextSize) {
        if (maxTextSize != this.maxTextSize){
            this.maxTextSize = maxTextSize;
            refitText();
        }
    }

    /* Set the current max lines, and use negative values to disable. */
    public AutofitHelper setMaxLines(int lines) {
        // Values of 0 or less, or Integer.MAX_VALUE, make autofitText skip fitting.
        if (maxLines != lines) {
            this.maxLines = lines;
            refitText();
        }

        return this;
    }

    /* Sets whether or not auto-fit is enabled. */
    public AutofitHelper setEnabled(boolean enabled) {
        // The equality check keeps the same listener objects from being attached twice.
        if (this.enabled != enabled) {
            this.enabled = enabled;

            if (enabled) {
                textView.addTextChangedListener(textWatcher);
                textView.addOnLayoutChangeListener(layoutChangeListener);
                refitText();
            } else {
                textView.removeTextChangedListener(textWatcher);
                textView.removeOnLayoutChangeListener(layoutChangeListener);
                // Disabling restores the last recorded original size in pixels.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, originalTextSize);
            }
        }

        return this;
    }

    /**
     * Records a new original size in pixels for use when fitting is disabled, without refitting;
     * it returns while updating is set, so a call made in the middle of a fit does not replace the
     * original.
     */
    public void setTextSize(int unit, float size) {
        if (updating) {
            return;
        }

        Context context = textView.getContext();
        Resources r = Resources.getSystem();

        if (context != null) {
            r = context.getResources();
        }

        float rawSize = TypedValue.applyDimension(unit, size, r.getDisplayMetrics());
        setOriginalTextSizeInternal(rawSize);
    }

    private void setOriginalTextSizeInternal(float size) {
        if (size != originalTextSize) {
            originalTextSize = size;
        }
    }

    private void refitText() {
        // The size before fitting, compared afterwards to decide whether to notify.
        final float startS = textView.getTextSize();

        updating = true;
        autofitText(textView, textPaint, minTextSize, maxTextSize, maxLines, precision);
        updating = false;

        // If the text size has changed, notify the listeners
        float endS = textView.getTextSize();
        // Listeners get the new and old sizes in pixels only when they differ.
        if (endS != startS) {
            notifyTextSizeChanged(endS, startS);
        }
    }

    private void notifyTextSizeChanged(float newSize, float oldSize) {
        if (onTextSizeChangeListeners == null) {
            return;
        }

        for (OnTextSizeChangeListener listener : onTextSizeChangeListeners) {
            listener.onTextSizeChange(newSize, oldSize);
        }
    }

    /**
     * Refits on every text edit, after the new text is in place.
     */
    class TextChangeListener implements TextWatcher {
        private TextChangeListener() {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            refitText();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Refits on each layout pass, which is how a fit happens once the view first gets its width.
     */
    class LayoutChangeListener implements View.OnLayoutChangeListener {
        private LayoutChangeListener() {
        }

        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            refitText();
        }
    }

    /**
     * One instance per helper, so setEnabled(false) removes the very objects it added.
     */
    private TextWatcher textWatcher = new TextChangeListener();
    private View.OnLayoutChangeListener layoutChangeListener = new LayoutChangeListener();
}
