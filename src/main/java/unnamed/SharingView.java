/*
 * One callback for each result kind SharingRepositoryImpl posts: sharing syncs, like or unlike
 * results, and message counts.
 */
package unnamed;

/**
 * A screen listing sharings, as the sharing presenter reports to it.
 */
public interface SharingView {
    void onSharingEvent(SharingEvent event);

    void onLikeResult(LikeResult result);

    void onMessageCheckResult(MessageCheckResult result);
}
