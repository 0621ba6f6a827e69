/*
 * One request: fetch the indoor unit names, passing a default name on to the view.
 */
package com.talvator.smart.presenter.presenter_interface;

public interface SmartParamSetting2PresenterIF {
    void getDeviceList(int type, String defaultName);
}
