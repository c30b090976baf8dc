/*
 * Only a namespace; RankedEntry is a mutable pair of public fields with no checks.
 */
package unnamed;

/**
 * Holder of the ranked-entry type that NetworkUtils.insertRanked keeps in a bounded list.
 */
public class Ranking {

    /**
     * One entry of a ranked list: its score and its rank.
     */
    public static class RankedEntry {
        public long score;
        public int rank;
    }
}
