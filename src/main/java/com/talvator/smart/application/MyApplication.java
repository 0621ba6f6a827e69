package com.talvator.smart.application;

import android.app.Application;

import com.talvator.smart.bean.CentralAirNameBean;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.view.fragment.SmartFragment;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application {

    /** The smart page while it is alive; the scene screen changes its picture lists. */
    public static SmartFragment mSmartFragment;
    /** Indoor unit names fetched per central-air uuid. */
    public static List<CentralAirNameBean> centralAirNameList;

    @Override
    public void onCreate() {
        super.onCreate();
        centralAirNameList = new ArrayList<>();
        TalvaTorSdk.init(this);
    }
}
