package com.ixbetia.eagle.ui.activity.training;

import android.app.Activity;
import android.widget.TextView;

import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.Sharing;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.util.UserManager;

/** The signed-in user the training screens read, saved the way the login stores it. */
public final class TrainingUser {
    private TrainingUser() {
    }

    public static User signIn() {
        enableClicks();
        User user = new User();
        user.setFirst_name("Ann");
        user.setLast_name("Lee");
        user.setS_id(7);
        user.setHanded(1);
        user.setHeight(170f);
        user.setReady_to_swing(1);
        UserManager.getInstance().saveUser(user);
        UserManager.getInstance().setMainUser(user);
        UserManager.getInstance().setCurrentUser(user);
        return user;
    }

    /**
     * ButterKnife's click listeners share one static switch, turned off on a click and back on by
     * a post to the main looper; a test that ends between the two leaves every later click dead.
     */
    static void enableClicks() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** UserManager is a process singleton: the next test starts signed out. */
    public static void signOut() {
        UserManager.getInstance().setMainUser(null);
        UserManager.getInstance().setCurrentUser(null);
    }

    /** A list's row at position, scrolled into view and drawn. */
    public static android.view.View row(androidx.recyclerview.widget.RecyclerView list, int position) {
        list.scrollToPosition(position);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** The text a screen's text view shows. */
    /** Stores Ann Lee's post "Nice drive", not liked, as the feed keeps it on the device. */
    public static Sharing storePost(int id) {
        Sharing sharing = new Sharing();
        sharing.setId(id);
        sharing.setContent("Nice drive");
        sharing.setFull_name("Ann Lee");
        sharing.setLiked_by_me(false);
        sharing.setLikes_count(0);
        sharing.setCreated_at(System.currentTimeMillis());
        DBManager.getInstance().insertSharing(sharing);
        return sharing;
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
