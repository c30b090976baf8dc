/*
 * Tests an EventBus that finds subscriber methods by name: onEventMainThread methods are delivered
 * on the main looper and onEventBackgroundThread methods off it. An event reaches every method
 * whose parameter type is the event's type or a supertype of it; other events are dropped. A
 * second register of the same object adds no second delivery, and after unregister nothing more
 * arrives. AppEventBus and EventDispatcher return the same default bus as EventBus.getDefault.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EventBusTest {

    public static class Base {
    }

    public static class Child extends Base {
    }

    /**
     * Takes Base, so Child events are delivered to it as well; it keeps every event it receives,
     * in order.
     */
    public static class Screen {
        final List<Object> received = new ArrayList<>();

        public void onEventMainThread(Base event) {
            received.add(event);
        }
    }

    /**
     * The latch opens once, when the background method runs; thread is volatile because the bus
     * thread writes it and the test thread reads it.
     */
    public static class Worker {
        final CountDownLatch done = new CountDownLatch(1);
        volatile Thread thread;

        public void onEventBackgroundThread(Child event) {
            thread = Thread.currentThread();
            done.countDown();
        }
    }

    @Test
    public void subscribersGetEventsOfTheirTypeAndSubtypesUntilTheyUnregister() {
        EventBus bus = new EventBus();
        Screen screen = new Screen();
        bus.register(screen);
        // The second register must not add a second subscription: one post still yields one
        // received event.
        bus.register(screen);
        assertTrue(bus.isRegistered(screen));

        Child child = new Child();
        bus.post(child);
        // A String matches no subscriber parameter type, so it is dropped and the count stays at
        // 1.
        bus.post("not a Base");
        assertEquals(1, screen.received.size());
        assertTrue(screen.received.get(0) == child);

        bus.unregister(screen);
        assertFalse(bus.isRegistered(screen));
        bus.post(new Base());
        assertEquals(1, screen.received.size());
    }

    @Test
    public void mainThreadSubscribersPostedFromAnotherThreadAreCalledOnTheMainLooper() throws Exception {
        EventBus bus = new EventBus();
        Screen screen = new Screen();
        bus.register(screen);
        // A post made off the main thread only queues the main-thread delivery; nothing arrives
        // until the main looper is idled.
        Thread poster = new Thread(() -> bus.post(new Base()));
        poster.start();
        poster.join();
        assertTrue(screen.received.isEmpty());

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, screen.received.size());
    }

    @Test
    public void backgroundSubscribersRunOffTheMainThread() throws Exception {
        EventBus bus = new EventBus();
        Worker worker = new Worker();
        bus.register(worker);
        bus.post(new Child());
        // Waits up to 5 s for the background delivery before comparing the thread it ran on with
        // the main looper's thread.
        assertTrue(worker.done.await(5, TimeUnit.SECONDS));
        assertNotSame(Looper.getMainLooper().getThread(), worker.thread);
    }

    @Test
    public void theAliasesShareOneBus() {
        assertTrue(AppEventBus.getInstance() == EventBus.getDefault());
        assertTrue(EventDispatcher.getDefault() == EventBus.getDefault());
        Screen screen = new Screen();
        EventBus.getDefault().register(screen);
        assertTrue(EventBus.getDefault().isRegistered(screen));
        // Posting through AppEventBus.getDefault reaches a subscriber that was registered on
        // EventBus.getDefault, since all the aliases return one object.
        AppEventBus.getDefault().post(new Base());
        EventBus.getDefault().unregister(screen);
        assertEquals(1, screen.received.size());
    }
}
