/*
 * Holds two shared Gson instances that differ only in field naming; toJson serializes with the
 * underscore-naming one and returns null instead of throwing when serialization fails.
 */
package unnamed;

import android.util.Log;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonUtils {

  /**
   * Java field names become lower case with underscores, so a field videoWidth is written as
   * video_width; NaN and infinite numbers are written instead of rejected.
   */
  private static Gson snakeCaseGson = new GsonBuilder().setFieldNamingPolicy(
      FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
      .serializeSpecialFloatingPointValues()
      .create();

  /**
   * This instance keeps field names exactly as declared.
   */
  private static Gson gson =
      new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
          .serializeSpecialFloatingPointValues()
          .create();

  public static String toJson(Object object) {
    String result = null;
    try {
      result = snakeCaseGson.toJson(object);
    } catch (Exception e) {
      // Only the class name is logged, not the exception.
      Log.d("apptestlog", "getString() Object2Json fail!!! class ==== " + object.getClass()
          .getSimpleName());
    }
    return result;
  }
}
