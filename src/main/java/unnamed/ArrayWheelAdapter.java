/*
 * Adapts a fixed array to WheelViewAdapter. The context is not used, and the array reference is
 * stored as given rather than copied.
 */
package unnamed;

import android.content.Context;

import com.ixbetia.eagle.wheel.WheelViewAdapter;

/**
 * Wheel items from an array, each shown as its toString().
 */
public class ArrayWheelAdapter<T> implements WheelViewAdapter {
    private final T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    public CharSequence getItemText(int index) {
        // An out-of-range index gives null, as does a null item, instead of throwing.
        if (index < 0 || index >= items.length) {
            return null;
        }
        T item = items[index];
        return item == null ? null : item.toString();
    }
}
