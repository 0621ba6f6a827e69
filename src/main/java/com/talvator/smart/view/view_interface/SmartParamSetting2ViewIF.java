/*
 * Lists the calls a parameter-settings screen offers its presenter: showing a device list with a
 * default name, handing over the scene item being edited, closing the wait dialog and showing a
 * toast.
 */
package com.talvator.smart.view.view_interface;

import com.talvator.smart.bean.SmartScenesItemBean;

import java.util.List;

public interface SmartParamSetting2ViewIF {
    void showDeviceList(List<String> dataList, String defaultName);

    SmartScenesItemBean getSmartScenesItemBean();

    void dismissImmediatelyAwaitDialog();

    void showToast(String text);
}
