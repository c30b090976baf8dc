/*
 * Mutable event: flag is public and non-final, so a receiver can change it.
 */
package unnamed;

/**
 * Event bus message from the capture button: flag is true on press and false on release.
 */
public class RecordVideoEvent {
    public boolean flag;

    public RecordVideoEvent(boolean flag) {
        this.flag = flag;
    }
}
