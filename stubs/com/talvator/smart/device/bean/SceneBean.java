package com.talvator.smart.device.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the SDK's scene bean: a gateway scene and its members.
 */
public class SceneBean {
    private Integer sceneID;
    private String sceneName;
    private Integer type;
    private Integer icon;
    private List<SceneMember> sceneMembers = new ArrayList<>();

    public Integer getSceneID() {
        return sceneID;
    }

    public SceneBean setSceneID(Integer sceneID) {
        this.sceneID = sceneID;
        return this;
    }

    public String getSceneName() {
        return sceneName;
    }

    public SceneBean setSceneName(String sceneName) {
        this.sceneName = sceneName;
        return this;
    }

    public Integer getType() {
        return type;
    }

    public SceneBean setType(Integer type) {
        this.type = type;
        return this;
    }

    public Integer getIcon() {
        return icon;
    }

    public SceneBean setIcon(Integer icon) {
        this.icon = icon;
        return this;
    }

    public List<SceneMember> getSceneMembers() {
        return sceneMembers;
    }

    public SceneBean setSceneMembers(List<SceneMember> sceneMembers) {
        this.sceneMembers = sceneMembers;
        return this;
    }

    /** One device (or the defense state, DefenseID 1) that a scene sets. */
    public static class SceneMember {
        private String uuid;
        private Integer deviceid, status, delayTime, brightness, saturation, hue, no, CCT, alarmtime;
        private Integer thermostatMode, thermostatControlType;
        private Integer centralairConditionControlType, temperature, centralairConditionMode;
        private Integer centralairConditionWindMode, centralairConditionChildren, sceneFunctionID;
        private Integer infraredDeviceType, functionKey, IRID, defenseID, defenseStatus;

        public String getUuid() {
            return uuid;
        }

        public SceneMember setUuid(String uuid) {
            this.uuid = uuid;
            return this;
        }

        public Integer getDeviceid() {
            return deviceid;
        }

        public SceneMember setDeviceid(Integer deviceid) {
            this.deviceid = deviceid;
            return this;
        }

        public Integer getStatus() {
            return status;
        }

        public SceneMember setStatus(Integer status) {
            this.status = status;
            return this;
        }

        public Integer getDelayTime() {
            return delayTime;
        }

        public SceneMember setDelayTime(Integer delayTime) {
            this.delayTime = delayTime;
            return this;
        }

        public Integer getBrightness() {
            return brightness;
        }

        public SceneMember setBrightness(Integer brightness) {
            this.brightness = brightness;
            return this;
        }

        public Integer getSaturation() {
            return saturation;
        }

        public SceneMember setSaturation(Integer saturation) {
            this.saturation = saturation;
            return this;
        }

        public Integer getHue() {
            return hue;
        }

        public SceneMember setHue(Integer hue) {
            this.hue = hue;
            return this;
        }

        public Integer getNo() {
            return no;
        }

        public SceneMember setNo(Integer no) {
            this.no = no;
            return this;
        }

        public Integer getCCT() {
            return CCT;
        }

        public SceneMember setCCT(Integer CCT) {
            this.CCT = CCT;
            return this;
        }

        public Integer getAlarmtime() {
            return alarmtime;
        }

        public SceneMember setAlarmtime(Integer alarmtime) {
            this.alarmtime = alarmtime;
            return this;
        }

        public Integer getThermostatMode() {
            return thermostatMode;
        }

        public SceneMember setThermostatMode(Integer thermostatMode) {
            this.thermostatMode = thermostatMode;
            return this;
        }

        public SceneMember setThermostatControlType(Integer thermostatControlType) {
            this.thermostatControlType = thermostatControlType;
            return this;
        }

        public Integer getCentralairConditionControlType() {
            return centralairConditionControlType;
        }

        public SceneMember setCentralairConditionControlType(Integer centralairConditionControlType) {
            this.centralairConditionControlType = centralairConditionControlType;
            return this;
        }

        public Integer getTemperature() {
            return temperature;
        }

        public SceneMember setTemperature(Integer temperature) {
            this.temperature = temperature;
            return this;
        }

        public Integer getCentralairConditionMode() {
            return centralairConditionMode;
        }

        public SceneMember setCentralairConditionMode(Integer centralairConditionMode) {
            this.centralairConditionMode = centralairConditionMode;
            return this;
        }

        public Integer getCentralairConditionWindMode() {
            return centralairConditionWindMode;
        }

        public SceneMember setCentralairConditionWindMode(Integer centralairConditionWindMode) {
            this.centralairConditionWindMode = centralairConditionWindMode;
            return this;
        }

        public Integer getCentralairConditionChildren() {
            return centralairConditionChildren;
        }

        public SceneMember setCentralairConditionChildren(Integer centralairConditionChildren) {
            this.centralairConditionChildren = centralairConditionChildren;
            return this;
        }

        public Integer getSceneFunctionID() {
            return sceneFunctionID;
        }

        public SceneMember setSceneFunctionID(Integer sceneFunctionID) {
            this.sceneFunctionID = sceneFunctionID;
            return this;
        }

        public Integer getInfraredDeviceType() {
            return infraredDeviceType;
        }

        public SceneMember setInfraredDeviceType(Integer infraredDeviceType) {
            this.infraredDeviceType = infraredDeviceType;
            return this;
        }

        public Integer getFunctionKey() {
            return functionKey;
        }

        public SceneMember setFunctionKey(Integer functionKey) {
            this.functionKey = functionKey;
            return this;
        }

        public Integer getIRID() {
            return IRID;
        }

        public SceneMember setIRID(Integer IRID) {
            this.IRID = IRID;
            return this;
        }

        public Integer getDefenseID() {
            return defenseID;
        }

        public SceneMember setDefenseID(Integer defenseID) {
            this.defenseID = defenseID;
            return this;
        }

        public Integer getDefenseStatus() {
            return defenseStatus;
        }

        public SceneMember setDefenseStatus(Integer defenseStatus) {
            this.defenseStatus = defenseStatus;
            return this;
        }
    }
}
