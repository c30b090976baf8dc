/*
 * Callback given the wheel and its old and new item values.
 */
package unnamed;

import com.ixbetia.eagle.wheel.WheelView;

/**
 * Told when a wheel's current item changes.
 */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
