/*
 * Forwards selected ids to the MainActivity given to the first init call. Later init calls keep
 * that first activity, and getInstance returns null until init has run.
 */
package unnamed;

import com.ixbetia.eagle.ui.activity.main.MainActivity;

/**
 * 单例，把回调转发给MainActivity
 */
public class MainActivityCallback implements IdSelectionCallback {

    private static MainActivityCallback instance;
    private final MainActivity activity;

    private MainActivityCallback(MainActivity activity){
        this.activity = activity;
        instance = this;
    }

    public static void init(MainActivity activity){
        if(instance == null){
            instance = new MainActivityCallback(activity);
        }
    }

    public static MainActivityCallback getInstance(){
        return instance;
    }

    @Override
    public void onIdSelected(Long id) {
        activity.onTimerFired(id);
    }
}
