/*
 * Ten calls with no return value, so each result must reach the screen some other way; several
 * take the add code, time type and execution type as plain ints.
 */
package com.talvator.smart.presenter.presenter_interface;

import com.talvator.smart.bean.SmartModeBean;

public interface SmartScenesPresenterIF {
    void deleteScenes();

    void deleteTasks();

    void deleteTimerTaskWithDevice();

    void updateTimerTaskWithDevice(Integer taskID);

    void updateScenesName(Integer sceneId, String scenesName);

    void deleteScenesMember(int addCode, int timeType, int exeType);

    void updateTaskName(String sceneName, int timeType);

    void updateScenesIcon(SmartModeBean smartModeBean);

    void saveScenes();

    void addScenes(int addCode, int timeType);
}
