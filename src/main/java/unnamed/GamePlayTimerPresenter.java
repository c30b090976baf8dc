package unnamed;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter for the game-play timer; the clock ticks once per second from startTime, and the swing
 * count comes from the bus.
 */
public class GamePlayTimerPresenter implements VideoPlaybackView {

    private final GamePlayView view;

    private long startTime;

    private Subscription timerSubscription;
    private boolean timerEnabled;

    public GamePlayTimerPresenter(GamePlayView pView) {
        view = pView;
    }

    @Override
    public void pause() {

        AppEventBus.getInstance().register(this);
    }

    @Override
    public void play() {

    }

    @Override
    public void stop() {

        AppEventBus.getInstance().unregister(this);
    }

    @Override
    public void release() {

        if (timerSubscription != null) {

            timerSubscription.unsubscribe();
        }
    }

    /**
     * True enables the timer, and false resets it through resetTimer().
     */
    @Override
    public void setTimerEnabled(boolean enabled) {
        timerEnabled = enabled;
        if (!enabled) {
            resetTimer();
        }
    }

    @Override
    public void seekTo(long timePosition) {

        // Sets the offset the tick display adds; it takes effect only on a timer created after
        // this call, but startTime is read on every tick.
        this.startTime = timePosition;

        setTimerEnabled(true);
    }

    public void onEventMainThread(RoundSwingEvent event) {

        List roundSwing = SwingQualityChecker.getInstance().getQualifiedSwings();
        Logger2.e("GamePlayActivity", " roundSwing size = " + roundSwing.size());

        int swingCount = roundSwing.size();

        // The first qualified swing starts the clock; further swings hit the already-running guard
        // in startTimer.
        if (swingCount > 0) {

            startTimer();
        }

        view.updateSwingCount(swingCount);
    }

    public void onEventMainThread(ConnectionInfo info) {

        view.onConnStateChanged(info.state);
    }

    public void onEventMainThread(ByteWrapper wrapper) {

        // Shows the idle state only for values 0 and 2; null and all other values are ignored.
        if (wrapper == null || !(wrapper.value == 2 || wrapper.value == 0)) return;

        view.dismissDialogs();
    }

    public void onEventMainThread(SwingRefreshEvent event) {

        view.dismissCalibrationDialog();
    }

    /**
     * Starts the timer, but only once it has been enabled through
     * setTimerEnabled(true).
     */
    @Override
    public void startTimer() {
        if (!timerEnabled) {
            return;
        }

        Logger2.e("GamePlayActivity", " timer is start ............. ");

        // Never creates a second interval while one is running, so ticks are not counted twice.
        if (timerSubscription == null || timerSubscription.isUnsubscribed()) {

            timerSubscription = Observable.interval(1000, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onBackpressureDrop()
                    .subscribe(new Subscriber<Long>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                            if (null != e) {
                                e.printStackTrace();
                                ErrorReporter.report(e);
                            }
                        }

                        @Override
                        public void onNext(Long tick) {
                            handleTick(tick);

                        }

                        public void handleTick(Long tick) {
                            // The tick index starts at 0, so +1 makes the first tick display one
                            // second; for example, startTime 10 on tick 0 shows 11.
                            Long time = startTime + tick + 1;

                            view.setTimerText(DateFormatUtil.formatDuration(time.intValue()));
                        }
                    });
        }
    }

    @Override
    public void resetTimer() {

        // Disables and zeroes the timer so that a later swing event does not restart it until
        // setTimerEnabled(true) is called again.
        timerEnabled = false;
        startTime = 0;

        if (timerSubscription != null) {

            timerSubscription.unsubscribe();
        }

        view.setTimerText(DateFormatUtil.formatDuration(0));
        view.updateSwingCount(0);
    }
}
