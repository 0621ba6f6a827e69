package com.talvator.smart.device.bean;

/**
 * Stand-in for the SDK's device timer bean: at the given week days and time, a device is set to a
 * status.
 */
public class TimerTaskBean {
    private Integer taskID, timerType, status;
    private String uuid, week, hour, minute, second;

    public Integer getTaskID() {
        return taskID;
    }

    public TimerTaskBean setTaskID(Integer taskID) {
        this.taskID = taskID;
        return this;
    }

    public TimerTaskBean setTimerType(Integer timerType) {
        this.timerType = timerType;
        return this;
    }

    public Integer getStatus() {
        return status;
    }

    public TimerTaskBean setStatus(Integer status) {
        this.status = status;
        return this;
    }

    public String getUuid() {
        return uuid;
    }

    public TimerTaskBean setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    public String getWeek() {
        return week;
    }

    public TimerTaskBean setWeek(String week) {
        this.week = week;
        return this;
    }

    public String getHour() {
        return hour;
    }

    public TimerTaskBean setHour(String hour) {
        this.hour = hour;
        return this;
    }

    public String getMinute() {
        return minute;
    }

    public TimerTaskBean setMinute(String minute) {
        this.minute = minute;
        return this;
    }

    public TimerTaskBean setSecond(String second) {
        this.second = second;
        return this;
    }
}
