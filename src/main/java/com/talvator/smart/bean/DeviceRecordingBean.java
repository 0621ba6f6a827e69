package com.talvator.smart.bean;

/**
 * One row of a sensor's history: its type (1 normal or day header, 2 fault or alarm), text and
 * time in milliseconds.
 */
public class DeviceRecordingBean {
    private int type;
    private String text;
    private long time;

    public DeviceRecordingBean(int type, String text, long time) {
        this.type = type;
        this.text = text;
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public long getTime() {
        return time;
    }
}
