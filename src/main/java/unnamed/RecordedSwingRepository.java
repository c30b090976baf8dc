/*
 * Contract only. Swings are addressed by id, and by userId plus lId when scored; getScoreColor
 * turns a getSwingScore result into a colour int.
 */
package unnamed;

import com.ixbetia.eagle.data.dao.Club;

/**
 * The take-video recorder's swings: saves a recorded swing and its video, reads a swing's score
 * and the colour for a score.
 */
public interface RecordedSwingRepository {
    double getSwingScore(long userId, long lId);
    int getScoreColor(double score);
    String getName();
    void saveSwing(long swingId, Club club);
    void saveSwingVideo(long swingId);

}
