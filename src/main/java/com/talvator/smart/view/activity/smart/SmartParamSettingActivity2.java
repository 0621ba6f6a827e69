/*
 * Edits one smart-scene action for a thermostat-style device, either device id 800 or id 832
 * classified by FbDeviceUtils as type 52, 53 or 54. The SmartScenesItemBean arrives as the "data"
 * extra. Each ItemView row opens a BottomSelectDialog through showSelectDialog, and that dialog's
 * listener writes the choice into the bean and reveals the next rows: a control name in row 0
 * shows row 1, and a control type in row 1 shows a single value row. Control names come from
 * MyApplication.centralAirNameList, cached per uuid, or else from the presenter, which answers
 * through showDeviceList. Confirm posts a CentralAirSceneEvent carrying the edited bean and closes
 * the screen.
 */
package com.talvator.smart.view.activity.smart;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;

import butterknife.BindView;

import com.talvator.smart.R;
import com.talvator.smart.application.MyApplication;
import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.bean.CentralAirNameBean;
import com.talvator.smart.bean.SmartScenesItemBean;
import com.talvator.smart.massage_event.CentralAirSceneEvent;
import com.talvator.smart.presenter.SmartParamSetting2Presenter;
import com.talvator.smart.presenter.presenter_interface.SmartParamSetting2PresenterIF;
import com.talvator.smart.utils.DensityUtils;
import com.talvator.smart.utils.FbDeviceUtils;
import com.talvator.smart.utils.StatusBarColor;
import com.talvator.smart.view.view_interface.SmartParamSetting2ViewIF;
import com.talvator.smart.widget.ItemView;
import com.talvator.smart.widget.dialog.BottomSelectDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 智能设备参数设置
 * 恒温类设备
 */
public class SmartParamSettingActivity2 extends BaseToolBarActivity implements SmartParamSetting2ViewIF {

    @BindView(R.id.iv_param_0)
    ItemView ivParam0;
    @BindView(R.id.iv_param_1)
    ItemView ivParam1;
    @BindView(R.id.iv_param_2)
    ItemView ivParam2;
    @BindView(R.id.iv_param_3)
    ItemView ivParam3;
    @BindView(R.id.iv_param_4)
    ItemView ivParam4;
    @BindView(R.id.iv_param_5)
    ItemView ivParam5;
    @BindView(R.id.iv_param_6)
    ItemView ivParam6;

    /**
     * Built in initBase with this activity as its view. Its getDeviceList reply comes back through
     * showDeviceList.
     */
    SmartParamSetting2PresenterIF mSmartParamSetting2PresenterIF;
    SmartScenesItemBean smartScenesItemBean;
    //1空调，2地暖 3新风
    int type = 1;
    /**
     * Localized fallback device name chosen in initBase and passed to the presenter with type. It
     * stays null when the device id or 832 subtype matches no case.
     */
    String defaultName;
    /**
     * Replaced with a new dialog on every showSelectDialog call.
     */
    BottomSelectDialog bottomSelectDialog;

    @Override
    protected void initView() {

    }

    @Override
    protected void initBase() {
        // The launching intent must carry extras with the bean under "data"; every later step
        // reads this bean.
        smartScenesItemBean = (SmartScenesItemBean) getIntent().getExtras().getSerializable("data");
        mSmartParamSetting2PresenterIF = new SmartParamSetting2Presenter(this);
        int deviceId = smartScenesItemBean.getDeviceId();
        StatusBarColor.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.color_white_ff));
        // Id 800 is always treated as an air conditioner. For 832 the FbDeviceUtils classification
        // decides, so 52 gives type 1, 53 gives 2 and 54 gives 3. Any other value keeps the field
        // default of 1.
        switch (deviceId) {
            case 800:
                type = 1;
                defaultName = getResources().getString(R.string.device_air);
                break;
            case 832:
                switch (FbDeviceUtils.getDeviceType(smartScenesItemBean.getDeviceId(),
                        smartScenesItemBean.getZoneType(),
                        smartScenesItemBean.getSnid(),
                        smartScenesItemBean.getUuid()).getType()) {
                    //恒温中央空调
                    case 52:
                        type = 1;
                        defaultName = getResources().getString(R.string.device_air);
                        break;
                    //恒温地暖
                    case 53:
                        type = 2;
                        defaultName = getResources().getString(R.string.device_floor_heating);
                        break;
                    //恒温新风面板
                    case 54:
                        type = 3;
                        defaultName = getResources().getString(R.string.device_air_panel);
                        break;
                }
                break;
        }
        setTopLeftButton(R.mipmap.icon_return, new OnClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        // Confirm only acts for ids 800 and 832. For any other id the tap does nothing and the
        // screen stays open.
        setTopRightButton(getResources().getString(R.string.confirm), new OnClickListener() {
            @Override
            public void onClick() {
                if (smartScenesItemBean.getDeviceId() == 800 || smartScenesItemBean.getDeviceId() == 832) {
                    EventBus.getDefault().post(new CentralAirSceneEvent().setSmartScenesItemBean(smartScenesItemBean));
                    finish();
                }
            }
        });
        // Uses the bean's own device name, or the classified default name when that is empty.
        setTopTitle(TextUtils.isEmpty(smartScenesItemBean.getDeviceName()) ?
                FbDeviceUtils.getDeviceType(smartScenesItemBean.getDeviceId(),
                        smartScenesItemBean.getZoneType(),
                        smartScenesItemBean.getSnid(),
                        smartScenesItemBean.getUuid()).getDefaultName()
                : smartScenesItemBean.getDeviceName());
    }

    @Override
    protected void initListener() {
        ivParam0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first cached entry with this bean's uuid supplies the names, and return
                // skips the network request.
                for (CentralAirNameBean bean : MyApplication.centralAirNameList) {
                    if (bean.getUuid().equals(smartScenesItemBean.getUuid())) {
                        showSelectDialog(0, bean.getNameList());
                        return;
                    }
                }
                // On a cache miss a waiting dialog is shown and the names are requested.
                // showDeviceList dismisses the dialog, caches the names and opens the picker.
                showAwaitDialog(R.string.requesting);
                mSmartParamSetting2PresenterIF.getDeviceList(type, defaultName);

            }
        });
        ivParam1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Options differ per device kind. The chosen index gives the control type, which
                // also selects which value row is shown, so list order matters.
                List<String> dataList = new ArrayList<>();
                // For an id other than 800 or 832, or an 832 subtype other than 52 to 54, the list
                // stays empty and the dialog opens with no choices.
                switch (smartScenesItemBean.getDeviceId()) {
                    case 800:
                        dataList.add(getResources().getString(R.string.type_switch));
                        dataList.add(getResources().getString(R.string.Temperature));
                        dataList.add(getResources().getString(R.string.remote_air_mode));
                        dataList.add(getResources().getString(R.string.remote_air_Wind_speed));
                        break;
                    case 832:
                        switch (FbDeviceUtils.getDeviceType(smartScenesItemBean.getDeviceId(),
                                smartScenesItemBean.getZoneType(),
                                smartScenesItemBean.getSnid(),
                                smartScenesItemBean.getUuid()).getType()) {
                            //恒温中央空调
                            case 52:
                                dataList.add(getResources().getString(R.string.type_switch));
                                dataList.add(getResources().getString(R.string.Temperature));
                                dataList.add(getResources().getString(R.string.remote_air_mode));
                                dataList.add(getResources().getString(R.string.remote_air_Wind_speed));
                                break;
                            //恒温地暖
                            case 53:
                                dataList.add(getResources().getString(R.string.type_switch));
                                dataList.add(getResources().getString(R.string.Temperature));
                                dataList.add(getResources().getString(R.string.remote_control_floor));
                                break;
                            //恒温新风面板
                            case 54:
                                dataList.add(getResources().getString(R.string.type_switch));
                                dataList.add(getResources().getString(R.string.remote_air_mode));
                                dataList.add(getResources().getString(R.string.remote_air_Wind_speed));
                                break;
                        }
                        break;
                }
                showSelectDialog(1, dataList);
            }
        });
        ivParam2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> dataList = new ArrayList<>();
                dataList.add(getResources().getString(R.string.open));
                dataList.add(getResources().getString(R.string.close));
                showSelectDialog(2, dataList);
            }
        });
        ivParam3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> dataList = new ArrayList<>();
                // Builds 15 entries, "16" through "30" inclusive; option 3 parses the picked text
                // back into an int.
                for (int i = 16; i <= 30; i++) {
                    dataList.add(i + "");
                }
                showSelectDialog(3, dataList);
            }
        });
        ivParam4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> dataList = new ArrayList<>();
                // Only types 1 and 3 get entries. Floor heating (type 2) opens an empty list, and
                // option 4 has no branch for it either.
                switch (type) {
                    case 1:
                        dataList.add(getResources().getString(R.string.Air_mode1));
                        dataList.add(getResources().getString(R.string.Air_mode3));
                        dataList.add(getResources().getString(R.string.Air_mode5));
                        dataList.add(getResources().getString(R.string.Air_mode4));
                        break;
                    case 3:
                        dataList.add(getResources().getString(R.string.Air_Speeds1));
                        dataList.add(getResources().getString(R.string.change_of_air));
                        dataList.add(getResources().getString(R.string.exhaust_air));
                        dataList.add(getResources().getString(R.string.capacity));
                        dataList.add(getResources().getString(R.string.powerful));
                        dataList.add(getResources().getString(R.string.power_saving));
                        break;
                }
                showSelectDialog(4, dataList);
            }
        });
        ivParam5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Six entries whose order the option 5 branch maps index by index to wind mode
                // codes.
                List<String> dataList = new ArrayList<>();
                dataList.add(getResources().getString(R.string.Air_Speeds4));
                dataList.add(getResources().getString(R.string.Air_Speeds3));
                dataList.add(getResources().getString(R.string.Air_Speeds2));
                dataList.add(getResources().getString(R.string.Air_Speeds1));
                dataList.add(getResources().getString(R.string.middle_high_speed));
                dataList.add(getResources().getString(R.string.low_middle_speed));
                showSelectDialog(5, dataList);
            }
        });
        ivParam6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> dataList = new ArrayList<>();
                dataList.add(getResources().getString(R.string.open));
                dataList.add(getResources().getString(R.string.close));
                // Reuses option 2, so an open or close choice for the floor switch is stored
                // through setStatus just as row 2's is.
                showSelectDialog(2, dataList);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void showDeviceList(List<String> dataList, String defaultName) {
        dismissImmediatelyAwaitDialog();
        // Appends a cache entry for this uuid, so later taps on row 0 reuse these names without a
        // request.
        MyApplication.centralAirNameList.add(new CentralAirNameBean().
                setUuid(smartScenesItemBean.getUuid())
                .setNameList(dataList).setDefaultName(defaultName));
        showSelectDialog(0, dataList);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_smart_param_setting2;
    }

    @Override
    public SmartScenesItemBean getSmartScenesItemBean() {
        return smartScenesItemBean;

    }

    /**
     * The option picks how a choice is stored. The listener indexes data with the tapped position,
     * so data must be the same list the dialog shows.
     */
    private void showSelectDialog(int option, final List<String> data) {
        BottomSelectDialog.SelectDialogListener selectDialogListener = new BottomSelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (option) {
                    // The index is stored as the child index and the text as the child name. Row 1
                    // becomes visible only after a name is chosen here.
                    case 0:
                        //控制名称
                        smartScenesItemBean.setCentralairConditionChildren(position);
                        smartScenesItemBean.setChildrenName(data.get(position));
                        ivParam0.setRightText(data.get(position));
                        ivParam1.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        // The floor heating lists its floor switch (control type 4) third, and the
                        // fresh-air panel lists mode (2) and wind speed (3) right after on/off.
                        int controlType = type == 2 && position == 2 ? 4 : type == 3 && position > 0 ? position + 1 : position;
                        // Worked values: floor heating (type 2) index 2 gives 4, and fresh-air
                        // panel (type 3) index 1 gives 2 and index 2 gives 3. Index 0 is 0 for
                        // every kind, and air conditioner indices pass through unchanged.
                        smartScenesItemBean.setCentralairConditionControlType(controlType);
                        ivParam1.setRightText(data.get(position));
                        // Each control type shows exactly one value row and hides the rest. Hiding
                        // a row does not clear a value an earlier choice already wrote into the
                        // bean.
                        switch (controlType) {
                            //开关机
                            case 0:
                                ivParam2.setVisibility(View.VISIBLE);
                                ivParam3.setVisibility(View.GONE);
                                ivParam4.setVisibility(View.GONE);
                                ivParam5.setVisibility(View.GONE);
                                ivParam6.setVisibility(View.GONE);
                                break;
                            //温度
                            case 1:
                                ivParam2.setVisibility(View.GONE);
                                ivParam3.setVisibility(View.VISIBLE);
                                ivParam4.setVisibility(View.GONE);
                                ivParam5.setVisibility(View.GONE);
                                ivParam6.setVisibility(View.GONE);
                                break;
                            //工作模式
                            case 2:
                                ivParam2.setVisibility(View.GONE);
                                ivParam3.setVisibility(View.GONE);
                                ivParam4.setVisibility(View.VISIBLE);
                                ivParam5.setVisibility(View.GONE);
                                ivParam6.setVisibility(View.GONE);
                                break;
                            //风速
                            case 3:
                                ivParam2.setVisibility(View.GONE);
                                ivParam3.setVisibility(View.GONE);
                                ivParam4.setVisibility(View.GONE);
                                ivParam5.setVisibility(View.VISIBLE);
                                ivParam6.setVisibility(View.GONE);
                                break;
                            // Control type 4 is only produced for floor heating, and it shows the
                            // floor switch row alone.
                            case 4:
                                ivParam2.setVisibility(View.GONE);
                                ivParam3.setVisibility(View.GONE);
                                ivParam4.setVisibility(View.GONE);
                                ivParam5.setVisibility(View.GONE);
                                ivParam6.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 2:
                        // The first entry ("open") is stored as status 1 and the second as 0.
                        smartScenesItemBean.setStatus(position == 0 ? 1 : 0);
                        ivParam2.setRightText(data.get(position));
                        break;
                    case 3:
                        // The entry text is a plain number from the 16–30 list, so for example
                        // "22" is stored as 22 and displayed as "22°C".
                        smartScenesItemBean.setTemperature(Integer.parseInt(data.get(position)));
                        ivParam3.setRightText(data.get(position) + "°C");
                        break;
                    case 4:
                        ivParam4.setRightText(data.get(position));
                        // Mode codes by index: type 1 maps 0–3 to 3, 4, 10, 11, and type 3 maps
                        // 0–5 to 1, 2, 12, 13, 14, 15. Type 2 has no branch, so only the row text
                        // changes.
                        switch (type) {
                            case 1:
                                switch (position) {
                                    case 0:
                                        smartScenesItemBean.setCentralairConditionMode(3);
                                        break;
                                    case 1:
                                        smartScenesItemBean.setCentralairConditionMode(4);
                                        break;
                                    case 2:
                                        smartScenesItemBean.setCentralairConditionMode(10);
                                        break;
                                    case 3:
                                        smartScenesItemBean.setCentralairConditionMode(11);
                                        break;
                                }
                                break;
                            case 3:
                                switch (position) {
                                    case 0:
                                        smartScenesItemBean.setCentralairConditionMode(1);
                                        break;
                                    case 1:
                                        smartScenesItemBean.setCentralairConditionMode(2);
                                        break;
                                    case 2:
                                        smartScenesItemBean.setCentralairConditionMode(12);
                                        break;
                                    case 3:
                                        smartScenesItemBean.setCentralairConditionMode(13);
                                        break;
                                    case 4:
                                        smartScenesItemBean.setCentralairConditionMode(14);
                                        break;
                                    case 5:
                                        smartScenesItemBean.setCentralairConditionMode(15);
                                        break;
                                }
                                break;
                        }
                        break;
                    case 5:
                        // Indices 0–5 map to wind codes 1, 2, 3, 5, 7, 8 in the order the list for
                        // ivParam5 is built.
                        switch (position) {
                            case 0:
                                smartScenesItemBean.setCentralairConditionWindMode(1);
                                break;
                            case 1:
                                smartScenesItemBean.setCentralairConditionWindMode(2);
                                break;
                            case 2:
                                smartScenesItemBean.setCentralairConditionWindMode(3);
                                break;
                            case 3:
                                smartScenesItemBean.setCentralairConditionWindMode(5);
                                break;
                            case 4:
                                smartScenesItemBean.setCentralairConditionWindMode(7);
                                break;
                            case 5:
                                smartScenesItemBean.setCentralairConditionWindMode(8);
                                break;
                        }
                        ivParam5.setRightText(data.get(position));
                        break;
                }
            }
        };
        bottomSelectDialog = new BottomSelectDialog(mActivity, R.style.SelectDialog, selectDialogListener, data, getResources().getString(R.string.bottomDialog_select));
        bottomSelectDialog.setItemColorAndSize(ContextCompat.getColor(mActivity, R.color.color_black_33),
                ContextCompat.getColor(mActivity, R.color.color_black_33), 18, 16);
        // The dialog is only shown while the activity is not finishing. The window padding and
        // size are set after show(), on the window of the dialog just shown.
        if (!mActivity.isFinishing()) {
            bottomSelectDialog.show();
            Window window = bottomSelectDialog.getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.FILL_PARENT;
            // The air conditioner (type 1) gets a fixed 300dp-tall dialog, and other types wrap
            // their content.
            if (type == 1) {
                lp.height = DensityUtils.dp2px(300);
            } else {
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            }
            window.setAttributes(lp);
        }
    }
}
