package unnamed;

/**
 * Global flag and three mode constants, 1 to 3.
 */
public class SensorFlags {
  public static boolean flagEnabled;

  public static int modeOne = 1;
  public static int modeTwo = 2;
  public static int modeThree = 3;
}
