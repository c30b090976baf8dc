/*
 * Clears cached singletons by reflection. Each listed class's static instance field and the
 * emitter's sInstance are set to null, and the debouncer's enabled flag is set back to true. A
 * field that is missing or cannot be reached becomes an AssertionError, so a renamed field fails
 * the test loudly.
 */
package com.ixbetia.eagle;

import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.util.UserManager;
import com.ixbetia.zplcommon.CommonEventEmitter;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

import unnamed.AppPreferences;
import unnamed.CourseGameBridge;
import unnamed.RxPermissions;
import unnamed.SettingPreferences;
import unnamed.SettingsManager;

/**
 * Robolectric keeps static fields from one test to the next in the same class loader, while a
 * phone starts each process with none. Call from @Before in a @LazyApplication(ON) test, before
 * the application is created, so ZeppApplication.onCreate starts from a fresh process's state.
 */
public final class FreshProcess {
    private FreshProcess() {
    }

    public static void reset() {
        try {
            for (Class<?> type : new Class<?>[]{SettingPreferences.class, SettingsManager.class,
                    AppPreferences.class, UserManager.class, DBManager.class, RxPermissions.class,
                    CourseGameBridge.class}) {
                // Each class listed must declare a static field named exactly instance, or the
                // lookup throws.
                Field instance = type.getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, null);
            }
            // the scenes' event emitter keeps the first React context it was made with
            Field emitter = CommonEventEmitter.class.getDeclaredField("sInstance");
            emitter.setAccessible(true);
            emitter.set(null, null);
            // ButterKnife's click debouncer is re-enabled by a post that a test's end may drop
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            // Left false, every ButterKnife-bound click in the next test would be ignored.
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
