/*
 * Turns the edits made on a smart-scene screen into device SDK requests and reports each outcome
 * back to that screen. Most methods read their input from the view at call time, such as the scene
 * name and ID, the condition list and the old and new execution lists. From these they build a
 * SceneBean, SensorTaskBean or TimerTaskBean and send it through TalvaTorSdk. The SDK callback
 * then answers with onSuccess or onFailure, a toast, or closing the screen. Saving an edited scene
 * is a two-step chain: deleteScenesMember first removes members that vanished from the execution
 * list, then calls addScenes, which sends only new or changed members. Scene icons live in lists
 * shared through MyApplication.mSmartFragment, and updates to them are announced with an EventBus
 * UpdateScenesEvent.
 */
package com.talvator.smart.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.talvator.smart.R;
import com.talvator.smart.application.MyApplication;
import com.talvator.smart.bean.SmartModeBean;
import com.talvator.smart.bean.SmartScenesItemBean;
import com.talvator.smart.device.bean.SceneBean;
import com.talvator.smart.device.bean.SceneTimerTaskBean;
import com.talvator.smart.device.bean.SensorTaskBean;
import com.talvator.smart.device.bean.TimerTaskBean;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.massage_event.UpdateScenesEvent;
import com.talvator.smart.presenter.presenter_interface.SmartScenesPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.bean.bean.ScenePicBean;
import com.talvator.smart.user.callback.OnResultCallback;
import com.talvator.smart.view.view_interface.SmartScenesViewIF;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Keeps no state of its own apart from the view, so each call sees the view's lists as they are at
 * that moment and nothing is cached between calls.
 */
public class SmartScenesPresenter implements SmartScenesPresenterIF {

    private static final String TAG = "SmartScenesPresenter";

    /**
     * The screen that supplies the inputs and receives the results; the SDK callbacks below report
     * through it.
     */
    private SmartScenesViewIF smartScenesViewIF;

    public SmartScenesPresenter(SmartScenesViewIF smartScenesViewIF) {
        this.smartScenesViewIF = smartScenesViewIF;
    }

    /** 删除场景 */
    @Override
    public void deleteScenes() {
        // Deletes the scene named by the view's scenesId and scenesName. Both outcomes carry the
        // key "com.talvator.delete_scenes" so the view can tell which request finished; on error
        // the key takes the place of the message, so errorMsg is only logged.
        TalvaTorSdk.getDeviceInstance().deleteScene(smartScenesViewIF.scenesId(), smartScenesViewIF.scenesName(), new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... argv) {
                Log.e(TAG, "deleteScene...onSuccess: " + argv[0] );
                smartScenesViewIF.onSuccess("com.talvator.delete_scenes");
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                smartScenesViewIF.onFailure(errorCode, "com.talvator.delete_scenes");
                Log.e(TAG, "deleteScene...onError: " + errorCode + "..." + errorMsg);
            }
        });

    }

    @Override
    public void deleteTasks() {
        // Same flow as deleteScenes but through deleteTask, and it reports the same delete key, so
        // the view receives identical keys for task removal and scene removal.
        TalvaTorSdk.getDeviceInstance().deleteTask(smartScenesViewIF.scenesId(), smartScenesViewIF.scenesName(), new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... argv) {
                Log.e(TAG, "deleteScene...onSuccess: " + argv[0] );
                smartScenesViewIF.onSuccess("com.talvator.delete_scenes");
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                smartScenesViewIF.onFailure(errorCode, "com.talvator.delete_scenes");
                Log.e(TAG, "deleteTask...onError: " + errorCode + "..." + errorMsg);
            }
        });
    }

    @Override
    public void deleteTimerTaskWithDevice() {
        // Rebuilds the timer task from the first condition's week byte, hour and minute, with
        // seconds fixed at "0", and the first execution item's uuid and status. Both lists must
        // hold at least one item, otherwise get(0) throws IndexOutOfBoundsException before any
        // request is sent.
        TimerTaskBean timerTaskBean = new TimerTaskBean();
        timerTaskBean.setTimerType(1)
                .setWeek(smartScenesViewIF.getConditionList().get(0).getTaskTime().getWeekByte())
                .setHour(smartScenesViewIF.getConditionList().get(0).getTaskTime().getHour())
                .setMinute(smartScenesViewIF.getConditionList().get(0).getTaskTime().getMinute())
                .setSecond("0")
                .setUuid(smartScenesViewIF.getExecutionList().get(0).getUuid())
                .setStatus(smartScenesViewIF.getExecutionList().get(0).getDeviceStatus());

        // Reports with the shared delete key; unlike deleteScenes, nothing is logged on success.
        TalvaTorSdk.getDeviceInstance().deleteTimerTaskWithDevice(timerTaskBean, new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... argv) {
                smartScenesViewIF.onSuccess("com.talvator.delete_scenes");
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                smartScenesViewIF.onFailure(errorCode, "com.talvator.delete_scenes");
                Log.e(TAG, "onError: "+ errorCode +"..." + errorMsg );
            }
        });
    }

    @Override
    public void updateTimerTaskWithDevice(Integer taskID) {
        // The waiting dialog is shown before the bean is built, and no call in this method
        // dismisses it, so closing it depends on what the view does in onSuccess or onFailure.
        smartScenesViewIF.showAwaitDialog(R.string.is_changing);
        TimerTaskBean timerTaskBean = new TimerTaskBean();
        // Same fields and the same non-empty-list precondition as deleteTimerTaskWithDevice, with
        // the given taskID added.
        timerTaskBean.setTimerType(1)
                .setWeek(smartScenesViewIF.getConditionList().get(0).getTaskTime().getWeekByte())
                .setHour(smartScenesViewIF.getConditionList().get(0).getTaskTime().getHour())
                .setMinute(smartScenesViewIF.getConditionList().get(0).getTaskTime().getMinute())
                .setSecond("0")
                .setUuid(smartScenesViewIF.getExecutionList().get(0).getUuid())
                .setStatus(smartScenesViewIF.getExecutionList().get(0).getDeviceStatus())
                .setTaskID(taskID);

        TalvaTorSdk.getDeviceInstance().updateTimerTaskWithDevice(timerTaskBean, new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... argv) {
                Log.e(TAG, "updateTimerTaskWithDevice...onSuccess: " + argv[0] );
                smartScenesViewIF.onSuccess("com.talvator.task_update_success");
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                // Unlike the delete methods, the SDK's own errorMsg is passed to the view instead
                // of a fixed key.
                smartScenesViewIF.onFailure(errorCode, errorMsg);
                Log.e(TAG, "updateTimerTaskWithDevice...onError: " + errorCode + "..." + errorMsg);
            }

        });
    }

    @Override
    public void updateScenesName(Integer sceneId, final String scenesName) {
        // scenesName is final because the anonymous callback captures it; the view only receives
        // the new name after the SDK reports success.
        TalvaTorSdk.getDeviceInstance().updateSceneName(sceneId, scenesName, new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... argv) {
                Log.e(TAG, "onSuccess: " + argv[0] );
                smartScenesViewIF.updateScenesName(scenesName);
                smartScenesViewIF.showToast(smartScenesViewIF.getContext().getResources().getString(R.string.update_succeed));
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                // Failures are only logged: the view gets no toast and no onFailure, so it keeps
                // showing the old name.
                Log.e(TAG, "onError: " + errorCode + "..." + errorMsg);
            }
        });
    }

    /**
     * First step of saving an edited scene: finds members of the old execution list that are
     * missing from the new one, asks the SDK to delete them, then continues with addScenes.
     * addCode is used as the scene ID here, while timeType and exeType are handed on as addScenes'
     * addCode and timeType respectively.
     */
    @Override
    public void deleteScenesMember(int addCode, int timeType, int exeType) {
        // The dialog opened here stays up through the delete and the following addScenes call;
        // only the delete-failure branch closes it in this method.
        smartScenesViewIF.showAwaitDialog(R.string.is_changing);
        List<SmartScenesItemBean> newExecutionList = smartScenesViewIF.getExecutionList();
        SceneBean sceneBean = new SceneBean();
        List<SceneBean.SceneMember> sceneMembers = new ArrayList<>();

        // The delete request carries just the scene's ID and name plus the members to remove.
        sceneBean.setSceneID(addCode)
                .setSceneName(smartScenesViewIF.getScenesName());

        // Walks the old list and keeps each entry that has no counterpart in the new list; the
        // collected entries are the members to delete.
        for (int j = 0; j < smartScenesViewIF.getOldExecutionList().size(); j++) {
            // An entry with a null or empty uuid is a defense entry rather than a device. It
            // counts as still present if any new item has a non-null defense status; position and
            // value are not compared here, so a changed defense status is left for addScenes to
            // send.
            if (TextUtils.isEmpty(smartScenesViewIF.getOldExecutionList().get(j).getUuid())){
                boolean isInNewExecutionList = false;
                for (int k = 0; k < newExecutionList.size(); k++) {
                    if (newExecutionList.get(k).getDefenseStatus() != null){
                        isInNewExecutionList = true;
                    }
                }
                if (!isInNewExecutionList){
                    // Removed defense entries are identified only by defense ID 1, with no uuid.
                    sceneMembers.add(new SceneBean.SceneMember().setDefenseID(1));
                }
            }else {
                // Device entries are matched by uuid alone, anywhere in the new list, so changes
                // to status or delay never count as removal. Example: old [A, B] and new [B, C]
                // yield one member to delete, A.
                boolean isInNewExecutionList = false;
                for (int k = 0; k < newExecutionList.size(); k++) {
                    if (smartScenesViewIF.getOldExecutionList().get(j).getUuid() != null
                            && smartScenesViewIF.getOldExecutionList().get(j).getUuid().equals(newExecutionList.get(k).getUuid())){
                        isInNewExecutionList = true;
                    }
                }
                if (!isInNewExecutionList){
                    sceneMembers.add(new SceneBean.SceneMember().setUuid(smartScenesViewIF.getOldExecutionList().get(j).getUuid()) );
                }
            }
        }

        // Additions run only after the deletion succeeds; with nothing to remove, the delete
        // request is skipped and addScenes is called directly.
        if (sceneMembers.size() > 0){
            sceneBean.setSceneMembers(sceneMembers);

            TalvaTorSdk.getDeviceInstance().deleteSceneMember(sceneBean, new OnDeviceResultCallback() {
                @Override
                public void onSuccess(String... argv) {
                    Log.e(TAG, "deleteSceneMember...onSuccess: " + argv[0]);
                    // Argument shift: timeType becomes addScenes' addCode and exeType becomes its
                    // timeType.
                    addScenes(timeType, exeType);
                }

                @Override
                public void onError(String errorCode, String errorMsg) {
                    Log.e(TAG, "deleteSceneMember...code: " + errorCode + "..." + errorMsg);
                    // A failed delete ends the chain: nothing is added, the SDK message is
                    // appended to the toast, and the dialog is closed.
                    smartScenesViewIF.showToast(smartScenesViewIF.getContext().getResources().getString(R.string.update_failure) + ":" + errorMsg);
                    smartScenesViewIF.dismissImmediatelyAwaitDialog();
                }
            });
        }else {
            addScenes(timeType, exeType);
        }
    }

    /**
     * Sends the sensor task again under a new name, rebuilding every condition field from the
     * view's first condition and, for timeType 3, from the first execution item. Case 2 of
     * addScenes builds an identical bean for the same timeType.
     */
    @Override
    public void updateTaskName(String sceneName, int timeType){
        SensorTaskBean sensorTaskBean = new SensorTaskBean();
        sensorTaskBean.setTaskName(sceneName);

        // timeType 1 uses fixed comparison codes 3 and 2, takes value1 from the condition device's
        // status and sets value2 to 0. timeType 3 copies all four comparison fields from the
        // condition and adds the scene to run. Any other timeType sends a task that carries only
        // the name.
        if (timeType == 1) {
            sensorTaskBean.setAlarm(1)
                    .setEnable(1)
                    .setUuid(smartScenesViewIF.getConditionList().get(0).getUuid())
                    .setConditionDeviceID(smartScenesViewIF.getConditionList().get(0).getDeviceId())
                    .setConditionBoolValue1(3)
                    .setConditionBoolValue2(2)
                    .setConditionValue1(smartScenesViewIF.getConditionList().get(0).getDeviceStatus())
                    .setConditionValue2(0);
        } else if (timeType == 3) {
            sensorTaskBean.setAlarm(1)
                    .setEnable(1)
                    .setUuid(smartScenesViewIF.getConditionList().get(0).getUuid())
                    .setConditionDeviceID(smartScenesViewIF.getConditionList().get(0).getDeviceId())
                    .setConditionBoolValue1(smartScenesViewIF.getConditionList().get(0).getConditionBoolValue1())
                    .setConditionBoolValue2(smartScenesViewIF.getConditionList().get(0).getConditionBoolValue2())
                    .setConditionValue1(smartScenesViewIF.getConditionList().get(0).getConditionValue1())
                    .setConditionValue2(smartScenesViewIF.getConditionList().get(0).getConditionValue2())
                    .setExeSceneID(smartScenesViewIF.getExecutionList().get(0).getSceneID());
        }

        // This method never shows the waiting dialog itself, yet both outcomes dismiss it; on
        // success the screen is also closed with finish().
        TalvaTorSdk.getDeviceInstance().addTaskWithSensor(smartScenesViewIF.getType(), sensorTaskBean, new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... argv) {
                Log.e(TAG, "onSuccess: " + argv[0]);
                smartScenesViewIF.dismissImmediatelyAwaitDialog();
                smartScenesViewIF.showToast(smartScenesViewIF.getContext().getResources().getString(R.string.update_succeed));
                smartScenesViewIF.finish();
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                Log.e(TAG, "code: " + errorCode + "..." + errorMsg);
                smartScenesViewIF.showToast(smartScenesViewIF.getContext().getResources().getString(R.string.update_failure));
                smartScenesViewIF.dismissImmediatelyAwaitDialog();
            }
        });
    }

    /**
     * Records MyApplication.mSmartFragment.selectPic as the icon for smartModeBean's scene and
     * uploads the full icon list. On success it copies the icons into the shared scene list and
     * posts UpdateScenesEvent.
     */
    @Override
    public void updateScenesIcon(SmartModeBean smartModeBean) {
        // list refers to the shared list object itself, so the edits below change
        // mSmartFragment.scenePicBeanList at once, even if the upload later fails.
        List<ScenePicBean> list = MyApplication.mSmartFragment.scenePicBeanList;

        boolean isExist = false;
        // An entry matches only when both scene type and scene ID agree, so scenes of different
        // types with the same ID keep separate icons. The loop stops at the first match.
        for (int i = 0; i < list.size(); i++) {
            if (smartModeBean.getSceneType().equals(list.get(i).getType())
                    && smartModeBean.getScenesId().equals(list.get(i).getId())){
                isExist = true;
                list.get(i).setPic(MyApplication.mSmartFragment.selectPic);
                break;
            }
        }
        // No entry exists yet for this scene, so a new one is appended with its type, ID, name and
        // the selected picture.
        if (!isExist){
            list.add(new ScenePicBean()
                    .setType(smartModeBean.getSceneType())
                    .setId(smartModeBean.getScenesId())
                    .setName(smartModeBean.getScenesName())
                    .setPic(MyApplication.mSmartFragment.selectPic) );
        }

        // The whole list is uploaded, not just the changed entry.
        TalvaTorSdk.getUserInstance().setSceneIcon(list, new OnResultCallback() {
            @Override
            public void onSuccess(String... argv) {
                Log.e(TAG, "setSceneIcon...onSuccess: ");
                // Pairs every icon entry with every scene bean of the same type and ID, so each
                // matching scene gets its picture; the work grows with the product of the two list
                // sizes.
                for (int i = 0; i < list.size(); i++) {
                    for (int j = 0; j < MyApplication.mSmartFragment.sceneBeanList.size(); j++) {
                        if (MyApplication.mSmartFragment.sceneBeanList.get(j).getType().equals(list.get(i).getType())
                                && MyApplication.mSmartFragment.sceneBeanList.get(j).getSceneID().equals(list.get(i).getId())){
                            MyApplication.mSmartFragment.sceneBeanList.get(j).setIcon(list.get(i).getPic());
                        }
                    }
                }
                // Assigns the same object back, so the field keeps referencing list. The event is
                // posted only after the scene beans are updated, so subscribers reading them see
                // the new icons.
                MyApplication.mSmartFragment.scenePicBeanList = list;
                EventBus.getDefault().post(new UpdateScenesEvent());
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                Log.e(TAG, "setSceneIcon...onError: " + errorCode );
                // On failure the local list edit above is kept, but sceneBeanList is left
                // unchanged.
                smartScenesViewIF.showToast(smartScenesViewIF.getContext().getResources().getString(R.string.update_failure));
            }
        });
    }

    @Override
    public void saveScenes() {
        smartScenesViewIF.onFailure("1","1");
    }

    /**
     * Sends the scene or task the screen describes. addCode chooses what is sent: 1 creates or
     * updates a scene with only its new or changed members, 2 adds a sensor-triggered task, and 3
     * adds a timer task; any other value does nothing. timeType then selects the variant inside
     * cases 2 and 3.
     */
    @Override
    public void addScenes(int addCode, int timeType) {
        switch (addCode){
            case 1://add scenes
                // The scene bean gets no scene ID here; only the name and the members are set
                // before createOrUpdateScene.
                SceneBean sceneBean = new SceneBean();
                sceneBean.setSceneName(smartScenesViewIF.getScenesName());
                List<SceneBean.SceneMember> sceneMembers = new ArrayList<>();
                List<SmartScenesItemBean> newExecutionList = smartScenesViewIF.getExecutionList();
                List<SmartScenesItemBean> oldExecutionList = smartScenesViewIF.getOldExecutionList();

                // Compares each new item only with the old item at the same index. Any item that
                // differs, including one merely moved to another position, is sent again with its
                // 1-based position as No.
                for (int i = 0; i < newExecutionList.size(); i++) {

                    // A non-null defense status marks a defense entry rather than a device.
                    if (smartScenesViewIF.getExecutionList().get(i).getDefenseStatus() != null){
                        boolean isInOldExecutionList = false;
                        for (int j = 0; j < oldExecutionList.size(); j++) {
                            // Because of the i == j test, this loop reduces to one check against
                            // the old item at index i. When the new list is longer than the old
                            // one, its extra entries have no match and are always sent.
                            if (newExecutionList.get(i).getDefenseStatus() != null
                                    && newExecutionList.get(i).getDefenseStatus().equals(oldExecutionList.get(j).getDefenseStatus())
                                    && i == j){  //原列表跟新列表中的安防状态一样，并且位置一样
                                isInOldExecutionList = true;
                            }
                        }
                        if (!isInOldExecutionList){
                            // Example: a defense status at index 1 that differs from the old one
                            // at index 1 is sent with defense ID 1, the new status and No 2.
                            sceneMembers.add(new SceneBean.SceneMember()
                                    .setDefenseID(1)
                                    .setDefenseStatus(newExecutionList.get(i).getDefenseStatus())
                                    .setNo(i + 1));
                        }

                    }else {
                        boolean isInOldExecutionList = false;
                        for (int j = 0; j < oldExecutionList.size(); j++) {
                            // A device item is unchanged only if its uuid, status and delay equal
                            // those of the old item at the same index and the per-device checks
                            // below also pass. getUuid() is called on the new item directly, so
                            // device items need a non-null uuid.
                            if (newExecutionList.get(i).getUuid().equals(oldExecutionList.get(j).getUuid())
                                    && newExecutionList.get(i).getDeviceStatus() == oldExecutionList.get(j).getDeviceStatus()
                                    && newExecutionList.get(i).getDeviceDelay() == oldExecutionList.get(j).getDeviceDelay()
                                    && i == j){  //原列表跟新列表中的uuid和位置一样时
                                // For the device IDs listed here, the extra fields must be
                                // non-null and equal for the item to count as unchanged, so a null
                                // value on the new item counts as changed. Devices not listed are
                                // unchanged once uuid, status and delay match.
                                switch (newExecutionList.get(i).getDeviceId()) {
                                    case 269:
                                    case 528:
                                        // For 269 and 528, brightness, saturation and hue must all
                                        // match.
                                        if (newExecutionList.get(i).getBrightness() != null
                                                && newExecutionList.get(i).getSaturation() != null
                                                && newExecutionList.get(i).getHue() != null
                                                && newExecutionList.get(i).getBrightness().equals(oldExecutionList.get(j).getBrightness())
                                                && newExecutionList.get(i).getSaturation().equals(oldExecutionList.get(j).getSaturation())
                                                && newExecutionList.get(i).getHue().equals(oldExecutionList.get(j).getHue())) {
                                            isInOldExecutionList =
                                                    true;
                                        }
                                        break;
                                    case 256:
                                    case 257:
                                        // 256 and 257 compare brightness only.
                                        if (newExecutionList.get(i).getBrightness() != null
                                                && newExecutionList.get(i).getBrightness().equals(oldExecutionList.get(j).getBrightness())) {
                                            isInOldExecutionList =
                                                    true;
                                        }
                                        break;
                                    case 268:
                                    case 544:
                                        // 268 and 544 compare brightness and CCT.
                                        if (newExecutionList.get(i).getBrightness() != null
                                                && newExecutionList.get(i).getCCT() != null
                                                && newExecutionList.get(i).getBrightness().equals(oldExecutionList.get(j).getBrightness())
                                                && newExecutionList.get(i).getCCT().equals(oldExecutionList.get(j).getCCT())) {
                                            isInOldExecutionList =
                                                    true;
                                        }
                                        break;
                                    case 355:
                                        // 355 compares the infrared device type and the function
                                        // key.
                                        if (newExecutionList.get(i).getInfraredDeviceType() != null
                                                && newExecutionList.get(i).getFunctionKey() != null
                                                && newExecutionList.get(i).getInfraredDeviceType().equals(oldExecutionList.get(j).getInfraredDeviceType())
                                                && newExecutionList.get(i).getFunctionKey().equals(oldExecutionList.get(j).getFunctionKey())) {
                                            isInOldExecutionList =
                                                    true;
                                        }
                                        break;
                                    case 800:
                                    case 832:
                                        // 800 and 832 first require equal children and an equal
                                        // control type, then compare only the one field that the
                                        // control type selects.
                                        if (newExecutionList.get(i).getCentralairConditionControlType() != null
                                                && newExecutionList.get(i).getCentralairConditionChildren().equals(oldExecutionList.get(j).getCentralairConditionChildren())
                                                && newExecutionList.get(i).getCentralairConditionControlType().equals(oldExecutionList.get(j).getCentralairConditionControlType())) {
                                            // Control type 0 or 4 compares status, 1 compares
                                            // temperature, 2 compares mode and 3 compares wind
                                            // mode; any other control type leaves the item marked
                                            // as changed. Example: control type 1 with temperature
                                            // 24 in both lists is unchanged even if the mode
                                            // differs.
                                            switch (newExecutionList.get(i).getCentralairConditionControlType()) {
                                                case 0:
                                                case 4:
                                                    if (newExecutionList.get(i).getStatus().equals(oldExecutionList.get(j).getStatus())) {
                                                        isInOldExecutionList =
                                                                true;
                                                    }
                                                    break;
                                                case 1:
                                                    if (newExecutionList.get(i).getTemperature().equals(oldExecutionList.get(j).getTemperature())) {
                                                        isInOldExecutionList =
                                                                true;
                                                    }
                                                    break;
                                                case 2:
                                                    if (newExecutionList.get(i).getCentralairConditionMode().equals(oldExecutionList.get(j).getCentralairConditionMode())) {
                                                        isInOldExecutionList =
                                                                true;
                                                    }
                                                    break;
                                                case 3:
                                                    if (newExecutionList.get(i).getCentralairConditionWindMode().equals(oldExecutionList.get(j).getCentralairConditionWindMode())) {
                                                        isInOldExecutionList =
                                                                true;
                                                    }
                                                    break;
                                            }
                                        }
                                        break;
                                    default:
                                        isInOldExecutionList =
                                                true;
                                        break;
                                }
                            }
                        }
                        if (!isInOldExecutionList){
                            // Every changed device is sent with all its common fields; the
                            // device-specific switch below then adds fields or overrides them.
                            SceneBean.SceneMember sceneMember = new SceneBean.SceneMember()
                                    .setUuid(newExecutionList.get(i).getUuid())
                                    .setDeviceid(newExecutionList.get(i).getDeviceId())
                                    .setStatus(newExecutionList.get(i).getDeviceStatus())
                                    .setDelayTime(newExecutionList.get(i).getDeviceDelay())
                                    .setBrightness(newExecutionList.get(i).getBrightness())
                                    .setSaturation(newExecutionList.get(i).getSaturation())
                                    .setHue(newExecutionList.get(i).getHue())
                                    .setNo(i + 1);

                            //场景开灯时，亮度不能低于2
                            if (!(newExecutionList.get(i).getDeviceStatus() != 1
                                    || (newExecutionList.get(i).getBrightness() != null
                                    && newExecutionList.get(i).getBrightness() > 1))) {
                                // The condition reduces to status 1 with brightness null or at
                                // most 1. Example: status 1 with brightness 0 becomes 2, while
                                // status 1 with brightness 5, and status 0 with brightness 0, stay
                                // as they are.
                                sceneMember.setBrightness(2);
                            }

                            // Per-device adjustments run after the brightness floor, so for 514
                            // the fixed 125 replaces whatever brightness was set above.
                            switch (newExecutionList.get(i).getDeviceId()) {
                                case 1027:
                                    sceneMember.setAlarmtime(60);
                                    break;
                                case 514:
                                    sceneMember.setBrightness(125);
                                    break;
                                case 544:
                                    // Colour temperature has a floor of 2700. A CCT of 2500, or none
                                    // set, is sent as 2700, and 3200 is sent unchanged.
                                    sceneMember.setCCT(newExecutionList.get(i).getCCT() != null && newExecutionList.get(i).getCCT() >= 2700 ? newExecutionList.get(i).getCCT() : 2700);
                                    break;
                                case 269:
                                case 528:
                                    // Saturation is capped at 254, so a value of 300 is sent as
                                    // 254; none set stays unset.
                                    if (sceneMember.getSaturation() != null && sceneMember.getSaturation() > 254) {
                                        sceneMember.setSaturation(254);
                                    }
                                    break;
                                case 769:
                                    sceneMember.setThermostatMode(newExecutionList.get(i).getDeviceStatus())
                                            .setThermostatControlType(1);
                                    break;
                                case 800:
                                case 832:
                                    // 800 and 832 send every CentralairCondition field regardless
                                    // of control type, and reuse the children value as the scene
                                    // function ID.
                                    sceneMember.setCentralairConditionControlType(newExecutionList.get(i).getCentralairConditionControlType());
                                    sceneMember.setStatus(newExecutionList.get(i).getStatus());
                                    sceneMember.setTemperature(newExecutionList.get(i).getTemperature());
                                    sceneMember.setCentralairConditionMode(newExecutionList.get(i).getCentralairConditionMode());
                                    sceneMember.setCentralairConditionWindMode(newExecutionList.get(i).getCentralairConditionWindMode());
                                    sceneMember.setCentralairConditionChildren(newExecutionList.get(i).getCentralairConditionChildren());
                                    sceneMember.setSceneFunctionID(newExecutionList.get(i).getCentralairConditionChildren());
                                    break;
                                case 355:
                                    // 355 reuses the infrared device type as both IRID and scene
                                    // function ID.
                                    sceneMember.setInfraredDeviceType(newExecutionList.get(i).getInfraredDeviceType())
                                            .setFunctionKey(newExecutionList.get(i).getFunctionKey())
                                            .setIRID(newExecutionList.get(i).getInfraredDeviceType())
                                            .setSceneFunctionID(newExecutionList.get(i).getInfraredDeviceType());
                                    break;
                            }
                            sceneMembers.add(sceneMember);
                        }
                    }
                }

                // Members are set even when the list is empty, but the empty case below never
                // sends the bean.
                sceneBean.setSceneMembers(sceneMembers);

                // With no changed members nothing is sent: the screen reports success and closes
                // without an SDK call. Otherwise the SDK's first result string goes straight to
                // the view's onSuccess.
                if (sceneMembers.size() > 0) {
                    Log.e(TAG, "addScenes: 请求添加" + sceneMembers.size() + "个设备" );
                    TalvaTorSdk.getDeviceInstance().createOrUpdateScene(smartScenesViewIF.getType(), sceneBean, new OnDeviceResultCallback() {
                        @Override
                        public void onSuccess(String... argv) {
                            Log.e(TAG, "createOrUpdateScene...onSuccess: " + argv[0] );
                            smartScenesViewIF.onSuccess(argv[0]);
                        }

                        @Override
                        public void onError(String errorCode, String errorMsg) {
                            Log.e(TAG, "createOrUpdateScene...code: " + errorCode + "..." + errorMsg);
                            smartScenesViewIF.onFailure(errorCode, errorMsg);
                        }
                    });
                }else {
                    smartScenesViewIF.showToast(smartScenesViewIF.getContext().getResources().getString(R.string.update_succeed));
                    smartScenesViewIF.finish();
                }

                break;

            case 2://add task with sensor
                // Builds the same sensor-task bean as updateTaskName for the same timeType, but
                // here the result string is passed to the view instead of closing the screen.
                SensorTaskBean sensorTaskBean = new SensorTaskBean();

                sensorTaskBean.setTaskName(smartScenesViewIF.getScenesName());

                if (timeType == 1){
                    sensorTaskBean.setAlarm(1)
                            .setEnable(1)
                            .setUuid(smartScenesViewIF.getConditionList().get(0).getUuid())
                            .setConditionDeviceID(smartScenesViewIF.getConditionList().get(0).getDeviceId())
                            .setConditionBoolValue1(3)
                            .setConditionBoolValue2(2)
                            .setConditionValue1(smartScenesViewIF.getConditionList().get(0).getDeviceStatus())
                            .setConditionValue2(0);
                }else if (timeType == 3){
                    sensorTaskBean.setAlarm(1)
                            .setEnable(1)
                            .setUuid(smartScenesViewIF.getConditionList().get(0).getUuid())
                            .setConditionDeviceID(smartScenesViewIF.getConditionList().get(0).getDeviceId())
                            .setConditionBoolValue1(smartScenesViewIF.getConditionList().get(0).getConditionBoolValue1())
                            .setConditionBoolValue2(smartScenesViewIF.getConditionList().get(0).getConditionBoolValue2())
                            .setConditionValue1(smartScenesViewIF.getConditionList().get(0).getConditionValue1())
                            .setConditionValue2(smartScenesViewIF.getConditionList().get(0).getConditionValue2())
                            .setExeSceneID(smartScenesViewIF.getExecutionList().get(0).getSceneID());
                }

                TalvaTorSdk.getDeviceInstance().addTaskWithSensor(smartScenesViewIF.getType(), sensorTaskBean, new OnDeviceResultCallback() {
                    @Override
                    public void onSuccess(String... argv) {
                        Log.e(TAG, "addTaskWithSensor...onSuccess: " + argv[0] );
                        smartScenesViewIF.onSuccess(argv[0]);
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        Log.e(TAG, "addTaskWithSensor...code: " + errorCode + "..." + errorMsg);
                        smartScenesViewIF.onFailure(errorCode, errorMsg);
                    }
                });

                break;
            case 3:

                // timeType 1 is a device timer that sets the first execution item's device to its
                // status; timeType 3 is a timer that runs the first execution item's scene. Any
                // other timeType sends nothing and never calls back to the view.
                if (timeType == 1){
                    TimerTaskBean timerTaskBean = new TimerTaskBean();
                    timerTaskBean.setTimerType(1)
                            .setUuid(smartScenesViewIF.getExecutionList().get(0).getUuid())
                            .setStatus(smartScenesViewIF.getExecutionList().get(0).getDeviceStatus())
                            .setWeek(smartScenesViewIF.getConditionList().get(0).getTaskTime().getWeekByte())
                            .setHour(smartScenesViewIF.getConditionList().get(0).getTaskTime().getHour())
                            .setMinute(smartScenesViewIF.getConditionList().get(0).getTaskTime().getMinute())
                            .setSecond("0");

                    TalvaTorSdk.getDeviceInstance().addTimerTaskWithDevice(timerTaskBean, new OnDeviceResultCallback() {
                        @Override
                        public void onSuccess(String... argv) {
                            Log.e(TAG, "addTimerTaskWithDevice...onSuccess: " + argv[0] );
                            smartScenesViewIF.onSuccess(argv[0]);
                        }

                        @Override
                        public void onError(String errorCode, String errorMsg) {
                            Log.e(TAG, "addTimerTaskWithDevice...code: " + errorCode + "..." + errorMsg);
                            smartScenesViewIF.onFailure(errorCode, errorMsg);
                        }
                    });

                }else if (timeType == 3) {
                    SceneTimerTaskBean sceneTimerTaskBean = new SceneTimerTaskBean();
                    sceneTimerTaskBean.setTaskName(smartScenesViewIF.getScenesName());
                    sceneTimerTaskBean.setAlarm(1)
                            .setEnable(1)
                            .setConditionWeek(smartScenesViewIF.getConditionList().get(0).getTaskTime().getWeekByte())
                            .setConditionHour(smartScenesViewIF.getConditionList().get(0).getTaskTime().getHour())
                            .setConditionMinute(smartScenesViewIF.getConditionList().get(0).getTaskTime().getMinute())
                            .setConditionSecond("0")
                            .setExeSceneID(smartScenesViewIF.getExecutionList().get(0).getSceneID());

                    // This variant passes getPageType() to the SDK instead of getType().
                    TalvaTorSdk.getDeviceInstance().addTimerTaskWithScene(smartScenesViewIF.getPageType(), sceneTimerTaskBean, new OnDeviceResultCallback() {
                        @Override
                        public void onSuccess(String... argv) {
                            Log.e(TAG, "addTimerTaskWithScene...onSuccess: " + argv[0] );
                            smartScenesViewIF.onSuccess(argv[0]);
                        }

                        @Override
                        public void onError(String errorCode, String errorMsg) {
                            Log.e(TAG, "addTimerTaskWithScene...code: " + errorCode + "..." + errorMsg);
                            smartScenesViewIF.onFailure(errorCode, errorMsg);
                        }
                    });
                }

                break;
        }
    }
}
