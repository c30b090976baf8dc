package unnamed;

import com.ixbetia.eagle.data.dao.Swing;
import com.ixbetia.eagle.data.dao.SwingVideo;

/**
 * Passes the video presenter's calls to the compare source.
 */
public class SwingVideoDataSourceImpl implements SwingVideoDataSource {
  private final CompareSource source;

  public SwingVideoDataSourceImpl(CompareSource source) {
    this.source = source;
  }

  @Override public SwingVideo getSwingVideo(long swingId, long swingTime) {
    return source.getSwingVideo(swingId, swingTime);
  }

  @Override public void saveSwingVideo(SwingVideo swingVideo, long type) {
    source.saveVideoMarks(swingVideo, type);
  }

  @Override public void removeSwing(Swing swing) {
    source.fetchSwingVideo(swing);
  }
}
