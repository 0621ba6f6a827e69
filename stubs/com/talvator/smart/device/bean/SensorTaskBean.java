package com.talvator.smart.device.bean;

/**
 * Stand-in for the SDK's sensor task bean: when a sensor reports the condition values, the task
 * runs (or alarms).
 */
public class SensorTaskBean {
    private Integer taskID;
    private String taskName, uuid;
    private Integer alarm, enable, conditionDeviceID, conditionBoolValue1, conditionBoolValue2;
    private Integer conditionValue1, conditionValue2, exeSceneID;

    public Integer getTaskID() {
        return taskID;
    }

    public SensorTaskBean setTaskID(Integer taskID) {
        this.taskID = taskID;
        return this;
    }

    public String getTaskName() {
        return taskName;
    }

    public SensorTaskBean setTaskName(String taskName) {
        this.taskName = taskName;
        return this;
    }

    public String getUuid() {
        return uuid;
    }

    public SensorTaskBean setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    public SensorTaskBean setAlarm(Integer alarm) {
        this.alarm = alarm;
        return this;
    }

    public SensorTaskBean setEnable(Integer enable) {
        this.enable = enable;
        return this;
    }

    public Integer getConditionDeviceID() {
        return conditionDeviceID;
    }

    public SensorTaskBean setConditionDeviceID(Integer conditionDeviceID) {
        this.conditionDeviceID = conditionDeviceID;
        return this;
    }

    public Integer getConditionBoolValue1() {
        return conditionBoolValue1;
    }

    public SensorTaskBean setConditionBoolValue1(Integer conditionBoolValue1) {
        this.conditionBoolValue1 = conditionBoolValue1;
        return this;
    }

    public SensorTaskBean setConditionBoolValue2(Integer conditionBoolValue2) {
        this.conditionBoolValue2 = conditionBoolValue2;
        return this;
    }

    public Integer getConditionValue1() {
        return conditionValue1;
    }

    public SensorTaskBean setConditionValue1(Integer conditionValue1) {
        this.conditionValue1 = conditionValue1;
        return this;
    }

    public Integer getConditionValue2() {
        return conditionValue2;
    }

    public SensorTaskBean setConditionValue2(Integer conditionValue2) {
        this.conditionValue2 = conditionValue2;
        return this;
    }

    public Integer getExeSceneID() {
        return exeSceneID;
    }

    public SensorTaskBean setExeSceneID(Integer exeSceneID) {
        this.exeSceneID = exeSceneID;
        return this;
    }
}
