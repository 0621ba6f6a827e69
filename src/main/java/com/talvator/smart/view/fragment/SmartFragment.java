/*
 * Lists the gateway's scenes with their pictures and opens SmartScenesActivity to edit one or to
 * add a new one. onResume reloads both lists from TalvaTorSdk, copies each matching picture onto
 * its scene and redraws. An UpdateScenesEvent redraws from the lists already held. From onCreate
 * until onDestroy the fragment publishes itself in MyApplication.mSmartFragment, which is how the
 * scene screen stores selectPic, and it stays registered with EventBus for the same span.
 */
package com.talvator.smart.view.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.talvator.smart.R;
import com.talvator.smart.adapter.RoomAdapter;
import com.talvator.smart.application.MyApplication;
import com.talvator.smart.bean.SmartScenesItemBean;
import com.talvator.smart.device.bean.SceneBean;
import com.talvator.smart.massage_event.UpdateScenesEvent;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.bean.bean.ScenePicBean;
import com.talvator.smart.utils.FbImagesUtils;
import com.talvator.smart.view.activity.smart.SmartScenesActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 智能页面：网关的场景及其图片。
 */
public class SmartFragment extends Fragment {

    /**
     * Replaced, not cleared, on each onResume; its order is the row order of lvScenes.
     */
    public List<SceneBean> sceneBeanList = new ArrayList<>();
    public List<ScenePicBean> scenePicBeanList = new ArrayList<>();
    /** The picture (index into FbImagesUtils.smallIcons) chosen on the scene screen. */
    public Integer selectPic;
    private ListView lvScenes;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Published so the scene screen can reach selectPic; onDestroy clears it.
        MyApplication.mSmartFragment = this;
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_smart, container, false);
        lvScenes = view.findViewById(R.id.lv_scenes);
        lvScenes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The row position indexes sceneBeanList because showScenes builds the adapter
                // from that list in order.
                SceneBean scene = sceneBeanList.get(position);
                // No addCode extra is put, so the scene screen treats this as a scene (addCode 1)
                // with an existing scenesId.
                startActivity(new Intent(getActivity(), SmartScenesActivity.class)
                        .putExtra("type", scene.getType())
                        .putExtra("scenesId", scene.getSceneID())
                        .putExtra("scenesName", scene.getSceneName())
                        .putExtra("executionList", executionList(scene)));
            }
        });
        view.findViewById(R.id.btn_add_scene).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no extras, the scene screen gets a null scenesId and adds a new scene on
                // save.
                startActivity(new Intent(getActivity(), SmartScenesActivity.class));
            }
        });
        return view;
    }

    /** Reads the gateway's scenes and the account's pictures again whenever the page shows. */
    @Override
    public void onResume() {
        super.onResume();
        // Both lists come fresh from the SDK each time the page resumes.
        sceneBeanList = TalvaTorSdk.getDeviceInstance().getSceneList();
        scenePicBeanList = TalvaTorSdk.getUserInstance().getSceneIcon();
        // Pictures are matched on both type and scene id. When several pictures match one scene,
        // the last one in scenePicBeanList wins.
        for (ScenePicBean pic : scenePicBeanList) {
            for (SceneBean scene : sceneBeanList) {
                if (scene.getType().equals(pic.getType()) && scene.getSceneID().equals(pic.getId())) {
                    scene.setIcon(pic.getPic());
                }
            }
        }
        showScenes();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateScenesEvent(UpdateScenesEvent event) {
        // Redraws from the held lists without reading the SDK again.
        showScenes();
    }

    /** Each scene with its picture, FbImagesUtils.smallIcons[icon] (the first one when it has none). */
    private void showScenes() {
        int[] images = new int[sceneBeanList.size()];
        String[] names = new String[sceneBeanList.size()];
        for (int i = 0; i < sceneBeanList.size(); i++) {
            Integer icon = sceneBeanList.get(i).getIcon();
            // A scene without an icon uses picture 0. Any icon value must be below
            // smallIcons.length, or the lookup throws ArrayIndexOutOfBoundsException.
            images[i] = FbImagesUtils.smallIcons[icon == null ? 0 : icon];
            names[i] = sceneBeanList.get(i).getSceneName();
        }
        // A new adapter replaces the old one on every redraw.
        lvScenes.setAdapter(new RoomAdapter(getActivity(), images, names, 0));
    }

    /** The scene's members as the rows of the scene screen. */
    private ArrayList<SmartScenesItemBean> executionList(SceneBean scene) {
        ArrayList<SmartScenesItemBean> list = new ArrayList<>();
        // Builds the list that SmartScenesActivity receives as executionList, one bean per member
        // in member order.
        for (SceneBean.SceneMember member : scene.getSceneMembers()) {
            SmartScenesItemBean bean = new SmartScenesItemBean();
            bean.setUuid(member.getUuid());
            bean.setDefenseStatus(member.getDefenseStatus());
            // Device id, status and delay are copied only for members that have a device id, and
            // there a null status or delay becomes 0. Other members keep the bean's defaults for
            // these fields.
            if (member.getDeviceid() != null) {
                bean.setDeviceId(member.getDeviceid());
                bean.setDeviceStatus(member.getStatus() == null ? 0 : member.getStatus());
                bean.setDeviceDelay(member.getDelayTime() == null ? 0 : member.getDelayTime());
            }
            bean.setBrightness(member.getBrightness());
            bean.setCCT(member.getCCT());
            bean.setSaturation(member.getSaturation());
            bean.setHue(member.getHue());
            bean.setInfraredDeviceType(member.getInfraredDeviceType());
            bean.setFunctionKey(member.getFunctionKey());
            bean.setCentralairConditionControlType(member.getCentralairConditionControlType());
            bean.setCentralairConditionChildren(member.getCentralairConditionChildren());
            // The raw status, possibly null, is also copied into its own field whatever the device
            // id.
            bean.setStatus(member.getStatus());
            bean.setTemperature(member.getTemperature());
            bean.setCentralairConditionMode(member.getCentralairConditionMode());
            bean.setCentralairConditionWindMode(member.getCentralairConditionWindMode());
            list.add(bean);
        }
        return list;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Clears the static reference only if it still points at this fragment, so a newer
        // instance published in the meantime is kept.
        if (MyApplication.mSmartFragment == this) {
            MyApplication.mSmartFragment = null;
        }
        super.onDestroy();
    }
}
