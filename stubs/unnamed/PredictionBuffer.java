// Stand-in for Google's AutocompletePredictionBuffer (Places API), under the name the app uses.
package unnamed;

import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;

public final class PredictionBuffer {
    private final Status status;
    private final List<PlacePrediction> predictions = new ArrayList<>();

    PredictionBuffer(Status status) {
        this.status = status;
    }

    public Status getStatus() { return status; }
    public int getCount() { return predictions.size(); }
    public PlacePrediction get(int i) { return predictions.get(i); }
    public void release() { predictions.clear(); }
}
