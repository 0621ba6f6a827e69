package com.talvator.smart.massage_event;

import com.talvator.smart.bean.SmartScenesItemBean;

/**
 * Posted by the central-air screen with the scene member it edited.
 */
public class CentralAirSceneEvent {
    private SmartScenesItemBean smartScenesItemBean;

    public SmartScenesItemBean getSmartScenesItemBean() {
        return smartScenesItemBean;
    }

    public CentralAirSceneEvent setSmartScenesItemBean(SmartScenesItemBean smartScenesItemBean) {
        this.smartScenesItemBean = smartScenesItemBean;
        return this;
    }
}
