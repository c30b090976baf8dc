/*
 * Declares the listener that is notified when a MediaDataItem is selected.
 */
package unnamed;

import com.ixbetia.eagle.ui.view_model.round.MediaDataItem;

public interface MediaPicker {
    interface MediaSelectListener {
        void onMediaSelected(MediaDataItem item);
    }
}
