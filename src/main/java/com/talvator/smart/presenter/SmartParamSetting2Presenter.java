/*
 * Asks the device instance for the indoor unit names of the row the view currently holds, and
 * hands them to the view along with the caller's default name. On failure it logs, closes the wait
 * dialog and shows the error text. The view must hold a row with its uuid before getDeviceList is
 * called.
 */
package com.talvator.smart.presenter;

import android.util.Log;

import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.presenter.presenter_interface.SmartParamSetting2PresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.view.view_interface.SmartParamSetting2ViewIF;

import java.util.Arrays;

/**
 * Presenter of the central-air scene member screen: fetches the indoor unit names of its device.
 */
public class SmartParamSetting2Presenter implements SmartParamSetting2PresenterIF {

    private static final String TAG = "SmartParamSetting2Presenter";

    private SmartParamSetting2ViewIF smartParamSetting2ViewIF;

    public SmartParamSetting2Presenter(SmartParamSetting2ViewIF smartParamSetting2ViewIF) {
        this.smartParamSetting2ViewIF = smartParamSetting2ViewIF;
    }

    @Override
    public void getDeviceList(int type, final String defaultName) {
        TalvaTorSdk.getDeviceInstance().getIndoorUnits(smartParamSetting2ViewIF.getSmartScenesItemBean().getUuid(), new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... argv) {
                // Arrays.asList gives a fixed-size list backed by argv: setting an element works,
                // but add or remove throws UnsupportedOperationException.
                smartParamSetting2ViewIF.showDeviceList(Arrays.asList(argv), defaultName);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                Log.e(TAG, "getIndoorUnits...onError: " + errorCode + "..." + errorMsg);
                smartParamSetting2ViewIF.dismissImmediatelyAwaitDialog();
                smartParamSetting2ViewIF.showToast(errorMsg);
            }
        });
    }
}
