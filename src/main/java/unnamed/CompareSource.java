/*
 * Swing video access for the compare and review screens: read a stored video, save its marks for a
 * user, or fetch it for a swing.
 */
package unnamed;

import com.ixbetia.eagle.data.dao.Swing;
import com.ixbetia.eagle.data.dao.SwingVideo;

/** Where the compare and review screens get a swing's video and store its marks. */
public interface CompareSource {
    SwingVideo getSwingVideo(long swingId, long clientCreated);

    void saveVideoMarks(SwingVideo swingVideo, long userId);

    void fetchSwingVideo(Swing swing);
}
