package unnamed;

/**
 * Helper class for hand-related utilities
 */
public class HandUtils {

  /**
   * Returns the opposite hand value.
   * 1 maps to 2, 2 maps to 1, any other value maps to 2.
   */
  public static int getOppositeHand(int hand) {
    // Unknown values fall to 2, so the result is always 1 or 2.
    switch (hand) {
      case 1:
        return 2;
      case 2:
        return 1;
      default:
        return 2;
    }
  }
}
