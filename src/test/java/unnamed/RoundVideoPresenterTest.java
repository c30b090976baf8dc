/*
 * Checks that pressing and releasing the capture button reach the round video view as manual
 * recording on, then off. A proxy view records only the handleManualRecordVideo arguments.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Holding the capture button (CaptureButtonFragment posts RecordVideoEvent on press and release) records manually. */
@RunWith(RobolectricTestRunner.class)
public class RoundVideoPresenterTest {

    @Test
    public void captureButtonPressAndReleaseStartAndStopManualRecording() {
        final List<Object> manual = new ArrayList<>();
        RoundVideoContract.RoundVideoView view = (RoundVideoContract.RoundVideoView) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{RoundVideoContract.RoundVideoView.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("handleManualRecordVideo")) {
                        manual.add(args[0]);
                    }
                    // Every other view method gets null from the proxy. That is fine for void
                    // methods, but a view method returning a primitive would throw
                    // NullPointerException on unboxing.
                    return null;
                });
        RoundVideoPresenter presenter = new RoundVideoPresenter(view);
        presenter.onStart();

        AppEventBus.getInstance().post(new RecordVideoEvent(true));
        AppEventBus.getInstance().post(new RecordVideoEvent(false));
        // Idling the main looper delivers both posts before onStop unregisters the presenter.
        // Recording only true then false shows that order is kept.
        shadowOf(Looper.getMainLooper()).idle();
        presenter.onStop();

        assertEquals(List.of(true, false), manual);
    }
}
