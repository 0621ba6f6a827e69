/*
 * Carries one scene row between screens as a plain bean of private fields, each with a getter and
 * a void setter, so values are set one call at a time rather than chained. Serializable lets it
 * travel in an Intent extra or a Bundle. The nested TaskTime must be Serializable too, since
 * serializing the row writes its taskTime field, and a non-serializable value there would throw
 * NotSerializableException.
 */
package com.talvator.smart.bean;

import java.io.Serializable;

/**
 * One row of the scene screen: a device of a condition or of the execution list, with the values
 * the scene sets.
 */
public class SmartScenesItemBean implements Serializable {

    /**
     * SmartParamSetting2Presenter reads this uuid from the view's row to fetch indoor unit names,
     * so it must be set before that fetch.
     */
    private String uuid;
    /**
     * deviceId, zoneType, deviceStatus and deviceDelay are plain ints: they start at 0 and cannot
     * be null, so 0 is all an unset one can show.
     */
    private int deviceId;
    private int zoneType;
    private String snid;
    private String deviceName;
    private int deviceStatus;
    private int deviceDelay;
    /**
     * From here on the numeric values are Integer, so null can mean the scene does not set that
     * value, while 0 is a real setting. Unboxing a null one into an int throws
     * NullPointerException.
     */
    private Integer brightness;
    private Integer saturation;
    private Integer hue;
    private Integer CCT;
    private Integer infraredDeviceType;
    private Integer functionKey;
    private Integer defenseStatus;
    private Integer centralairConditionControlType;
    private Integer centralairConditionChildren;
    private String childrenName;
    /**
     * status and deviceStatus are separate fields, an Integer and an int; setting one leaves the
     * other as it was.
     */
    private Integer status;
    private Integer temperature;
    private Integer centralairConditionMode;
    private Integer centralairConditionWindMode;
    private Integer sceneID;
    /**
     * Each of the four condition values is its own nullable Integer; the numbered pairs are set
     * and read independently, with no check that both halves are present.
     */
    private Integer conditionBoolValue1;
    private Integer conditionBoolValue2;
    private Integer conditionValue1;
    private Integer conditionValue2;
    /**
     * Held by reference; a TaskTime has no setters, so changing the time means setting a new one.
     */
    private TaskTime taskTime;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public int getZoneType() {
        return zoneType;
    }

    public void setZoneType(int zoneType) {
        this.zoneType = zoneType;
    }

    public String getSnid() {
        return snid;
    }

    public void setSnid(String snid) {
        this.snid = snid;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public int getDeviceStatus() {
        return deviceStatus;
    }

    public void setDeviceStatus(int deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public int getDeviceDelay() {
        return deviceDelay;
    }

    public void setDeviceDelay(int deviceDelay) {
        this.deviceDelay = deviceDelay;
    }

    public Integer getBrightness() {
        return brightness;
    }

    public void setBrightness(Integer brightness) {
        this.brightness = brightness;
    }

    public Integer getSaturation() {
        return saturation;
    }

    public void setSaturation(Integer saturation) {
        this.saturation = saturation;
    }

    public Integer getHue() {
        return hue;
    }

    public void setHue(Integer hue) {
        this.hue = hue;
    }

    /**
     * By the JavaBeans naming rule, a name whose first two letters are capitals keeps its case, so
     * the property read through getCCT is named CCT, like the field.
     */
    public Integer getCCT() {
        return CCT;
    }

    public void setCCT(Integer CCT) {
        this.CCT = CCT;
    }

    public Integer getInfraredDeviceType() {
        return infraredDeviceType;
    }

    public void setInfraredDeviceType(Integer infraredDeviceType) {
        this.infraredDeviceType = infraredDeviceType;
    }

    public Integer getFunctionKey() {
        return functionKey;
    }

    public void setFunctionKey(Integer functionKey) {
        this.functionKey = functionKey;
    }

    public Integer getDefenseStatus() {
        return defenseStatus;
    }

    public void setDefenseStatus(Integer defenseStatus) {
        this.defenseStatus = defenseStatus;
    }

    public Integer getCentralairConditionControlType() {
        return centralairConditionControlType;
    }

    public void setCentralairConditionControlType(Integer centralairConditionControlType) {
        this.centralairConditionControlType = centralairConditionControlType;
    }

    public Integer getCentralairConditionChildren() {
        return centralairConditionChildren;
    }

    public void setCentralairConditionChildren(Integer centralairConditionChildren) {
        this.centralairConditionChildren = centralairConditionChildren;
    }

    public String getChildrenName() {
        return childrenName;
    }

    public void setChildrenName(String childrenName) {
        this.childrenName = childrenName;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getTemperature() {
        return temperature;
    }

    public void setTemperature(Integer temperature) {
        this.temperature = temperature;
    }

    public Integer getCentralairConditionMode() {
        return centralairConditionMode;
    }

    public void setCentralairConditionMode(Integer centralairConditionMode) {
        this.centralairConditionMode = centralairConditionMode;
    }

    public Integer getCentralairConditionWindMode() {
        return centralairConditionWindMode;
    }

    public void setCentralairConditionWindMode(Integer centralairConditionWindMode) {
        this.centralairConditionWindMode = centralairConditionWindMode;
    }

    public Integer getSceneID() {
        return sceneID;
    }

    public void setSceneID(Integer sceneID) {
        this.sceneID = sceneID;
    }

    public Integer getConditionBoolValue1() {
        return conditionBoolValue1;
    }

    public void setConditionBoolValue1(Integer conditionBoolValue1) {
        this.conditionBoolValue1 = conditionBoolValue1;
    }

    public Integer getConditionBoolValue2() {
        return conditionBoolValue2;
    }

    public void setConditionBoolValue2(Integer conditionBoolValue2) {
        this.conditionBoolValue2 = conditionBoolValue2;
    }

    public Integer getConditionValue1() {
        return conditionValue1;
    }

    public void setConditionValue1(Integer conditionValue1) {
        this.conditionValue1 = conditionValue1;
    }

    public Integer getConditionValue2() {
        return conditionValue2;
    }

    public void setConditionValue2(Integer conditionValue2) {
        this.conditionValue2 = conditionValue2;
    }

    public TaskTime getTaskTime() {
        return taskTime;
    }

    /**
     * Passing null clears the time, and the row then serializes without one.
     */
    public void setTaskTime(TaskTime taskTime) {
        this.taskTime = taskTime;
    }

    /** When a timer or timed task runs: week days as a bit string, hour and minute. */
    public static class TaskTime implements Serializable {
        /**
         * The three parts stay strings, set once in the constructor and never changed afterwards.
         */
        private String weekByte;
        private String hour;
        private String minute;

        /**
         * Nothing is checked: any text, null included, is stored as given for the week days, hour
         * and minute.
         */
        public TaskTime(String weekByte, String hour, String minute) {
            this.weekByte = weekByte;
            this.hour = hour;
            this.minute = minute;
        }

        /**
         * Returned exactly as stored; no parsing into numbers happens here.
         */
        public String getWeekByte() {
            return weekByte;
        }

        public String getHour() {
            return hour;
        }

        public String getMinute() {
            return minute;
        }
    }
}
