/*
 * Drives a ProgressDialog with an RxJava interval that adds to a counter every 500 ms until it
 * reaches maxMillis, then dismisses the dialog 1.2 s later. The two static fields form one shared
 * slot: startProgress unsubscribes and dismisses any previous timer before storing the new one,
 * and dismissDelayed unsubscribes whatever subscription is in that slot when its timer fires. The
 * per-timer counter lives in the anonymous subscriber.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public class ProgressTimerUtil {

    private static String logTag = "TimerDialogUtil";
    /**
     * Only one progress timer is held; a second start stops the first and dismisses its dialog.
     */
    private static Subscription progressSubscription;
    private static ProgressDialog timedProgressDialog;

    public static void startProgress(final ProgressDialog progressDialog, final long maxMillis) {

        // A maxMillis below 1000 makes second 0, and the division on the next line then throws
        // ArithmeticException; 2500 gives second 2 and step 1250.
        final int second = (int) (maxMillis / 1000);
        final int step = (int) (maxMillis / second);
        //maxMillis 20000 item 1000 second 20
        NoopLogger.log(logTag, "max " + maxMillis + " item " + step + " second " + second);

        if (progressSubscription != null) {
            progressSubscription.unsubscribe();
            timedProgressDialog.dismiss();
        }
        timedProgressDialog = progressDialog;
        progressSubscription = Observable
                .interval(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Long>() {

                    int totalProgress = 0;
                    // Each 500 ms tick adds half a step, about one step per second, so 20000 gives
                    // 500 per tick and reaches the maximum after 40 ticks, roughly 20 s.
                    int item = step / 2;

                    @Override
                    public void call(Long progress) {
                        // Progress is shown before the increment, so the first tick shows 0.
                        progressDialog.setProgress(totalProgress);

                        NoopLogger.log(logTag, "progress " + progress + " totalProgress " + totalProgress);

                        // The check stays true on the ticks that follow until the delayed
                        // unsubscribe runs, so dismissDelayed can be scheduled more than once.
                        if (totalProgress >= maxMillis) {
                            NoopLogger.log(logTag, "complete " + totalProgress);
                            dismissDelayed(progressDialog);
                        }

                        totalProgress += item;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    private static void dismissDelayed(final ProgressDialog progressDialog) {
        Observable
                .timer(1200L, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // Reads the static field when the timer fires, so it cancels whichever
                        // subscription is current then, and it leaves the field set.
                        if (progressSubscription != null) {
                            progressSubscription.unsubscribe();
                        }
                        progressDialog.dismiss();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }
}
