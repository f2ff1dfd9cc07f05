package com.galralin.cartwash.retrofitclient;

import rx.Subscriber;

/**
 * What every request is subscribed with. Each parsed answer goes to onNext whatever its code;
 * only transport and parse failures come to onError(ResponeThrowable), turned into a code and a
 * text by ExceptionHandle.
 */
public abstract class BaseSubscriber<T> extends Subscriber<T> {

    public abstract void onError(ExceptionHandle.ResponeThrowable e);

    @Override
    public void onError(Throwable e) {
        onError(ExceptionHandle.handleException(e));
    }

    @Override
    public void onCompleted() {
    }
}
