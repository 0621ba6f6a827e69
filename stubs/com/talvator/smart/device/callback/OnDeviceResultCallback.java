package com.talvator.smart.device.callback;

/**
 * Stand-in for the SDK's gateway callback: onSuccess carries the gateway's answer (for example a
 * new id), onError a code and a message.
 */
public interface OnDeviceResultCallback {
    void onSuccess(String... argv);

    void onError(String errorCode, String errorMsg);
}
