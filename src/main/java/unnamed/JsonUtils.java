/*
 * Serialises objects to JSON and parses them back with two shared Gson instances: one maps Java
 * field names to snake_case keys, the other keeps names unchanged. Both write NaN and Infinity
 * instead of rejecting them. The to-JSON methods turn failures into null, while the from-JSON
 * methods let Gson's exceptions propagate.
 */
package unnamed;

import android.util.Log;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.util.List;

public class JsonUtils {
    /**
     * Maps a field such as userName to the key user_name and back.
     */
    private static Gson snakeCaseGson = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .serializeSpecialFloatingPointValues()
            .create();
    private static Gson identityGson = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
            .serializeSpecialFloatingPointValues()
            .create();

    /**
     * Returns null if serialisation throws.
     */
    public static String toJson(Object src) {
        String result = null;
        try {
            result = snakeCaseGson.toJson(src);
        } catch (final Exception e) {
            Log.d("apptestlog", "getString() Object2Json fail!!!"
                    + " class ==== " + src.getClass().getSimpleName());
        }
        return result;
    }

    public static String toJsonIdentity(Object src) {
        String result = null;
        try {
            result = identityGson.toJson(src);
        } catch (final Exception e) {
            e.printStackTrace();
            Log.d("apptestlog", "getStringIdentity() Object2Json fail!!!"
                    + " class ==== " + src.getClass().getSimpleName());
        }
        return result;
    }

    public static <T> T fromJsonIdentity(String src, Class<T> clazz) {
        return identityGson.fromJson(src, clazz);
    }

    public static <T> T fromJsonSnakeCase(String src, Class<T> clazz) {
        return snakeCaseGson.fromJson(src, clazz);
    }

    /**
     * Parses with field names unchanged; typeOfObject should be a full list type such as one from
     * a Gson TypeToken, or the elements will not be of type T.
     */
    public static <T> List<T> fromJsonList(String json, Type typeOfObject) {
        return identityGson.fromJson(json, typeOfObject);
    }

}
