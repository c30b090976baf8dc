/*
 * Hands out one lazily created ScoreLevelSet typed as ScoreLevel; the private constructor leaves
 * getInstance as the only way to obtain it.
 */
package unnamed;

public class ScoreLevelSet extends ScoreLevel {

    private static ScoreLevel instance;

    private final int level1 = 1;
    private final int level2 = 2;
    private final int level3 = 3;
    private final int level4 = 4;
    private final int level5 = 5;

    private ScoreLevelSet(){

    }

    public static ScoreLevel getInstance(){
        if(instance == null){
            instance = new ScoreLevelSet();

        }
        return instance;
    }

}
