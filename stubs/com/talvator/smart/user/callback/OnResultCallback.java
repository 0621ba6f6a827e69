package com.talvator.smart.user.callback;

/**
 * Stand-in for the SDK's account-cloud callback.
 */
public interface OnResultCallback {
    void onSuccess(String... argv);

    void onError(String errorCode, String errorMsg);
}
