/*
 * Edits one scene, sensor task or timer. The intent extras seed the names and member lists, and
 * the members are listed by name. Every network call goes through SmartScenesPresenter, which
 * reads the state back through the SmartScenesViewIF getters. Save, delete, rename and picture
 * picks choose a presenter call from addCode, timeType and whether scenesId is null. The presenter
 * answers through onSuccess, which closes the screen, or onFailure. Two device kinds are edited on
 * another screen, whose result returns as a CentralAirSceneEvent on the main thread and replaces
 * the row at editPosition.
 */
package com.talvator.smart.view.activity.smart;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import butterknife.BindView;

import com.talvator.smart.R;
import com.talvator.smart.adapter.RoomAdapter;
import com.talvator.smart.application.MyApplication;
import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.bean.SmartModeBean;
import com.talvator.smart.bean.SmartScenesItemBean;
import com.talvator.smart.massage_event.CentralAirSceneEvent;
import com.talvator.smart.presenter.SmartScenesPresenter;
import com.talvator.smart.presenter.presenter_interface.SmartScenesPresenterIF;
import com.talvator.smart.utils.FbDeviceUtils;
import com.talvator.smart.utils.FbImagesUtils;
import com.talvator.smart.view.view_interface.SmartScenesViewIF;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 场景编辑：场景(addCode 1)、传感器任务(2)、定时(3)。
 * Extras: addCode, timeType (1 device, 3 scene), type, pageType, scenesId and scenesName of an
 * existing one, conditionList and executionList (ArrayList of SmartScenesItemBean).
 */
public class SmartScenesActivity extends BaseToolBarActivity implements SmartScenesViewIF {

    @BindView(R.id.et_scenes_name)
    EditText etScenesName;
    @BindView(R.id.lv_execution)
    ListView lvExecution;
    @BindView(R.id.gv_scene_pics)
    GridView gvScenePics;
    @BindView(R.id.btn_scenes_rename)
    View btnScenesRename;
    @BindView(R.id.btn_scenes_delete)
    View btnScenesDelete;

    /**
     * Created in initBase with this view; all adds, updates and deletes go through it.
     */
    SmartScenesPresenterIF mSmartScenesPresenterIF;
    /**
     * Each defaults to 1 when its extra is missing.
     */
    int addCode, timeType, type, pageType;
    /**
     * Null marks a new scene or task; the type is Integer so that this state differs from id 0.
     */
    Integer scenesId;
    String scenesName;
    /**
     * executionList is the edited member list. oldExecutionList is its copy as opened, empty for a
     * new scene. Both are handed to the presenter through the getters.
     */
    List<SmartScenesItemBean> conditionList, executionList, oldExecutionList;
    /**
     * Backs lvExecution with one display name per entry of executionList, in the same order, so a
     * row position is also a list index.
     */
    ArrayAdapter<String> rowAdapter;
    /**
     * Index of the row sent to the parameter screen, read back when its CentralAirSceneEvent
     * arrives.
     */
    int editPosition;

    @Override
    protected void initBase() {
        Intent intent = getIntent();
        addCode = intent.getIntExtra("addCode", 1);
        timeType = intent.getIntExtra("timeType", 1);
        type = intent.getIntExtra("type", 1);
        pageType = intent.getIntExtra("pageType", 1);
        // getIntExtra alone would give 0 for a missing id, so hasExtra decides between a real id
        // and null.
        scenesId = intent.hasExtra("scenesId") ? intent.getIntExtra("scenesId", 0) : null;
        scenesName = intent.getStringExtra("scenesName");
        conditionList = listExtra("conditionList");
        executionList = listExtra("executionList");
        // 新场景没有原来的成员
        oldExecutionList = scenesId == null ? new ArrayList<SmartScenesItemBean>() : new ArrayList<>(executionList);
        mSmartScenesPresenterIF = new SmartScenesPresenter(this);
        // Registers for CentralAirSceneEvent. onDestroy unregisters, so each instance is
        // registered once for its lifetime.
        EventBus.getDefault().register(this);
    }

    @SuppressWarnings("unchecked")
    private List<SmartScenesItemBean> listExtra(String name) {
        // The extra is cast without a check. A missing extra gives an empty mutable list, so later
        // code never sees null.
        List<SmartScenesItemBean> list = (List<SmartScenesItemBean>) getIntent().getSerializableExtra(name);
        return list == null ? new ArrayList<SmartScenesItemBean>() : list;
    }

    @Override
    protected void initView() {
        // A scene with no name shows the generic new-scene title.
        setTopTitle(TextUtils.isEmpty(scenesName) ? getString(R.string.scenes_new) : scenesName);
        etScenesName.setText(scenesName);
        rowAdapter = new ArrayAdapter<>(this, R.layout.item_select, new ArrayList<String>());
        lvExecution.setAdapter(rowAdapter);
        showRows();
        // The delete button shows only for an existing scene or task, and rename additionally
        // requires addCode 1.
        int existing = scenesId == null ? View.GONE : View.VISIBLE;
        btnScenesDelete.setVisibility(existing);
        btnScenesRename.setVisibility(addCode == 1 ? existing : View.GONE);
        // 场景图片：智能页面存在时才能选择
        gvScenePics.setVisibility(addCode == 1 && MyApplication.mSmartFragment != null ? existing : View.GONE);
        // The names are an empty array of matching length, so the grid shows pictures only, and
        // the picked grid position is the picture index.
        gvScenePics.setAdapter(new RoomAdapter(this, FbImagesUtils.smallIcons, new String[FbImagesUtils.smallIcons.length], 0));
    }

    /**
     * Rebuilds every row from executionList. It runs after each removal or replacement so
     * positions stay aligned with the list.
     */
    private void showRows() {
        rowAdapter.clear();
        for (SmartScenesItemBean bean : executionList) {
            // Example: a member with a non-null defense status is shown with the defense string
            // whatever its device name. A member with an empty device name falls back to the
            // default name FbDeviceUtils derives from its device id, zone type and uuid.
            String name = bean.getDefenseStatus() != null ? getString(R.string.scenes_defense) : bean.getDeviceName();
            rowAdapter.add(TextUtils.isEmpty(name) ? FbDeviceUtils.getDeviceType(bean.getDeviceId(), bean.getZoneType(), "", bean.getUuid()).getDefaultName() : name);
        }
    }

    @Override
    protected void initListener() {
        setTopLeftButton(R.mipmap.icon_return, new OnClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        setTopRightButton(getString(R.string.save), new OnClickListener() {
            @Override
            public void onClick() {
                save();
            }
        });
        lvExecution.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only device ids 800 and 832 open the parameter screen; taps on other rows do
                // nothing.
                int deviceId = executionList.get(position).getDeviceId();
                if (deviceId == 800 || deviceId == 832) {
                    // Remembered so the returned CentralAirSceneEvent replaces this row and not
                    // another.
                    editPosition = position;
                    startActivity(new Intent(mActivity, SmartParamSettingActivity2.class).putExtra("data", executionList.get(position)));
                }
            }
        });
        lvExecution.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Removes the member from executionList at once; nothing is sent here until save.
                executionList.remove(position);
                showRows();
                // Returning true consumes the long press so no click follows it.
                return true;
            }
        });
        btnScenesDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The wait dialog stays until onSuccess or onFailure dismisses it.
                showAwaitDialog(R.string.is_changing);
                // Example: a device timer (addCode 3, timeType 1) uses the device timer call. A
                // scene timer (addCode 3, timeType 3) or a sensor task (addCode 2) goes to
                // deleteTasks.
                if (addCode == 1) {
                    mSmartScenesPresenterIF.deleteScenes();
                } else if (addCode == 3 && timeType == 1) {
                    mSmartScenesPresenterIF.deleteTimerTaskWithDevice();
                } else {
                    mSmartScenesPresenterIF.deleteTasks();
                }
            }
        });
        btnScenesRename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the edited text, not the scenesName the screen came with. The rename
                // button shows only for an existing scene, so scenesId is set here.
                mSmartScenesPresenterIF.updateScenesName(scenesId, getScenesName());
            }
        });
        gvScenePics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The choice is stored on the fragment before the presenter is called. The grid is
                // shown only when that fragment existed at initView.
                MyApplication.mSmartFragment.selectPic = position;
                // The bean carries the name the screen opened with or last received through
                // updateScenesName, not the edited text.
                mSmartScenesPresenterIF.updateScenesIcon(new SmartModeBean(type, scenesId, scenesName));
            }
        });
    }

    /** A new one is added; an existing scene, device timer or sensor task is updated. */
    private void save() {
        // A null scenesId means nothing exists yet, so every kind is added through addScenes.
        if (scenesId == null) {
            showAwaitDialog(R.string.is_changing);
            mSmartScenesPresenterIF.addScenes(addCode, timeType);
        } else if (addCode == 1) {
            // 先删除移除的成员，再添加新的或改变的成员
            mSmartScenesPresenterIF.deleteScenesMember(scenesId, 1, timeType);
        } else if (addCode == 2) {
            showAwaitDialog(R.string.is_changing);
            // A sensor task is saved by renaming it with the edited text.
            mSmartScenesPresenterIF.updateTaskName(getScenesName(), timeType);
        } else if (timeType == 1) {
            // An existing timer is updated here only when it is a device timer.
            mSmartScenesPresenterIF.updateTimerTaskWithDevice(scenesId);
        }
    }

    @Override
    protected void initData() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCentralAirSceneEvent(CentralAirSceneEvent event) {
        // Replaces the member at editPosition with the edited bean and redraws the rows.
        executionList.set(editPosition, event.getSmartScenesItemBean());
        showRows();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super stops events from reaching a finished screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_smart_scenes;
    }

    @Override
    public Integer scenesId() {
        return scenesId;
    }

    @Override
    public String scenesName() {
        return scenesName;
    }

    /**
     * Reads the EditText on each call, so it returns the name as currently typed.
     */
    @Override
    public String getScenesName() {
        return etScenesName.getText().toString();
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public int getPageType() {
        return pageType;
    }

    @Override
    public List<SmartScenesItemBean> getConditionList() {
        return conditionList;
    }

    @Override
    public List<SmartScenesItemBean> getExecutionList() {
        return executionList;
    }

    @Override
    public List<SmartScenesItemBean> getOldExecutionList() {
        return oldExecutionList;
    }

    @Override
    public void updateScenesName(String scenesName) {
        // Keeps the stored name and the title in step after a rename.
        this.scenesName = scenesName;
        setTopTitle(scenesName);
    }

    @Override
    public void onSuccess(String action) {
        // A success for any action closes the screen after a toast.
        dismissImmediatelyAwaitDialog();
        showToast(getString(R.string.update_succeed));
        finish();
    }

    @Override
    public void onFailure(String errorCode, String action) {
        dismissImmediatelyAwaitDialog();
        // The screen stays open on failure. The toast appends the failed action, not the error
        // code.
        showToast(getString(R.string.update_failure) + ":" + action);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
