/*
 * Adapts an ApiMethod to an RxJava Single. Each subscription builds a new ApiRequest, installs
 * success and error listeners on the method and hands the request to PrivevanApi.call. The
 * listeners and the processing and error flags live on the method, so the latest subscription's
 * listeners are the ones called.
 */
package com.privevan.api;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposables;
import io.reactivex.disposables.Disposable;

/**
 * Sends its method once per subscription and emits the parsed reply, or the error.
 */
public class ApiSingle<T> extends Single<T> {
    private final ApiMethod<T> method;

    public ApiSingle(ApiMethod<T> method) {
        this.method = method;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        ApiRequest request = new ApiRequest(method);
        // Disposing cancels the Volley request; the listeners also check isDisposed, so a reply
        // that comes after disposal still clears processing but reaches no observer.
        Disposable disposable = Disposables.fromAction(request::cancel);
        observer.onSubscribe(disposable);
        method.processing = true;
        method.error = null;
        method.setOnSuccessListener(re -> {
            method.processing = false;
            if (disposable.isDisposed()) return;
            // A reply with no "re" object becomes an ApiError with the code "empty reply" instead
            // of a null success.
            if (re == null) observer.onError(new ApiError("empty reply", method._CL + " answered nothing"));
            else observer.onSuccess(re);
        });
        method.setOnErrorListener(error -> {
            method.processing = false;
            if (!disposable.isDisposed()) observer.onError(error);
        });
        try {
            PrivevanApi.call(request);
        } catch (IllegalStateException e) {
            method.processing = false;
            observer.onError(e);
        }
    }
}
