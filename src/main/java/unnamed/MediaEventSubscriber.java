/*
 * Forwards media items posted on the event bus to a selection listener and skips null items;
 * delivery runs only between register and unregister.
 */
package unnamed;

import com.ixbetia.eagle.ui.view_model.round.MediaDataItem;

public class MediaEventSubscriber {

    private final MediaPicker.MediaSelectListener mediaListener;

    public MediaEventSubscriber(MediaPicker.MediaSelectListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    /**
     * EventBus finds this handler by its onEventMainThread name and calls it on the main thread.
     */
    public void onEventMainThread(MediaDataItem item) {
        if (item == null) {
            return;
        }

        mediaListener.onMediaSelected(item);
    }

    public void register(){
        EventBus.getDefault().register(this);
    }

    public void unregister() {
        EventBus.getDefault().unregister(this);
    }
}
