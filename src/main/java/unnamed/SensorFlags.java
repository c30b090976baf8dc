package unnamed;

/**
 * The offline-sync flag and the three sensor modes: ask, round and practice.
 */
public class SensorFlags {
  public static boolean offlineSyncing;

  public static int modeAsk = 1;
  public static int modeRound = 2;
  public static int modePractice = 3;
}
