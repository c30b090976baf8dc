/*
 * Singleton relay that passes a seconds value to one registered listener. notifyTime does nothing
 * without a listener, and unlike ActionDispatcher the listener stays registered after each call.
 */
package unnamed;

public class TimeNotifier {
    private TimeListener listener;
    private static TimeNotifier instance;

    private TimeNotifier() {}

    public static TimeNotifier getInstance() {
        if (instance == null)
            instance = new TimeNotifier();
        return instance;
    }

    public void notifyTime(long seconds) {
        if (listener != null)
            listener.onTime(seconds);
    }

    public void setListener(TimeListener listener) {
        this.listener = listener;
    }

    public interface TimeListener {
        void onTime(long seconds);
    }
}
