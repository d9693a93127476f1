/*
 * Generic callback with only a success path; T fixes the result type for each use.
 */
package com.belvirex.androidmysdk.live.listener;

public interface MYSettingSuccessListener<T> {
    void onSuccess(T result);
}
