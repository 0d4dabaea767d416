/*
 * Callback that ApiSingle installs on a method to receive its parsed reply, which can be null.
 */
package com.privevan.api;

public interface OnSuccessListener<T> {
    void onSuccess(T re);
}
