package unnamed;

/**
 * Posted when a share to WeChat came back successful.
 */
public class ShareEvent {
}
