/*
 * Dialog offering two choices, testing with or without a sensor. The constructor inflates the
 * layout and binds both buttons through ButterKnife. It then shows the dialog centered at full
 * width with content height, cancelable by back press or an outside touch. Callers supply button
 * texts and click listeners through the setters.
 */
package com.ixbetia.eagle.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.ButterKnife;

import com.ixbetia.eagle.R;

public class ChooseTestTypeDialog extends Dialog {

    /**
     * Package-private so the generated binder can assign them; they are null until
     * ButterKnife.bind runs.
     */
    Button bt_test_with_sensor;
    Button bt_test_without_sensor;

    public ChooseTestTypeDialog(Context context) {
        super(context, R.style.ShareDialog);

        View root = View.inflate(context, R.layout.select_test_type_dialog, null);
        setContentView(root);
        ButterKnife.bind(this, root);

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.PopWindowAnim);

        // lp is the window's own attributes object, and the edited copy is passed to
        // onWindowAttributesChanged.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        onWindowAttributesChanged(lp);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }


    /**
     * Valid after construction, because the constructor binds the buttons before returning.
     */
    public void setTestWithSensorText(String text) {
        bt_test_with_sensor.setText(text);
    }

    public void setTestWithoutSensorText(String text) {
        bt_test_without_sensor.setText(text);
    }


    public void setOnTestWithSensorClickListener(View.OnClickListener listener) {
        bt_test_with_sensor.setOnClickListener(listener);
    }


    public void setOnTestWithoutSensorClickListener(View.OnClickListener listener) {
        bt_test_without_sensor.setOnClickListener(listener);
    }
}
