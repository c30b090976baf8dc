/*
 * One callback, given each sync outcome as a SharingMessageEvent.
 */
package unnamed;

/**
 * The sharing message screen, told when a message sync ends.
 */
public interface SharingMessageView {
    void onLoadResult(SharingMessageEvent event);
}
