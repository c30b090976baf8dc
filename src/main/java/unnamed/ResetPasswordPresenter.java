package unnamed;

/**
 * View that can show a text message besides player control.
 */
public interface ResetPasswordPresenter extends PlayerControl {

    void showMessage(String msg);
}
