package com.talvator.smart.view.view_interface;

import android.content.Context;

import com.talvator.smart.bean.SmartScenesItemBean;

import java.util.List;

public interface SmartScenesViewIF {
    /** The id of the scene or task being edited; null for a new one. */
    Integer scenesId();

    /** The name it came with. */
    String scenesName();

    /** The name as edited. */
    String getScenesName();

    int getType();

    int getPageType();

    List<SmartScenesItemBean> getConditionList();

    List<SmartScenesItemBean> getExecutionList();

    List<SmartScenesItemBean> getOldExecutionList();

    void updateScenesName(String scenesName);

    void onSuccess(String action);

    void onFailure(String errorCode, String action);

    void showAwaitDialog(int textRes);

    void dismissImmediatelyAwaitDialog();

    void showToast(String text);

    Context getContext();

    void finish();
}
