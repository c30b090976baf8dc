package unnamed;

public interface ChangePasswordPresenter extends PlayerControl {
    /**
     * Shows a user's avatar, name and subtitle.
     */
    void showDetail(String avatarUrl, String name, String subtitle);
}
