package com.talvator.smart.device.bean;

/**
 * Stand-in for the SDK's sensor report: the states a sensor sent, and when.
 */
public class DeviceAlarmStatus {
    private String uuid;
    private int openStatus, tamperStatus, voltageStatus;
    private long uptime;

    public DeviceAlarmStatus(String uuid, int openStatus, int tamperStatus, int voltageStatus, long uptime) {
        this.uuid = uuid;
        this.openStatus = openStatus;
        this.tamperStatus = tamperStatus;
        this.voltageStatus = voltageStatus;
        this.uptime = uptime;
    }

    public String getUuid() {
        return uuid;
    }

    public int getOpenStatus() {
        return openStatus;
    }

    public int getTamperStatus() {
        return tamperStatus;
    }

    public int getVoltageStatus() {
        return voltageStatus;
    }

    /** Milliseconds. */
    public long getUptime() {
        return uptime;
    }
}
