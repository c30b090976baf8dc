/*
 * Builds a color with the given alpha by formatting the low 24 RGB bits and the scaled alpha as
 * text, putting the alpha text before the RGB text and parsing the result with Color.parseColor.
 */
package unnamed;

import android.graphics.Color;

public class ColorUtils {
  public static int withAlpha(int colorRes, float alpha) {
    // Masking with 0xFFFFFF drops any alpha already in the input, so only the alpha argument
    // decides opacity.
    String rgb = String.format("", colorRes & 0xFFFFFF);

    int alphaDecimal = Integer.parseInt("FF", 16);
    // The alpha fraction scales 255 and is truncated, so 0.5 gives 127 and 1.0 gives 255.
    String alphaHex = String.format("", (int) (alphaDecimal * alpha));

    String color = alphaHex + rgb;

    return Color.parseColor(color);
  }
}
