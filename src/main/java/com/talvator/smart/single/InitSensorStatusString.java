package com.talvator.smart.single;

import android.content.Context;

import com.talvator.smart.R;

/**
 * The state texts of each sensor kind, by zone type.
 */
public class InitSensorStatusString {

    private static InitSensorStatusString instance;

    public static synchronized InitSensorStatusString getInstance() {
        if (instance == null) {
            instance = new InitSensorStatusString();
        }
        return instance;
    }

    /**
     * Open, closed, voltage normal, voltage low, tamper normal, tamper alarm and the second open
     * text, in that order.
     */
    public String[] initSensorStatusString(Context context, int zoneType) {
        int open, close, open2;
        switch (zoneType) {
            case 13:
                open = R.string.sensor_human_someone;
                close = R.string.sensor_human_nobody;
                open2 = open;
                break;
            case 32770:
                open = R.string.sensor_Someone_passed_1;
                close = R.string.sensor_human_nobody;
                open2 = R.string.sensor_Someone_passed_2;
                break;
            case 40:
            case 42:
            case 43:
            case 44:
            case 32769:
                open = R.string.sensor_alarm;
                close = R.string.sensor_normal;
                open2 = open;
                break;
            default:
                open = R.string.sensor_door_open;
                close = R.string.sensor_door_close;
                open2 = open;
                break;
        }
        return new String[]{context.getString(open), context.getString(close),
                context.getString(R.string.sensor_voltage_normal), context.getString(R.string.sensor_voltage_low),
                context.getString(R.string.sensor_tamper_normal), context.getString(R.string.sensor_tamper_alarm),
                context.getString(open2)};
    }

    /** The row type of an open (triggered) state: 2 for the alarm sensors, 1 for the others. */
    public static int showStatus(int zoneType) {
        switch (zoneType) {
            case 40:
            case 42:
            case 43:
            case 44:
            case 32769:
                return 2;
            default:
                return 1;
        }
    }
}
