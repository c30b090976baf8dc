/*
 * Inflates a fixed layout in the constructor and keeps its five views, so every setter changes the
 * text or click listener of a view that already exists. Callers set the title, the sensor line,
 * the message and both buttons before showing. Until they do, only what the layout itself holds is
 * shown. The dialog adds no handling of its own to the buttons, so whatever a click does, closing
 * included, is up to the listeners.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixbetia.ble.R;

/**
 * Asks whether to download the swings stored on the sensor: a title, the sensor, a message and two
 * buttons.
 */
public class SyncPromptDialog extends Dialog {
    private final TextView titleText;
    private final TextView sensorText;
    private final TextView contentText;
    private final Button topButton;
    private final Button bottomButton;

    public SyncPromptDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_sync_prompt);
        titleText = (TextView) findViewById(R.id.tv_sync_title);
        sensorText = (TextView) findViewById(R.id.tv_sync_sensor);
        contentText = (TextView) findViewById(R.id.tv_sync_content);
        topButton = (Button) findViewById(R.id.bt_sync_top);
        bottomButton = (Button) findViewById(R.id.bt_sync_bottom);
    }

    public void setSensorInfo(String name, String address) {
        // With a null name only the address shows. Otherwise name and address are joined by one
        // space, e.g. "Sensor" and "A1" give "Sensor A1".
        sensorText.setText(name == null ? address : name + " " + address);
    }

    /**
     * Overrides Dialog.setTitle(int) so the text goes into the layout's own title view instead of
     * the window title.
     */
    @Override
    public void setTitle(int titleId) {
        titleText.setText(titleId);
    }

    public void setContent(CharSequence content) {
        contentText.setText(content);
    }

    public void setTopButtonTextRes(int resId) {
        topButton.setText(resId);
    }

    public void setBottomButtonTextRes(int resId) {
        bottomButton.setText(resId);
    }

    public void setTopButtonListener(View.OnClickListener listener) {
        topButton.setOnClickListener(listener);
    }

    public void setBottomButtonListener(View.OnClickListener listener) {
        bottomButton.setOnClickListener(listener);
    }
}
