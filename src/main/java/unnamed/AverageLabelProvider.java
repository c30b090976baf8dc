/*
 * Lazily creates one shared provider and returns the average label from the application context's
 * string resources, so the text follows the app's current language.
 */
package unnamed;

import com.ixbetia.ble.R;
import com.ixbetia.eagle.ZeppApplication;

public class AverageLabelProvider {

    public static AverageLabelProvider instance;

    public static AverageLabelProvider getInstance() {
        if (instance == null) {
            instance = new AverageLabelProvider();
        }

        return instance;
    }

    public String getAverageLabel() {
        return ZeppApplication.getAppContext().getString(R.string.str_common_avg);
    }
}
