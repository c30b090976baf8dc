/*
 * Immutable value; both public constructors pass through one private constructor that writes each
 * flag into all of its alias fields.
 */
package unnamed;

import android.content.pm.ResolveInfo;

/**
 * One entry of the share dialog: an app that takes the shared file (its resolveInfo), the app's
 * own feed, or "more", the share templates and the system chooser. The feed and "more" entries are
 * known under several names by the screens: zeppShare and isSocialShare are the feed,
 * templateShare and isTemplateShare the "more" entry.
 */
public class ShareTarget {
    /**
     * Null for the feed and "more" entries, which the dialog draws from built-in assets instead.
     */
    public final ResolveInfo resolveInfo;
    public final boolean isFeed;
    public final boolean isMore;
    public final boolean zeppShare;
    public final boolean isSocialShare;
    public final boolean templateShare;
    public final boolean isTemplateShare;

    /** The feed entry when feed is true. */
    public ShareTarget(boolean feed) {
        // With feed false, this makes an entry with no app and neither flag set.
        this(null, feed, false);
    }

    /** An app's entry, or with more true (and no app) the "more" entry. */
    public ShareTarget(ResolveInfo resolveInfo, boolean more) {
        this(resolveInfo, false, more);
    }

    /**
     * Each public constructor fixes the other flag to false, so isFeed and isMore are never both
     * true.
     */
    private ShareTarget(ResolveInfo resolveInfo, boolean feed, boolean more) {
        this.resolveInfo = resolveInfo;
        this.isFeed = feed;
        this.zeppShare = feed;
        this.isSocialShare = feed;
        this.isMore = more;
        this.templateShare = more;
        this.isTemplateShare = more;
    }
}
