/*
 * Two four-entry tables, club type codes and swing ratios, plus the golf name. The name is read
 * from resources when the interface is first initialised, so the application context must exist by
 * then.
 */
package unnamed;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ZeppApplication;

public interface GolfConstants {

    int clubTypes[] = new int[]{
            17,
            16,
            3,
            1,
    };

    double swingRatios[] = new double[]{
            0.0,
            0.25,
            0.5,
            0.75,
    };

    /**
     * Golf name
     */
    String golfName = ZeppApplication.getAppContext().getString(R.string.golf_name);
}
