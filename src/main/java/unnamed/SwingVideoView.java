package unnamed;

import com.ixbetia.eagle.data.dao.Swing;
import com.ixbetia.eagle.data.dao.SwingVideo;

/**
 * This class is used to manage the view that show swing video
 */
public interface SwingVideoView extends PlayerControl {

    void saveSwing(Swing swing);

    void updateSwingVideo(SwingVideo swingVideo, long swingId);

    SwingVideo findSwingVideo(long swingId, long swingType);

}
