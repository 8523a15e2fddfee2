/*
 * Callbacks that report a request's success, failure or error.
 */
package com.bellanix.medi2home.utils.listeners;

public interface RequestListener<T> {
    void onError(String error);

    void onFail(String message);

    void onSuccess(T data, String message);
}
