package unnamed;

import com.ixbetia.eagle.data.dao.Swing;
import com.ixbetia.eagle.data.dao.SwingVideo;

/**
 * Reads, stores and removes swing videos.
 */
public interface SwingVideoDataSource {
  SwingVideo getSwingVideo(long swingId, long swingTime);

  void saveSwingVideo(SwingVideo swingVideo, long type);

  void removeSwing(Swing swing);
}
