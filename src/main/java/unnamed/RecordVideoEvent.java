package unnamed;

/**
 * Asks the round video screen to start or stop recording; flag tells which.
 */
public class RecordVideoEvent {
    public final int flag;

    public RecordVideoEvent(int flag) {
        this.flag = flag;
    }
}
