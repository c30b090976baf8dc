/*
 * Maps a wheel index to minValue plus that index and formats the number; the range includes both
 * ends.
 */
package unnamed;

import android.content.Context;

import com.ixbetia.eagle.wheel.WheelViewAdapter;

/**
 * Wheel items for the whole numbers from minValue to maxValue, shown through the format.
 */
public class NumericWheelAdapter implements WheelViewAdapter {
    private final int minValue;
    private final int maxValue;
    private final String format;

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    @Override
    public int getItemsCount() {
        // Both ends count, so min 1 and max 12 give 12 items.
        return maxValue - minValue + 1;
    }

    @Override
    public CharSequence getItemText(int index) {
        // An out-of-range index gives null rather than throwing.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        int value = minValue + index;
        // With format "%02d", min 0 and index 4, the text is "04"; a null format falls back to
        // Integer.toString.
        return format != null ? String.format(format, value) : Integer.toString(value);
    }
}
