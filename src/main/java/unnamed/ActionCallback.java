/*
 * onStart leads to onBeforeDelete, and onResult leads to onFinish and then onAfterDelete, so a
 * subclass may override either name. An onFinish override that skips super stops onAfterDelete.
 */
package unnamed;

/**
 * Told when a media delete starts and how it ended. The screens name these two events
 * onBeforeDelete/onAfterDelete or onStart/onFinish; the manager calls onStart and onResult.
 */
public abstract class ActionCallback {
    public void onStart() {
        onBeforeDelete();
    }

    public void onResult(boolean successful) {
        onFinish(successful);
    }

    public void onFinish(boolean successful) {
        onAfterDelete(successful);
    }

    public void onBeforeDelete() {
    }

    public void onAfterDelete(boolean successful) {
    }
}
