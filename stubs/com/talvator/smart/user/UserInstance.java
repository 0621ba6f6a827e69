package com.talvator.smart.user;

import com.talvator.smart.user.bean.bean.ScenePicBean;
import com.talvator.smart.user.callback.OnResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the SDK's account cloud: it keeps the scene pictures it is sent in memory.
 */
public class UserInstance {

    private List<ScenePicBean> scenePicBeans = new ArrayList<>();

    public void setSceneIcon(List<ScenePicBean> list, OnResultCallback callback) {
        scenePicBeans = new ArrayList<>(list);
        callback.onSuccess();
    }

    public List<ScenePicBean> getSceneIcon() {
        return new ArrayList<>(scenePicBeans);
    }
}
