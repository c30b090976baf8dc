/*
 * Builds a User from a PlayerDetail with fixed grip values and with s_id set to the negated player
 * id, so 42 gives -42.
 */
package unnamed;

import com.ixbetia.eagle.data.dao.User;

public class UserConverter {
    public static User toUser(PlayerDetail pd) {
        User user = new User();
        user.setFirst_name(pd.getFname());
        user.setHanded(pd.getLeft_hand());
        user.setHeight((float)pd.getHeight().doubleValue());
        user.setGrip_position(7.0f);
        user.setGrip_posture(5.0f);
        user.setS_id(-pd.get_id());
        return user;
    }
}
