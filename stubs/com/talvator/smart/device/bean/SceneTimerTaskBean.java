package com.talvator.smart.device.bean;

/**
 * Stand-in for the SDK's scene timer bean: at the given week days and time, a scene runs.
 */
public class SceneTimerTaskBean {
    private Integer taskID, alarm, enable, exeSceneID;
    private String taskName, conditionWeek, conditionHour, conditionMinute, conditionSecond;

    public Integer getTaskID() {
        return taskID;
    }

    public SceneTimerTaskBean setTaskID(Integer taskID) {
        this.taskID = taskID;
        return this;
    }

    public String getTaskName() {
        return taskName;
    }

    public SceneTimerTaskBean setTaskName(String taskName) {
        this.taskName = taskName;
        return this;
    }

    public SceneTimerTaskBean setAlarm(Integer alarm) {
        this.alarm = alarm;
        return this;
    }

    public SceneTimerTaskBean setEnable(Integer enable) {
        this.enable = enable;
        return this;
    }

    public String getConditionWeek() {
        return conditionWeek;
    }

    public SceneTimerTaskBean setConditionWeek(String conditionWeek) {
        this.conditionWeek = conditionWeek;
        return this;
    }

    public String getConditionHour() {
        return conditionHour;
    }

    public SceneTimerTaskBean setConditionHour(String conditionHour) {
        this.conditionHour = conditionHour;
        return this;
    }

    public String getConditionMinute() {
        return conditionMinute;
    }

    public SceneTimerTaskBean setConditionMinute(String conditionMinute) {
        this.conditionMinute = conditionMinute;
        return this;
    }

    public SceneTimerTaskBean setConditionSecond(String conditionSecond) {
        this.conditionSecond = conditionSecond;
        return this;
    }

    public Integer getExeSceneID() {
        return exeSceneID;
    }

    public SceneTimerTaskBean setExeSceneID(Integer exeSceneID) {
        this.exeSceneID = exeSceneID;
        return this;
    }
}
