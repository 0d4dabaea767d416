/*
 * Base for one remote call whose result has type T. Each subclass sets the type tag _T and the
 * name _CL, writes its arguments in toJSON, parses the reply into re in _re, and stores the
 * listener passed to setOnSuccessListener. Callers chain addSelect to collect field selections,
 * then call toSingle, which wraps the method in an ApiSingle subscribed on the RxJava io
 * scheduler.
 */
package com.privevan.api;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ApiMethod<T> {
    public int _T;
    public String _CL;
    public final List<ApiSelect> select = new ArrayList<>();
    public T re;
    public OnErrorListener errorListener;
    public String error;
    public boolean processing = false;

    public ApiMethod() {
    }

    /**
     * The base version returns an empty object, and each subclass calls super first and then adds
     * "_t" and its own arguments.
     */
    public JSONObject toJSON() throws JSONException {
        JSONObject object = new JSONObject();
        return object;
    }

    public abstract void _re(JSONObject response)
            throws Exception;

    protected OnSuccessListener<T> successListener;

    public abstract void setOnSuccessListener(
            OnSuccessListener<T> listener
    );

    public ApiMethod<T> addSelect(ApiSelect select) {
        this.select.add(select);
        return this;
    }

    public List<ApiSelect> getSelects() {
        return this.select;
    }

    /**
     * Each element goes through the single-item addSelect, so duplicates are kept in the list in
     * the given order.
     */
    public ApiMethod<T> addSelect(List<ApiSelect> selects) {
        for (ApiSelect select : selects) {
            addSelect(select);
        }
        return this;
    }

    public ApiMethod<T> addSelect(ApiSelect... selects) {
        for (ApiSelect select : selects) {
            addSelect(select);
        }
        return this;
    }

    /**
     * Hands over re as it stands, which is null if _re has not run yet, and does nothing when no
     * listener is set.
     */
    public void deliverSuccess() {
        if (successListener != null) {
            successListener.onSuccess(re);
        }
    }

    public void setOnErrorListener(OnErrorListener listener) {
        this.errorListener = listener;
    }

    /**
     * Because of subscribeOn, the work done on subscription runs on an io-pool thread rather than
     * on the subscriber's thread.
     */
    public Single<T> toSingle() {
        return new ApiSingle<>(this)
                .subscribeOn(Schedulers.io());
    }
}
