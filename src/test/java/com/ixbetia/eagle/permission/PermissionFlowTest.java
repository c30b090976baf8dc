/*
 * Drives RxPermissions through both paths. A permission not yet held is asked through this
 * package's ShadowActivity, whose answer is delivered to the subscriber one permission at a time.
 * A permission already granted is answered at once. The application loads lazily, and
 * FreshProcess.reset runs before each test.
 */
package com.ixbetia.eagle.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import com.ixbetia.eagle.FreshProcess;

import unnamed.Permission;
import unnamed.RxPermissions;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PermissionFlowTest {

    @Before
    public void freshProcess() {
        FreshProcess.reset();
    }

    @Test
    public void aMissingPermissionIsAskedThroughTheShadowActivityAndItsAnswerIsDelivered() {
        Application app = RuntimeEnvironment.getApplication();
        List<Permission> results = new ArrayList<>();
        RxPermissions.getInstance(app)
                .requestEach(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .subscribe(results::add);
        // Nothing is emitted at subscription, since the answer waits for the activity.
        assertTrue(results.isEmpty());

        Intent asked = shadowOf(app).getNextStartedActivity();
        // ShadowActivity here is this package's activity class. shadowOf(activity) below still
        // returns Robolectric's own shadow of it.
        assertEquals(ShadowActivity.class.getName(), asked.getComponent().getClassName());
        String[] permissions = asked.getStringArrayExtra("permissions");
        assertArrayEquals(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, permissions);

        ShadowActivity activity = Robolectric.buildActivity(ShadowActivity.class, asked).setup().get();
        // Running the activity through setup() makes it request exactly the permissions it was
        // started with.
        assertArrayEquals(permissions, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // Results pair with permissions by position: CAMERA granted, RECORD_AUDIO denied. The
        // request code 42 is not checked.
        activity.onRequestPermissionsResult(42, permissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});

        assertTrue(activity.isFinishing());
        // Both results arrive in request order once the activity has answered and is finishing.
        assertEquals(2, results.size());
        assertEquals(new Permission(Manifest.permission.CAMERA, true), results.get(0));
        assertEquals(new Permission(Manifest.permission.RECORD_AUDIO, false), results.get(1));
    }

    @Test
    public void aGrantedPermissionAnswersAtOnceWithoutAskingTheUser() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        List<Boolean> results = new ArrayList<>();
        // The single result is emitted synchronously inside subscribe, and no activity is started.
        RxPermissions.getInstance(app).request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe(results::add);

        assertEquals(1, results.size());
        assertTrue(results.get(0));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
