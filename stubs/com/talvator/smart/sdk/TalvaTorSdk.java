package com.talvator.smart.sdk;

import android.content.Context;

import com.talvator.smart.device.DeviceInstance;
import com.talvator.smart.user.UserInstance;

/**
 * Stand-in for the maker's SDK: the home gateway and the account cloud cannot be had here, so this
 * entry point hands out in-memory replacements of both (see DeviceInstance and UserInstance).
 */
public class TalvaTorSdk {

    private static Context sContext;
    private static DeviceInstance sDeviceInstance;
    private static UserInstance sUserInstance;

    /** Called once by the application; every start gets an empty gateway and account. */
    public static void init(Context context) {
        sContext = context.getApplicationContext();
        sDeviceInstance = new DeviceInstance();
        sUserInstance = new UserInstance();
    }

    public static Context getContext() {
        return sContext;
    }

    public static DeviceInstance getDeviceInstance() {
        return sDeviceInstance;
    }

    public static UserInstance getUserInstance() {
        return sUserInstance;
    }
}
