/*
 * Final reset-sensor screen; it inflates its layout and keeps references to the result image and
 * the intro text.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbetia.ble.R;

public class ResetSensorEndFragment extends LoggingFragment {
    private ImageView resultImage;
    private TextView introText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout attributes on the root element are not resolved
        // against container.
        View view = inflater.inflate(R.layout.fragment_reset_sensor_end, null);
        resultImage = (ImageView) view.findViewById(R.id.reset_sensor_img);
        introText = (TextView) view.findViewById(R.id.reset_introduce_txt);
        return view;
    }
}
