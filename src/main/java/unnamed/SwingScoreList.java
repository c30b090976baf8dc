/*
 * Scores compare rows by a swing's stored score, cut to an int, and gives 0 when no swing is
 * found.
 */
package unnamed;

import com.ixbetia.eagle.data.dao.Swing;

public class SwingScoreList extends TrainingListBase {

    public SwingScoreList(ListCallback listener, ScoreRepository scoreRepository) {
        super(listener, scoreRepository);
    }

    @Override
    public int scoreOf(Swing swing) {
        return (swing != null) ?
                (int)swing.getScore() : 0 ;
    }
}
