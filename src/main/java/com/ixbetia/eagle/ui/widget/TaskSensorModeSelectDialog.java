/*
 * A dialog whose okay action simply closes it and whose no-sensor action opens a web page named by
 * a string resource, then closes. Its fields and click handlers are wired by
 * TaskSensorModeSelectDialog$$ViewBinder.
 */
package com.ixbetia.eagle.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixbetia.eagle.R;

import unnamed.UnitFormatter;

public class TaskSensorModeSelectDialog extends Dialog {

    @butterknife.BindView(R.id.iv_top_triangle)
    ImageView mIvTriangle;
    @butterknife.BindView(R.id.layout_task_dialog_root)
    LinearLayout mLayoutRoot;

    /**
     * Never assigned in this class; onNoSensorClick uses the dialog's own context instead.
     */
    private Context context;

    protected TaskSensorModeSelectDialog(Context context) {
        super(context);
    }

    @butterknife.OnClick(R.id.tv_okay)
    public void onOkayClick() {
        dismiss();
    }

    @butterknife.OnClick(R.id.layout_no_sensor)
    public void onNoSensorClick() {
        String webUrl = getContext().getResources().getString(R.string.dont_have_sensor_url);
        UnitFormatter.openUrl(getContext(), webUrl);
        // The dialog is dismissed only after openUrl returns, so if that call throws the dialog
        // stays open.
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
