/*
 * Hosts the React Native component registered as "UserPickerComponent" inside a ReactActivity.
 */
package com.ixbetia.eagle.ui.activity.round;

import com.facebook.react.ReactActivity;

import javax.annotation.Nullable;

public class AddRoundPlayerUseRnActivity extends ReactActivity {

    @Nullable
    @Override
    public String getMainComponentName() {
        return "UserPickerComponent";
    }

}
