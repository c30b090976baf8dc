/*
 * Walks from screen to screen. Each turn builds the activity the current intent names and idles
 * the main looper until that screen starts another activity or the wait runs out. It then saves
 * the frame and takes the next recorded start as the following intent. The walk ends after
 * MAX_SCREENS screens, or when no activity was started.
 */
package com.ixbetia.eagle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start command (not a test: its name does not end in Test, so the normal test run
 * skips it). Robolectric creates the application the manifest names, then this launches the
 * manifest's launcher activity the way the phone's launcher does, follows each activity the
 * screens start, and saves a picture of every screen under target/screens/.
 *
 * Run: mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    /**
     * A cap that ends the walk when screens keep starting each other in a cycle.
     */
    private static final int MAX_SCREENS = 8;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) {
            // Fails at once, so a manifest with no launcher is reported plainly instead of as a
            // null dereference.
            throw new IllegalStateException("the manifest declares no MAIN/LAUNCHER activity");
        }
        for (int screen = 1; intent != null && screen <= MAX_SCREENS; screen++) {
            String name = intent.getComponent().getClassName();
            System.out.println("screen " + screen + ": " + name);
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Let the screen's background work and delayed posts run (a few seconds of app time)
            // until it starts the next screen.
            for (int i = 0; i < 50 && shadowOf(app).peekNextStartedActivity() == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
            // The zero-padded index keeps the files sorted in visit order, for example
            // 03-MainActivity.png.
            File png = Frame.save(activity, String.format("%02d-%s", screen, type.getSimpleName()));
            System.out.println("  saved " + png.getPath());
            intent = shadowOf(app).getNextStartedActivity();
            // Intents with no component are logged and skipped, and the next recorded start is
            // taken instead.
            while (intent != null && intent.getComponent() == null) {
                System.out.println("  (leaves the app: " + intent + ")");
                intent = shadowOf(app).getNextStartedActivity();
            }
        }
    }
}
