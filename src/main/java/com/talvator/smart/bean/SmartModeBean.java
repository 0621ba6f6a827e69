package com.talvator.smart.bean;

/**
 * A scene as the smart page names it: its type, id and name.
 */
public class SmartModeBean {
    private Integer sceneType;
    private Integer scenesId;
    private String scenesName;

    public SmartModeBean(Integer sceneType, Integer scenesId, String scenesName) {
        this.sceneType = sceneType;
        this.scenesId = scenesId;
        this.scenesName = scenesName;
    }

    public Integer getSceneType() {
        return sceneType;
    }

    public Integer getScenesId() {
        return scenesId;
    }

    public String getScenesName() {
        return scenesName;
    }
}
