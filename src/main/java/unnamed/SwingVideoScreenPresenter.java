/*
 * Adds video fetching, mark saving and lookup to the playback methods inherited from
 * PlayerControl, so one presenter serves the whole video screen.
 */
package unnamed;

import com.ixbetia.eagle.data.dao.Swing;
import com.ixbetia.eagle.data.dao.SwingVideo;

/**
 * This class is used to manage the view that show swing video
 */
public interface SwingVideoScreenPresenter extends PlayerControl {

    void fetchSwingVideo(Swing swing);

    void saveVideoMarks(SwingVideo swingVideo, long userId);

    SwingVideo findSwingVideo(long userId, long lId);

}
