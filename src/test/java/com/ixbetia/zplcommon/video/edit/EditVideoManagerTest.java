package com.ixbetia.zplcommon.video.edit;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ThemedReactContext;
import com.ixbetia.zplcommon.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The video editor as the React scene hosts it: the view manager makes the editor and hands it
 * the scene's props; each editor mode shows its own controls.
 */
@RunWith(RobolectricTestRunner.class)
public class EditVideoManagerTest {

    @Test
    public void trajectoryModeShowsThePathEditorAndThemeModeHidesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ReactApplicationContext reactContext = new ReactApplicationContext(activity);
        EditVideoManager manager = new EditVideoManager(reactContext);
        EditVideoView view = manager.createViewInstance(new ThemedReactContext(reactContext, activity));

        manager.setAdditionalInfo(view, JavaOnlyMap.of("sportType", "golf"));
        manager.setTrajectoryEffect(view, JavaOnlyMap.of("id", "id_Golf_Line"));
        manager.setEditorMode(view, 3);

        assertEquals(View.VISIBLE, view.findViewById(R.id.video_edit_preview_button_fl).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.path_editor_view).getVisibility());
        assertEquals(View.INVISIBLE, view.findViewById(R.id.rl_layer).getVisibility());

        manager.setEditorMode(view, 1);

        assertEquals(View.GONE, view.findViewById(R.id.video_edit_preview_button_fl).getVisibility());
        assertEquals(View.INVISIBLE, view.findViewById(R.id.path_editor_view).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.rl_layer).getVisibility());
    }
}
