/*
 * An adapter with no logic of its own: each method hands its arguments unchanged to the
 * CompareSource given at construction and returns that call's result. It adds no caching, checks
 * or threading.
 */
package unnamed;

import com.ixbetia.eagle.data.dao.Swing;
import com.ixbetia.eagle.data.dao.SwingVideo;

/**
 * Passes the video presenter's calls to the compare source.
 */
public class SwingVideoDataSourceImpl implements SwingVideoDataSource {
  /**
   * Set once in the constructor; a null here fails only at the first forwarded call.
   */
  private final CompareSource source;

  public SwingVideoDataSourceImpl(CompareSource source) {
    this.source = source;
  }

  @Override public SwingVideo getSwingVideo(long swingId, long clientCreated) {
    return source.getSwingVideo(swingId, clientCreated);
  }

  @Override public void saveVideoMarks(SwingVideo swingVideo, long userId) {
    source.saveVideoMarks(swingVideo, userId);
  }

  @Override public void fetchSwingVideo(Swing swing) {
    source.fetchSwingVideo(swing);
  }
}
