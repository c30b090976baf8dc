/*
 * Immutable event carrying one long, fixed at construction and read through its public field.
 */
package unnamed;

/**
 * Posted when an impact starts the swing preview; data is the delay in milliseconds until the
 * video around the impact is complete.
 */
public class PreviewEvent {
    public final long data;

    public PreviewEvent(long data) {
        this.data = data;
    }
}
