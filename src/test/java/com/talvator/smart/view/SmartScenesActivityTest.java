/*
 * Drives SmartScenesActivity against the device SDK, which stands as the gateway. Each test builds
 * the extras the screen starts with, presses save, delete or rename, and reads back the scenes,
 * sensor tasks and timers the SDK then holds. The int extra addCode picks what is saved: 1 a
 * scene, 2 a sensor task built from the condition row, 3 a timer. timeType 3 makes a task or timer
 * run the scene whose id the execution row carries, and a scenesId marks an existing entry to
 * update, rename or delete. Rows are removed through the list's long-click listener before saving.
 */
package com.talvator.smart.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcel;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talvator.smart.R;
import com.talvator.smart.bean.SmartScenesItemBean;
import com.talvator.smart.device.DeviceInstance;
import com.talvator.smart.device.bean.SceneBean;
import com.talvator.smart.device.bean.SensorTaskBean;
import com.talvator.smart.device.bean.TimerTaskBean;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.view.activity.smart.SmartParamSettingActivity2;
import com.talvator.smart.view.activity.smart.SmartScenesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SmartScenesActivityTest {

    /**
     * No-op callback for SDK calls the tests make directly; the outcome is checked by reading SDK
     * state afterwards.
     */
    static final OnDeviceResultCallback IGNORE = new OnDeviceResultCallback() {
        @Override
        public void onSuccess(String... argv) {
        }

        @Override
        public void onError(String errorCode, String errorMsg) {
        }
    };

    private static DeviceInstance gateway() {
        return TalvaTorSdk.getDeviceInstance();
    }

    /**
     * The status is what later asserts trace: a door row's status 1 becomes a sensor task's
     * ConditionValue1, and an execution row's status becomes a timer's status.
     */
    private static SmartScenesItemBean item(int deviceId, String uuid, int status) {
        SmartScenesItemBean bean = SmartParamSettingActivity2Test.bean(deviceId, uuid);
        bean.setDeviceStatus(status);
        return bean;
    }

    /**
     * Brightness, colour temperature and saturation are set as given, null included; hue is 10
     * only when a saturation is set and null otherwise.
     */
    private static SmartScenesItemBean light(int deviceId, String uuid, Integer brightness, Integer cct, Integer saturation) {
        SmartScenesItemBean bean = item(deviceId, uuid, 1);
        bean.setBrightness(brightness);
        bean.setCCT(cct);
        bean.setSaturation(saturation);
        bean.setHue(saturation == null ? null : 10);
        return bean;
    }

    /**
     * Central-air row with control type 1 and indoor unit 0, the setting under which the settings
     * screen shows the temperature row.
     */
    private static SmartScenesItemBean air(String uuid, int temperature) {
        SmartScenesItemBean bean = item(800, uuid, 1);
        bean.setCentralairConditionControlType(1);
        bean.setCentralairConditionChildren(0);
        bean.setTemperature(temperature);
        return bean;
    }

    /**
     * Condition row for a timer: the weekday string and hour given, minute 30; the saved timer is
     * expected to carry the weekday string and hour unchanged.
     */
    private static SmartScenesItemBean timed(String uuid, int status, String hour) {
        SmartScenesItemBean bean = item(0, uuid, status);
        bean.setTaskTime(new SmartScenesItemBean.TaskTime("01111100", hour, "30"));
        return bean;
    }

    private static Intent intent(int addCode, int timeType, Integer id, String name, List<SmartScenesItemBean> conditions, SmartScenesItemBean... rows) {
        // type and pageType are always 1 here; only addCode, timeType, the name and the two row
        // lists change between cases.
        Intent intent = new Intent().putExtra("addCode", addCode).putExtra("timeType", timeType).putExtra("type", 1)
                .putExtra("pageType", 1).putExtra("scenesName", name)
                .putExtra("conditionList", new ArrayList<>(conditions))
                .putExtra("executionList", new ArrayList<>(Arrays.asList(rows)));
        // Without scenesId the screen creates a new entry; with it, the entry with that id is
        // updated, renamed or deleted.
        return id == null ? intent : intent.putExtra("scenesId", id);
    }

    private static SmartScenesActivity start(Intent intent) {
        return Robolectric.buildActivity(SmartScenesActivity.class, intent).setup().get();
    }

    /**
     * Returns the activity so callers can check whether the save closed it.
     */
    private static SmartScenesActivity save(Intent intent, String name) {
        SmartScenesActivity activity = start(intent);
        ((EditText) activity.findViewById(R.id.et_scenes_name)).setText(name);
        activity.findViewById(R.id.tv_top_right).performClick();
        return activity;
    }

    private static SceneBean scene(String name) {
        // Returns the first scene with exactly this name, or null if the SDK holds none.
        for (SceneBean scene : gateway().getSceneList()) {
            if (scene.getSceneName().equals(name)) {
                return scene;
            }
        }
        return null;
    }

    private static SceneBean.SceneMember member(SceneBean scene, String uuid) {
        // Matches on uuid only, so rows without a uuid, such as a defense row, cannot be found
        // this way; returns null when no member matches.
        for (SceneBean.SceneMember member : scene.getSceneMembers()) {
            if (uuid.equals(member.getUuid())) {
                return member;
            }
        }
        return null;
    }

    /** Android hands an activity a parcelled copy of the Intent it was started with. */
    private static Intent delivered(Intent intent) {
        // Writing the Intent out and reading it back gives new extras objects, so the next screen
        // cannot edit the caller's row beans in place and a changed value has to travel back by
        // itself.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // Rewinds to the start; without it createFromParcel would read from the end of the written
        // data.
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    private static List<SmartScenesItemBean> none() {
        return new ArrayList<>();
    }

    /** A new scene is created with its device rules applied. */
    @Test
    public void createAScene() {
        SmartScenesActivity activity = save(intent(1, 1, null, null, none(),
                light(257, "00158D000001", 1, null, null),
                light(544, "00158D000002", 100, 2500, null),
                light(269, "00158D000003", 100, null, 300),
                light(544, "00158D000004", 100, null, null),
                light(528, "00158D000005", 100, null, null)), "回家");
        SceneBean scene = scene("回家");
        // All five rows become members.
        assertEquals(5, scene.getSceneMembers().size());
        // Worked through the rows: brightness 1 on the 257 light is expected as 2, CCT 2500 as
        // 2700 and saturation 300 as 254.
        assertEquals(Integer.valueOf(2), member(scene, "00158D000001").getBrightness());
        assertEquals(Integer.valueOf(2700), member(scene, "00158D000002").getCCT());
        assertEquals(Integer.valueOf(254), member(scene, "00158D000003").getSaturation());
        // The third row gets No 3, so members are numbered by row order from 1.
        assertEquals(Integer.valueOf(3), member(scene, "00158D000003").getNo());
        // A colour temperature never set is sent at its floor; a saturation never set stays unset.
        assertEquals(Integer.valueOf(2700), member(scene, "00158D000004").getCCT());
        assertNull(member(scene, "00158D000005").getSaturation());
        // Success shows the 修改成功 toast and closes the screen.
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    /** Reopened, a removed row is deleted first, then only the changed central air is sent. */
    @Test
    public void updateASceneSendsOnlyWhatChanged() {
        // The same rows are saved first and passed again on reopening, so only the edits made
        // below differ from what the SDK holds.
        SmartScenesItemBean[] rows = {light(257, "00158D000001", 50, null, null), air("00158D000080", 20),
                light(544, "00158D000002", 100, 3000, null)};
        save(intent(1, 1, null, null, none(), rows), "离家");
        SceneBean scene = scene("离家");
        SceneBean.SceneMember first = member(scene, "00158D000001");

        SmartScenesActivity activity = start(intent(1, 1, scene.getSceneID(), "离家", none(), rows));
        ListView rowList = activity.findViewById(R.id.lv_execution);
        // Row 1 is the central-air row; its click starts the settings screen for that row.
        rowList.performItemClick(null, 1, 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Built from the parcelled copy, so the changed temperature can only reach the scene
        // screen through the screen's own hand-back, not through a shared bean.
        SmartParamSettingActivity2 airScreen = Robolectric.buildActivity(SmartParamSettingActivity2.class, delivered(next)).setup().get();
        airScreen.findViewById(R.id.iv_param_3).performClick();
        // Entry 10 of the temperature list is 26 (entry 2 is 18, one degree per entry from 16).
        SmartParamSettingActivity2Test.pick(10);
        airScreen.findViewById(R.id.tv_top_right).performClick();
        // Long-clicking row 2 drops the 544 light before the scene is saved.
        rowList.getOnItemLongClickListener().onItemLongClick(rowList, null, 2, 2);
        activity.findViewById(R.id.tv_top_right).performClick();

        // Two members remain, the long-clicked light is gone.
        assertEquals(2, scene.getSceneMembers().size());
        assertNull(member(scene, "00158D000002"));
        // The untouched 257 light is still the same member object, so it was not sent again.
        assertSame(first, member(scene, "00158D000001"));
        assertEquals(Integer.valueOf(26), member(scene, "00158D000080").getTemperature());
        // The central air holds the new 26, with SceneFunctionID 0.
        assertEquals(Integer.valueOf(0), member(scene, "00158D000080").getSceneFunctionID());
        assertTrue(activity.isFinishing());
    }

    /** A sensor task, a device timer and a scene timer. */
    @Test
    public void addTasksAndTimers() {
        SmartScenesItemBean door = item(1026, "00158D000021", 1);
        // addCode 2 saves the condition row as a sensor task; no execution rows are passed.
        save(intent(2, 1, null, null, Arrays.asList(door)), "开门提醒");
        SensorTaskBean task = gateway().getSensorTaskList().get(0);
        assertEquals("开门提醒", task.getTaskName());
        assertEquals("00158D000021", task.getUuid());
        assertEquals(Integer.valueOf(1026), task.getConditionDeviceID());
        // Status 1 of the door row becomes ConditionValue1 1, and ConditionValue2 is 0.
        assertEquals(Integer.valueOf(1), task.getConditionValue1());
        assertEquals(Integer.valueOf(0), task.getConditionValue2());

        // addCode 3 with timeType 1 makes a device timer from the condition row's time and the
        // execution row's device; an empty name is accepted.
        save(intent(3, 1, null, null, Arrays.asList(timed(null, 0, "07")), item(0, "00158D000005", 1)), "");
        TimerTaskBean timer = gateway().getTimerTaskList().get(0);
        assertEquals("00158D000005", timer.getUuid());
        assertEquals("01111100", timer.getWeek());
        assertEquals("07", timer.getHour());
        // Status 1 comes from the execution row; the condition row's own status is 0.
        assertEquals(Integer.valueOf(1), timer.getStatus());

        SmartScenesItemBean run = new SmartScenesItemBean();
        run.setSceneID(7);
        // timeType 3 makes a scene timer that runs the execution row's scene id, 7 here.
        save(intent(3, 3, null, null, Arrays.asList(timed(null, 0, "22")), run), "晚安");
        assertEquals(Integer.valueOf(7), gateway().getSceneTimerTaskList().get(0).getExeSceneID());
        assertEquals("22", gateway().getSceneTimerTaskList().get(0).getConditionHour());
        assertEquals("晚安", gateway().getSceneTimerTaskList().get(0).getTaskName());
    }

    /** Delete a scene, a task and a device timer; update a device timer. */
    @Test
    public void deleteAndUpdate() {
        save(intent(1, 1, null, null, none(), item(0, "00158D000001", 1)), "回家");
        int sceneId = scene("回家").getSceneID();
        // Delete on a reopened scene removes it by its id.
        start(intent(1, 1, sceneId, "回家", none())).findViewById(R.id.btn_scenes_delete).performClick();
        assertNull(scene("回家"));

        SmartScenesItemBean door = item(1026, "00158D000021", 1);
        save(intent(2, 1, null, null, Arrays.asList(door)), "开门提醒");
        int taskId = gateway().getSensorTaskList().get(0).getTaskID();
        start(intent(2, 1, taskId, "开门提醒", Arrays.asList(door))).findViewById(R.id.btn_scenes_delete).performClick();
        assertTrue(gateway().getSensorTaskList().isEmpty());

        SmartScenesItemBean lamp = item(0, "00158D000005", 1);
        save(intent(3, 1, null, null, Arrays.asList(timed(null, 0, "07")), lamp), "");
        int timerId = gateway().getTimerTaskList().get(0).getTaskID();
        // Saving again with the timer's id updates it in place: the hour changes from 07 to 08 and
        // the id stays.
        save(intent(3, 1, timerId, "", Arrays.asList(timed(null, 0, "08")), lamp), "");
        assertEquals("08", gateway().getTimerTaskList().get(0).getHour());
        assertEquals(Integer.valueOf(timerId), gateway().getTimerTaskList().get(0).getTaskID());
        start(intent(3, 1, timerId, "", Arrays.asList(timed(null, 0, "08")), lamp)).findViewById(R.id.btn_scenes_delete).performClick();
        assertTrue(gateway().getTimerTaskList().isEmpty());

        // Id 99 was never created, so the delete fails; the toast carries the failing action's
        // name and the screen stays open.
        SmartScenesActivity missing = start(intent(1, 1, 99, "无", none()));
        missing.findViewById(R.id.btn_scenes_delete).performClick();
        assertEquals("修改失败:com.talvator.delete_scenes", ShadowToast.getTextOfLatestToast());
        assertFalse(missing.isFinishing());
    }

    /** Rename a scene; rename a sensor task. */
    @Test
    public void renameASceneAndATask() {
        save(intent(1, 1, null, null, none(), item(0, "00158D000001", 1)), "回家");
        int sceneId = scene("回家").getSceneID();
        SmartScenesActivity activity = start(intent(1, 1, sceneId, "回家", none()));
        ((EditText) activity.findViewById(R.id.et_scenes_name)).setText("到家");
        // The rename button changes the name both in the SDK and in the title bar.
        activity.findViewById(R.id.btn_scenes_rename).performClick();
        assertEquals("到家", scene("到家") == null ? null : scene("到家").getSceneName());
        assertEquals("到家", ((TextView) activity.findViewById(R.id.tv_top_title)).getText().toString());

        SmartScenesItemBean door = item(1026, "00158D000021", 0);
        save(intent(2, 1, null, null, Arrays.asList(door)), "关门提醒");
        int taskId = gateway().getSensorTaskList().get(0).getTaskID();
        // Saving with an existing task id renames that task instead of adding a second one.
        SmartScenesActivity task = save(intent(2, 1, taskId, "关门提醒", Arrays.asList(door)), "门关了");
        assertEquals(1, gateway().getSensorTaskList().size());
        SensorTaskBean renamed = gateway().getSensorTaskList().get(0);
        assertEquals("门关了", renamed.getTaskName());
        assertEquals(Integer.valueOf(taskId), renamed.getTaskID());
        // The task keeps the condition it was made with.
        assertEquals(Integer.valueOf(0), renamed.getConditionValue1());
        assertEquals(Integer.valueOf(0), renamed.getConditionValue2());
        assertTrue(task.isFinishing());

        // A sensor task that runs a scene keeps its condition values too.
        SmartScenesItemBean sensor = item(770, "00158D000022", 1);
        sensor.setConditionBoolValue1(1);
        sensor.setConditionBoolValue2(0);
        sensor.setConditionValue1(28);
        sensor.setConditionValue2(0);
        SmartScenesItemBean run = new SmartScenesItemBean();
        run.setSceneID(7);
        // timeType 3 with a scene row makes a sensor task that runs scene 7; it is the second
        // task, at index 1.
        save(intent(2, 3, null, null, Arrays.asList(sensor), run), "热了");
        save(intent(2, 3, gateway().getSensorTaskList().get(1).getTaskID(), "热了", Arrays.asList(sensor), run), "太热了");
        renamed = gateway().getSensorTaskList().get(1);
        assertEquals("太热了", renamed.getTaskName());
        assertEquals(Integer.valueOf(1), renamed.getConditionBoolValue1());
        // The bool and numeric condition values set on the sensor row survive the rename.
        assertEquals(Integer.valueOf(28), renamed.getConditionValue1());
    }

    @Test
    public void unchangedRowsAreNotSent() {
        // A row with no device id or uuid that only carries a defense status.
        SmartScenesItemBean defense = new SmartScenesItemBean();
        defense.setDefenseStatus(1);
        SmartScenesItemBean[] rows = {light(257, "00158D000001", 50, null, null), defense};
        save(intent(1, 1, null, null, none(), rows), "回家");
        SceneBean scene = scene("回家");
        // Copy of the member list, taken before the later saves can change it.
        List<SceneBean.SceneMember> held = new ArrayList<>(scene.getSceneMembers());

        // The same rows: nothing is sent, and the screen still closes with success.
        SmartScenesActivity same = save(intent(1, 1, scene.getSceneID(), "回家", none(), rows), "回家");
        assertTrue(same.isFinishing());
        assertEquals(held, scene.getSceneMembers());

        // Without the light the defense row moves to the front: it is sent again with DefenseID 1
        // at its new place.
        SmartScenesActivity activity = start(intent(1, 1, scene.getSceneID(), "回家", none(), rows));
        ListView rowList = activity.findViewById(R.id.lv_execution);
        // A long-click on row 0 removes the light.
        rowList.getOnItemLongClickListener().onItemLongClick(rowList, null, 0, 0);
        activity.findViewById(R.id.tv_top_right).performClick();
        assertEquals(1, scene.getSceneMembers().size());
        assertEquals(Integer.valueOf(1), scene.getSceneMembers().get(0).getDefenseID());
        assertEquals(Integer.valueOf(1), scene.getSceneMembers().get(0).getNo());
        assertTrue(scene.getSceneMembers().get(0) != held.get(1));
    }

    @Test
    public void deviceRulesOverrideTheRow() {
        // A 514 row with brightness 1 is expected at 125, so the device rule replaces the row's
        // value.
        SmartScenesItemBean curtain = light(514, "00158D000514", 1, null, null);
        // Status 3 is expected as thermostat mode 3.
        SmartScenesItemBean thermostat = item(769, "00158D000769", 3);
        // Status 0 still yields an alarm time of 60.
        SmartScenesItemBean alarm = item(1027, "00158D001027", 0);
        SmartScenesItemBean ir = item(355, "00158D000355", 1);
        // The infrared device type 4 is expected in both IRID and SceneFunctionID, and function
        // key 9 passes through unchanged.
        ir.setInfraredDeviceType(4);
        ir.setFunctionKey(9);
        save(intent(1, 1, null, null, none(), curtain, thermostat, alarm, ir), "规则");
        SceneBean scene = scene("规则");
        assertEquals(Integer.valueOf(125), member(scene, "00158D000514").getBrightness());
        assertEquals(Integer.valueOf(3), member(scene, "00158D000769").getThermostatMode());
        assertEquals(Integer.valueOf(60), member(scene, "00158D001027").getAlarmtime());
        assertEquals(Integer.valueOf(4), member(scene, "00158D000355").getIRID());
        assertEquals(Integer.valueOf(4), member(scene, "00158D000355").getSceneFunctionID());
        assertEquals(Integer.valueOf(9), member(scene, "00158D000355").getFunctionKey());
    }

    @Test
    public void removalComesFirstAndAFailedRemovalSendsNothing() {
        SmartScenesItemBean defense = new SmartScenesItemBean();
        // Defense row with status 0, placed at row index 1 after the lamp.
        defense.setDefenseStatus(0);
        SmartScenesItemBean lamp = light(257, "00158D000001", 50, null, null);
        save(intent(1, 1, null, null, none(), lamp, defense), "回家");
        SceneBean scene = scene("回家");

        // Without the defense row, the gateway's defense member goes.
        SmartScenesActivity activity = start(intent(1, 1, scene.getSceneID(), "回家", none(), lamp, defense));
        ListView rowList = activity.findViewById(R.id.lv_execution);
        // A long-click on row 1 removes the defense row.
        rowList.getOnItemLongClickListener().onItemLongClick(rowList, null, 1, 1);
        activity.findViewById(R.id.tv_top_right).performClick();
        assertEquals(1, scene.getSceneMembers().size());
        assertEquals("00158D000001", scene.getSceneMembers().get(0).getUuid());

        // A scene the gateway does not hold: the removal fails and the changed light is not sent.
        gateway().deleteScene(scene.getSceneID(), "回家", IGNORE);
        SmartScenesActivity gone = start(intent(1, 1, scene.getSceneID(), "回家", none(), lamp, defense));
        rowList = gone.findViewById(R.id.lv_execution);
        rowList.getOnItemLongClickListener().onItemLongClick(rowList, null, 1, 1);
        gone.findViewById(R.id.tv_top_right).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("修改失败:"));
        // Nothing is sent after the failed removal, so the scene is not created again.
        assertTrue(gateway().getSceneList().isEmpty());
        assertFalse(gone.isFinishing());
    }
}
