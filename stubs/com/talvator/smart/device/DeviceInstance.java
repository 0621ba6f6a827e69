package com.talvator.smart.device;

import com.talvator.smart.device.bean.DeviceAlarmStatus;
import com.talvator.smart.device.bean.SceneBean;
import com.talvator.smart.device.bean.SceneTimerTaskBean;
import com.talvator.smart.device.bean.SensorTaskBean;
import com.talvator.smart.device.bean.TimerTaskBean;
import com.talvator.smart.device.bean.response.DeviceHistoryResponse;
import com.talvator.smart.device.callback.OnDeviceResultCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the SDK's home gateway: it keeps scenes, sensor tasks and timers in memory, gives
 * new ones ids, and answers onError for what it does not hold. Its simulated hardware (the central
 * airs' indoor units, the sensors' reports) is fed by whoever starts it: the start example or a
 * test.
 */
public class DeviceInstance {

    private static final String NOT_FOUND = "-1";

    private int lastId;
    private final List<SceneBean> scenes = new ArrayList<>();
    private final List<SensorTaskBean> sensorTasks = new ArrayList<>();
    private final List<TimerTaskBean> timerTasks = new ArrayList<>();
    private final List<SceneTimerTaskBean> sceneTimerTasks = new ArrayList<>();
    private final Map<String, String[]> indoorUnits = new HashMap<>();
    private final Map<String, List<DeviceHistoryResponse.HistoryRecord>> history = new HashMap<>();

    public List<SceneBean> getSceneList() {
        return new ArrayList<>(scenes);
    }

    public List<SensorTaskBean> getSensorTaskList() {
        return new ArrayList<>(sensorTasks);
    }

    public List<TimerTaskBean> getTimerTaskList() {
        return new ArrayList<>(timerTasks);
    }

    public List<SceneTimerTaskBean> getSceneTimerTaskList() {
        return new ArrayList<>(sceneTimerTasks);
    }

    /** The bean carries the name only, so an existing scene is found by that name. */
    public void createOrUpdateScene(int type, SceneBean sceneBean, OnDeviceResultCallback callback) {
        SceneBean scene = null;
        for (SceneBean bean : scenes) {
            if (bean.getSceneName().equals(sceneBean.getSceneName())) {
                scene = bean;
            }
        }
        if (scene == null) {
            scene = new SceneBean().setSceneID(++lastId).setSceneName(sceneBean.getSceneName()).setType(type);
            scenes.add(scene);
        }
        for (SceneBean.SceneMember member : sceneBean.getSceneMembers()) {
            SceneBean.SceneMember held = findMember(scene, member);
            if (held != null) {
                scene.getSceneMembers().set(scene.getSceneMembers().indexOf(held), member);
            } else {
                scene.getSceneMembers().add(member);
            }
        }
        callback.onSuccess(String.valueOf(scene.getSceneID()));
    }

    public void deleteSceneMember(SceneBean sceneBean, OnDeviceResultCallback callback) {
        SceneBean scene = findScene(sceneBean.getSceneID());
        if (scene == null) {
            callback.onError(NOT_FOUND, "scene " + sceneBean.getSceneID() + " not found");
            return;
        }
        List<SceneBean.SceneMember> held = new ArrayList<>();
        for (SceneBean.SceneMember member : sceneBean.getSceneMembers()) {
            SceneBean.SceneMember found = findMember(scene, member);
            if (found == null) {
                callback.onError(NOT_FOUND, "member " + member.getUuid() + " not found");
                return;
            }
            held.add(found);
        }
        scene.getSceneMembers().removeAll(held);
        callback.onSuccess(String.valueOf(scene.getSceneID()));
    }

    public void deleteScene(Integer sceneId, String sceneName, OnDeviceResultCallback callback) {
        SceneBean scene = findScene(sceneId);
        if (scene == null) {
            callback.onError(NOT_FOUND, "scene " + sceneId + " not found");
            return;
        }
        scenes.remove(scene);
        callback.onSuccess(String.valueOf(sceneId));
    }

    public void updateSceneName(Integer sceneId, String sceneName, OnDeviceResultCallback callback) {
        SceneBean scene = findScene(sceneId);
        if (scene == null) {
            callback.onError(NOT_FOUND, "scene " + sceneId + " not found");
            return;
        }
        scene.setSceneName(sceneName);
        callback.onSuccess(String.valueOf(sceneId));
    }

    /** A task on the same sensor that runs the same scene is replaced and keeps its id. */
    public void addTaskWithSensor(int type, SensorTaskBean taskBean, OnDeviceResultCallback callback) {
        for (int i = 0; i < sensorTasks.size(); i++) {
            SensorTaskBean held = sensorTasks.get(i);
            if (held.getUuid().equals(taskBean.getUuid()) && equal(held.getExeSceneID(), taskBean.getExeSceneID())) {
                sensorTasks.set(i, taskBean.setTaskID(held.getTaskID()));
                callback.onSuccess(String.valueOf(held.getTaskID()));
                return;
            }
        }
        sensorTasks.add(taskBean.setTaskID(++lastId));
        callback.onSuccess(String.valueOf(lastId));
    }

    /** Deletes a sensor task or a scene timer. */
    public void deleteTask(Integer taskId, String taskName, OnDeviceResultCallback callback) {
        for (SensorTaskBean task : sensorTasks) {
            if (task.getTaskID().equals(taskId)) {
                sensorTasks.remove(task);
                callback.onSuccess(String.valueOf(taskId));
                return;
            }
        }
        for (SceneTimerTaskBean task : sceneTimerTasks) {
            if (task.getTaskID().equals(taskId)) {
                sceneTimerTasks.remove(task);
                callback.onSuccess(String.valueOf(taskId));
                return;
            }
        }
        callback.onError(NOT_FOUND, "task " + taskId + " not found");
    }

    public void addTimerTaskWithDevice(TimerTaskBean timerTaskBean, OnDeviceResultCallback callback) {
        timerTasks.add(timerTaskBean.setTaskID(++lastId));
        callback.onSuccess(String.valueOf(lastId));
    }

    public void updateTimerTaskWithDevice(TimerTaskBean timerTaskBean, OnDeviceResultCallback callback) {
        for (int i = 0; i < timerTasks.size(); i++) {
            if (timerTasks.get(i).getTaskID().equals(timerTaskBean.getTaskID())) {
                timerTasks.set(i, timerTaskBean);
                callback.onSuccess(String.valueOf(timerTaskBean.getTaskID()));
                return;
            }
        }
        callback.onError(NOT_FOUND, "timer " + timerTaskBean.getTaskID() + " not found");
    }

    /** The bean carries no id: the timer is the one of that device, time and status. */
    public void deleteTimerTaskWithDevice(TimerTaskBean timerTaskBean, OnDeviceResultCallback callback) {
        for (TimerTaskBean timer : timerTasks) {
            if (timer.getUuid().equals(timerTaskBean.getUuid()) && timer.getWeek().equals(timerTaskBean.getWeek())
                    && timer.getHour().equals(timerTaskBean.getHour()) && timer.getMinute().equals(timerTaskBean.getMinute())
                    && equal(timer.getStatus(), timerTaskBean.getStatus())) {
                timerTasks.remove(timer);
                callback.onSuccess(String.valueOf(timer.getTaskID()));
                return;
            }
        }
        callback.onError(NOT_FOUND, "timer of " + timerTaskBean.getUuid() + " not found");
    }

    public void addTimerTaskWithScene(int pageType, SceneTimerTaskBean sceneTimerTaskBean, OnDeviceResultCallback callback) {
        sceneTimerTasks.add(sceneTimerTaskBean.setTaskID(++lastId));
        callback.onSuccess(String.valueOf(lastId));
    }

    /** Simulated hardware: the indoor units that a central air or VRV gateway reports. */
    public void setIndoorUnits(String uuid, String... names) {
        indoorUnits.put(uuid, names);
    }

    public void getIndoorUnits(String uuid, OnDeviceResultCallback callback) {
        if (!indoorUnits.containsKey(uuid)) {
            callback.onError(NOT_FOUND, "device " + uuid + " not found");
            return;
        }
        callback.onSuccess(indoorUnits.get(uuid));
    }

    /** Simulated hardware: a record that the gateway keeps in a device's history. */
    public void addHistoryRecord(String uuid, int type, long time, double value) {
        if (!history.containsKey(uuid)) {
            history.put(uuid, new ArrayList<DeviceHistoryResponse.HistoryRecord>());
        }
        history.get(uuid).add(new DeviceHistoryResponse.HistoryRecord(type, time, value));
    }

    /**
     * Simulated hardware: a sensor reports its status bits (two low bits open state, then tamper,
     * then voltage). The gateway keeps it as a type-3 record and delivers it to the app.
     */
    public void reportSensorStatus(String uuid, int status, long time) {
        addHistoryRecord(uuid, 3, time, status);
        EventBus.getDefault().post(new DeviceAlarmStatus(uuid, status & 3, (status >> 2) & 1, (status >> 3) & 1, time));
    }

    /** Page 0 holds the newest records. */
    public DeviceHistoryResponse queryDeviceHistory(String uuid, int page, int pageSize) {
        DeviceHistoryResponse response = new DeviceHistoryResponse();
        if (history.containsKey(uuid)) {
            List<DeviceHistoryResponse.HistoryRecord> records = new ArrayList<>(history.get(uuid));
            Collections.sort(records, (a, b) -> Long.compare(b.getTime(), a.getTime()));
            for (int i = page * pageSize; i < records.size() && i < (page + 1) * pageSize; i++) {
                response.getRecords().add(records.get(i));
            }
        }
        return response;
    }

    private SceneBean findScene(Integer sceneId) {
        for (SceneBean scene : scenes) {
            if (scene.getSceneID().equals(sceneId)) {
                return scene;
            }
        }
        return null;
    }

    /** A member with no uuid is the defense member, DefenseID 1. */
    private SceneBean.SceneMember findMember(SceneBean scene, SceneBean.SceneMember member) {
        for (SceneBean.SceneMember held : scene.getSceneMembers()) {
            if (member.getUuid() != null ? member.getUuid().equals(held.getUuid())
                    : held.getUuid() == null && equal(held.getDefenseID(), member.getDefenseID())) {
                return held;
            }
        }
        return null;
    }

    private static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
