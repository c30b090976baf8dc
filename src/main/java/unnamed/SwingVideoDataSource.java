package unnamed;

import com.ixbetia.eagle.data.dao.Swing;
import com.ixbetia.eagle.data.dao.SwingVideo;

/**
 * Reads swing videos, saves their marks and fetches (downloads) them.
 */
public interface SwingVideoDataSource {
  SwingVideo getSwingVideo(long swingId, long clientCreated);

  void saveVideoMarks(SwingVideo swingVideo, long userId);

  void fetchSwingVideo(Swing swing);
}
