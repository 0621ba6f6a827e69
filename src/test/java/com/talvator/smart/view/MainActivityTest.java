/*
 * Drives MainActivity's scene list end to end under Robolectric. Each test starts the main screen,
 * follows the Intent it launches into SmartScenesActivity and, in the second test, on into
 * SmartParamSettingActivity2, then checks what the SDK, the shared smart fragment and the list
 * rows hold. The first test creates a scene through the add button and then picks scene pictures
 * for it. The second seeds the SDK with a gateway scene before the main screen starts, so the list
 * already shows it. Row builders and the dialog reader come from the sibling scene and parameter
 * tests.
 */
package com.talvator.smart.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.talvator.smart.R;
import com.talvator.smart.application.MyApplication;
import com.talvator.smart.bean.SmartScenesItemBean;
import com.talvator.smart.device.bean.SceneBean;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.bean.bean.ScenePicBean;
import com.talvator.smart.utils.FbImagesUtils;
import com.talvator.smart.view.activity.MainActivity;
import com.talvator.smart.view.activity.smart.SmartParamSettingActivity2;
import com.talvator.smart.view.activity.smart.SmartScenesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Builds the row at the given position afresh from the adapter and returns the drawable
     * resource id Robolectric recorded for its room icon, so a test can compare it with an entry
     * of FbImagesUtils.smallIcons.
     */
    private static int rowPicture(ListView list, int position) {
        ImageView icon = list.getAdapter().getView(position, null, list).findViewById(R.id.iv_room);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    /** The smart page lists the scenes; a picture chosen on the scene screen shows there. */
    @Test
    public void sceneSavedAndItsPictureShowOnTheSmartPage() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ListView scenes = main.get().findViewById(R.id.lv_scenes);
        // No scene exists before the add button is used, so the list starts empty.
        assertEquals(0, scenes.getAdapter().getCount());

        main.get().findViewById(R.id.btn_add_scene).performClick();
        // Robolectric records the started Intent but does not start the next activity, so the test
        // adds the execution row to that Intent and builds SmartScenesActivity from it by hand.
        Intent add = shadowOf(main.get()).getNextStartedActivity();
        SmartScenesItemBean lamp = SmartParamSettingActivity2Test.bean(257, "00158D000001");
        lamp.setDeviceStatus(1);
        lamp.setBrightness(80);
        add.putExtra("executionList", new ArrayList<>(Arrays.asList(lamp)));
        SmartScenesActivity screen = Robolectric.buildActivity(SmartScenesActivity.class, add).setup().get();
        ((EditText) screen.findViewById(R.id.et_scenes_name)).setText("回家");
        // The top-right action saves the scene under the name just typed.
        screen.findViewById(R.id.tv_top_right).performClick();
        // The count is checked only after a pause and resume of the main screen, which is when the
        // test expects the saved scene to appear in the list.
        main.pause().resume();
        assertEquals(1, scenes.getAdapter().getCount());
        assertEquals("回家", ((TextView) scenes.getAdapter().getView(0, null, scenes).findViewById(R.id.tv_room)).getText().toString());

        scenes.performItemClick(null, 0, 0);
        SmartScenesActivity edit = Robolectric.buildActivity(SmartScenesActivity.class,
                shadowOf(main.get()).getNextStartedActivity()).setup().get();
        GridView pictures = edit.findViewById(R.id.gv_scene_pics);
        // Choosing picture 3 is expected to reach three places: one ScenePicBean stored in the
        // user SDK, the icon of the scene held by MyApplication.mSmartFragment, and the small icon
        // drawn in the main list row.
        pictures.performItemClick(null, 3, 3);
        List<ScenePicBean> stored = TalvaTorSdk.getUserInstance().getSceneIcon();
        assertEquals(1, stored.size());
        assertEquals(Integer.valueOf(3), stored.get(0).getPic());
        assertEquals(Integer.valueOf(3), MyApplication.mSmartFragment.sceneBeanList.get(0).getIcon());
        assertEquals(FbImagesUtils.smallIcons[3], rowPicture(scenes, 0));

        // The scene has a stored picture now: a second choice changes that entry.
        pictures.performItemClick(null, 5, 5);
        assertEquals(1, TalvaTorSdk.getUserInstance().getSceneIcon().size());
        assertEquals(FbImagesUtils.smallIcons[5], rowPicture(scenes, 0));
    }

    /** A gateway's members may carry no delay time; the central-air row opens its member screen. */
    @Test
    public void gatewaySceneOpensWithItsCentralAirRow() {
        SceneBean scene = new SceneBean().setSceneName("回家");
        scene.setSceneMembers(Arrays.asList(new SceneBean.SceneMember().setUuid("00158D000001").setDeviceid(257).setStatus(1),
                new SceneBean.SceneMember().setUuid("00158D000080").setDeviceid(800)));
        // The scene is created in the SDK before MainActivity starts, so the list shows it on
        // first setup; IGNORE drops the callback because the result is read from the main list.
        TalvaTorSdk.getDeviceInstance().createOrUpdateScene(1, scene, SmartScenesActivityTest.IGNORE);
        // Three indoor unit names are stored for the central-air uuid, and the member screen is
        // expected to list exactly these, in this order.
        TalvaTorSdk.getDeviceInstance().setIndoorUnits("00158D000080", "客厅", "主卧", "次卧");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ListView) main.findViewById(R.id.lv_scenes)).performItemClick(null, 0, 0);
        SmartScenesActivity edit = Robolectric.buildActivity(SmartScenesActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ListView rows = edit.findViewById(R.id.lv_execution);
        // The member with no status still gets its own row, so row 1 is the central-air member.
        assertEquals(2, rows.getAdapter().getCount());
        rows.performItemClick(null, 1, 1);
        SmartParamSettingActivity2 air = Robolectric.buildActivity(SmartParamSettingActivity2.class,
                shadowOf(edit).getNextStartedActivity()).setup().get();
        air.findViewById(R.id.iv_param_0).performClick();
        // pick(-1) only reads the entries of the dialog the name row opened, without choosing one.
        assertEquals(Arrays.asList("客厅", "主卧", "次卧"), SmartParamSettingActivity2Test.pick(-1));
    }
}
