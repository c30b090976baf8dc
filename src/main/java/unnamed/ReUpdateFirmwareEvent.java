package unnamed;

/**
 * Posted when a classic sensor reports an unfinished firmware update.
 */
public class ReUpdateFirmwareEvent {
}
