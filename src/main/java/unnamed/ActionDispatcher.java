/*
 * Process-wide holder for a single listener that is told once when something is done. setListener
 * registers it, dispatchDone fires it and then clears it, and clearListener drops it without
 * firing.
 */
package unnamed;

public class ActionDispatcher {
    private DoneListener listener;
    private static ActionDispatcher instance;

    private ActionDispatcher() {}

    public static ActionDispatcher getInstance() {
        if (instance == null)
            instance = new ActionDispatcher();
        return instance;
    }

    public void dispatchDone() {
        if (listener != null) {
            DoneListener current = listener;
            // Cleared before the call, so a second dispatchDone without a new listener does
            // nothing.
            listener = null;
            current.onDone();
        }
    }

    /**
     * Replaces any listener still waiting, so only the latest one gets the next dispatchDone.
     */
    public void setListener(DoneListener listener) {
        this.listener = listener;
    }

    public void clearListener() {
        listener = null;
    }

    public interface DoneListener {
        void onDone();
    }
}
