package com.talvator.smart.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

public class StatusBarColor {

    /** Colours the status bar and, from Android 6, draws its icons dark for a light colour. */
    public static void setStatusBarLightMode(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
