/*
 * A modal dialog that asks the user to connect a sensor; it shows a sensor image, the given tip
 * and two buttons. The top button opens MySensorActivity with the sensor guide skipped. The bottom
 * button finishes the host activity first if finishActivity is set, then opens
 * AdvertisementActivity with the given type, sliding in from the bottom. Either button stores the
 * current time in AppPreferences and dismisses the dialog.
 */
package com.ixbetia.eagle.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbetia.ble.ui.activity.MySensorActivity;
import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ui.activity.base.AdvertisementActivity;

import unnamed.AppPreferences;
import unnamed.SensorIconHelper;

public class ConnectSensorDialog extends Dialog implements View.OnClickListener {

    private final boolean finishActivity;
    private final String advertisementType;
    Context context;
    ImageView sensorIcon;
    TextView tipMessage;

    public ConnectSensorDialog(Context context, String tip, boolean finishActivity, String advertisementType) {
        super(context, R.style.ShareDialog);
        this.context = context;
        this.finishActivity = finishActivity;
        this.advertisementType = advertisementType;
        // Both buttons start activities for result through this context, so only an Activity is
        // accepted; the check runs before any view is inflated.
        if (!(context instanceof Activity)) {
            throw new IllegalArgumentException("context must be activity instance.");
        }
        View view = View.inflate(context, R.layout.activity_connectsensor, null);

        sensorIcon = (ImageView) view.findViewById(R.id.iv_sensorIcon);
        tipMessage = (TextView) view.findViewById(R.id.tv_tipMessage);
        sensorIcon.setImageResource(SensorIconHelper.getInstance().getSensorImage());
        view.findViewById(R.id.btn_top).setOnClickListener(this);
        view.findViewById(R.id.btn_bottom).setOnClickListener(this);
        tipMessage.setText(tip);
        setContentView(view);
        // The dialog can't be closed with back or an outside touch, so the only ways out are the
        // two buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_top) {
            // Both buttons use request code 100, so the host's onActivityResult cannot tell them
            // apart by code alone.
            Intent intent = new Intent(context, MySensorActivity.class);
            intent.putExtra("skipsensorguide", true);
            ((Activity) context).startActivityForResult(intent, 100);
        } else if (v.getId() == R.id.btn_bottom) {
            if (finishActivity) {
                ((Activity) context).finish();
            }
            ((Activity) context).startActivityForResult(new Intent(context, AdvertisementActivity.class).putExtra("type", advertisementType), 100);
            ((Activity) context).overridePendingTransition(R.anim.slide_in_bottom, R.anim.alpha_out);
        }
        // This runs after either button, so the time is stored whichever choice the user makes.
        AppPreferences.getInstance().setSensorPermotion(System.currentTimeMillis());
        dismiss();
    }
}
