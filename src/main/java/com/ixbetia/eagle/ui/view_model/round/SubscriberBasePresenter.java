/*
 * Base for presenters that consume an RxJava 1 stream. createSubscriber returns a new subscriber
 * that passes each item to doOnObserveThread, keeps the latest one, and hands it to doOnComplete
 * when the stream completes. Errors are logged and passed to handleError. mSubscriptions is a
 * CompositeSubscription held for subclasses.
 */
package com.ixbetia.eagle.ui.view_model.round;

import com.ixbetia.eagle.ui.view_model.base.BasePresenter;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

import unnamed.Logger2;

public abstract class SubscriberBasePresenter<T> implements BasePresenter {

    private String TAG = SubscriberBasePresenter.class.getSimpleName();
    protected CompositeSubscription mSubscriptions = new CompositeSubscription();

    protected Subscriber<T> createSubscriber() {
        return new Subscriber<T>() {

            T t;

            @Override
            public void onCompleted() {
                // t is the last item seen, or null if the stream completed without emitting.
                doOnComplete(t);
            }

            @Override
            public void onError(Throwable e) {
                Logger2.log(TAG, "SubscriberBasePresenter onError()");
                e.printStackTrace();
                handleError(e);
            }

            @Override
            public void onNext(T t) {
                this.t = t;
                doOnObserveThread(t);
            }
        };
    }
    protected abstract void doOnComplete(T t);
    protected abstract void doOnObserveThread(T t);
    protected abstract void handleError(Throwable throwable);
}
