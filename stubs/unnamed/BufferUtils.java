// Stand-in for Google Play services' DataBufferUtils, under the name the app uses: copies a buffer to a list.
package unnamed;

import java.util.ArrayList;

public final class BufferUtils {
    private BufferUtils() {
    }

    public static ArrayList<PlacePrediction> toList(PredictionBuffer buffer) {
        ArrayList<PlacePrediction> list = new ArrayList<>();
        for (int i = 0; i < buffer.getCount(); i++) {
            list.add(buffer.get(i));
        }
        return list;
    }
}
