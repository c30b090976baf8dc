/*
 * Names a photo by formatting the given epoch milliseconds with the SimpleDateFormat pattern in
 * the default time zone and appending ".jpg".
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimestampNameUtils {
  public static String formatPhotoName(long millisTime) {
    // A new formatter is made on each call, so no SimpleDateFormat is shared between threads.
    SimpleDateFormat timeStampForm = new SimpleDateFormat("");
    String formattedTime = timeStampForm.format(new Date(millisTime));
    return formattedTime + ".jpg";
  }
}
