/*
 * Exercises SmartParamSettingActivity2, the per-member settings screen, by clicking its parameter
 * rows and choosing entries in the bottom list dialogs they open. Choices are expected in the
 * SmartScenesItemBean passed as the "data" extra, which the tests read back directly. For
 * central-air members the confirm action posts a CentralAirSceneEvent, which this class collects
 * through EventBus. Indoor unit names are seeded in the device SDK first; a later open of the name
 * row is expected to reuse MyApplication.centralAirNameList. The static bean and pick helpers are
 * shared with the other scene tests.
 */
package com.talvator.smart.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talvator.smart.R;
import com.talvator.smart.application.MyApplication;
import com.talvator.smart.bean.SmartScenesItemBean;
import com.talvator.smart.massage_event.CentralAirSceneEvent;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.view.activity.smart.SmartParamSettingActivity2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SmartParamSettingActivity2Test {

    /**
     * Events received while this test instance is registered, in arrival order; only the test that
     * registers fills it.
     */
    private final List<CentralAirSceneEvent> events = new ArrayList<>();

    /**
     * EventBus delivers on the posting thread by default, so an event posted by the confirm click
     * is already in the list when performClick returns.
     */
    @Subscribe
    public void onEvent(CentralAirSceneEvent event) {
        events.add(event);
    }

    @After
    public void tearDown() {
        // The default EventBus is process-wide, so a test instance that stayed registered would
        // keep receiving events; the check lets tests that never registered pass through.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Bare row with only a device id and a uuid; the scene tests build on it and add status and
     * values.
     */
    static SmartScenesItemBean bean(int deviceId, String uuid) {
        SmartScenesItemBean bean = new SmartScenesItemBean();
        bean.setDeviceId(deviceId);
        bean.setUuid(uuid);
        return bean;
    }

    private static SmartParamSettingActivity2 start(SmartScenesItemBean bean) {
        // The bean travels as the "data" extra; the tests then read the screen's choices back from
        // this same bean object.
        return Robolectric.buildActivity(SmartParamSettingActivity2.class,
                new Intent().putExtra("data", bean)).setup().get();
    }

    /** Picks an entry of the bottom dialog that is showing, and returns the entries it listed. */
    static List<String> pick(int position) {
        // Always takes the most recent dialog, so it must run right after the click that opens the
        // list.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.lv_dialog_items);
        List<String> items = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            items.add((String) list.getAdapter().getItem(i));
        }
        // A negative position only reads; otherwise the chosen entry must also dismiss the dialog.
        if (position >= 0) {
            list.performItemClick(null, position, position);
            assertFalse(dialog.isShowing());
        }
        return items;
    }

    private static String right(SmartParamSettingActivity2 activity, int id) {
        // Each parameter row holds its own tv_item_right view, which shows the current choice.
        return ((TextView) activity.findViewById(id).findViewById(R.id.tv_item_right)).getText().toString();
    }

    /** Name, control type and temperature of an 800 member; Confirm posts it and closes. */
    @Test
    public void setACentralAirSceneMember() {
        TalvaTorSdk.getDeviceInstance().setIndoorUnits("00158D000080", "客厅", "主卧", "次卧");
        EventBus.getDefault().register(this);
        SmartScenesItemBean bean = bean(800, "00158D000080");
        SmartParamSettingActivity2 activity = start(bean);

        activity.findViewById(R.id.iv_param_0).performClick();
        // Loading the names shows a ProgressDialog; the loop requires that one was shown and is
        // already dismissed, so the load has finished by the time the click returns.
        boolean waited = false;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            waited |= dialog instanceof ProgressDialog && !dialog.isShowing();
        }
        assertTrue(waited);
        // Entry 1 of the three names is the second, so child index 1 and the name 主卧 are stored
        // and shown.
        assertEquals(3, pick(1).size());
        assertEquals(Integer.valueOf(1), bean.getCentralairConditionChildren());
        assertEquals("主卧", bean.getChildrenName());
        assertEquals("主卧", right(activity, R.id.iv_param_0));
        // The control-type row is visible once a name has been chosen.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_param_1).getVisibility());

        activity.findViewById(R.id.iv_param_1).performClick();
        pick(1);
        assertEquals(Integer.valueOf(1), bean.getCentralairConditionControlType());
        // With control type 1 only the temperature row iv_param_3 is visible; the other four value
        // rows are gone.
        int[] rows = {R.id.iv_param_2, R.id.iv_param_3, R.id.iv_param_4, R.id.iv_param_5, R.id.iv_param_6};
        for (int row : rows) {
            assertEquals(row == R.id.iv_param_3 ? View.VISIBLE : View.GONE, activity.findViewById(row).getVisibility());
        }
        activity.findViewById(R.id.iv_param_3).performClick();
        pick(2);
        // Entry 2 of the temperature list gives 18, one degree per entry from 16; the scene test
        // picks entry 10 for 26 the same way.
        assertEquals(Integer.valueOf(18), bean.getTemperature());
        assertEquals("18°C", right(activity, R.id.iv_param_3));

        activity.findViewById(R.id.tv_top_right).performClick();
        // Confirm posts exactly one event carrying the edited values, then closes the screen.
        assertEquals(1, events.size());
        assertEquals(Integer.valueOf(18), events.get(0).getSmartScenesItemBean().getTemperature());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void namesComeFromTheCacheTheSecondTime() {
        TalvaTorSdk.getDeviceInstance().setIndoorUnits("00158D000081", "一", "二", "三");
        SmartParamSettingActivity2 activity = start(bean(800, "00158D000081"));
        activity.findViewById(R.id.iv_param_0).performClick();
        pick(0);
        // The SDK now holds a single name for this uuid, but the screen is expected to keep
        // listing the three names loaded earlier.
        TalvaTorSdk.getDeviceInstance().setIndoorUnits("00158D000081", "changed");
        activity.findViewById(R.id.iv_param_0).performClick();
        assertEquals(3, pick(-1).size());
        // The name cache is expected to hold one entry after this test's two opens.
        assertEquals(1, MyApplication.centralAirNameList.size());
    }

    @Test
    public void modeAndWindStoreTheirCodes() {
        SmartScenesItemBean bean = bean(800, "00158D000082");
        SmartParamSettingActivity2 activity = start(bean);
        activity.findViewById(R.id.iv_param_4).performClick();
        // The mode list has four entries; entry 2 stores code 10, not its position.
        assertEquals(4, pick(2).size());
        assertEquals(Integer.valueOf(10), bean.getCentralairConditionMode());
        activity.findViewById(R.id.iv_param_5).performClick();
        pick(3);
        // Entry 3 of the wind list stores code 5.
        assertEquals(Integer.valueOf(5), bean.getCentralairConditionWindMode());
        activity.findViewById(R.id.iv_param_2).performClick();
        pick(1);
        // Entry 1 of the switch row stores status 0.
        assertEquals(Integer.valueOf(0), bean.getStatus());
    }

    /** Picks a control type and returns the one value row left visible. */
    private static int controlRow(SmartParamSettingActivity2 activity, int position) {
        activity.findViewById(R.id.iv_param_1).performClick();
        pick(position);
        // Zero means no value row is visible; the assert inside the loop fails as soon as a second
        // row is visible.
        int shown = 0;
        for (int row : new int[]{R.id.iv_param_2, R.id.iv_param_3, R.id.iv_param_4, R.id.iv_param_5, R.id.iv_param_6}) {
            if (activity.findViewById(row).getVisibility() == View.VISIBLE) {
                assertEquals(0, shown);
                shown = row;
            }
        }
        return shown;
    }

    @Test
    public void vrvPanelsStoreTheControlTypeTheyShow() {
        SmartScenesItemBean floor = bean(832, "00158D000009");
        SmartParamSettingActivity2 activity = start(floor);
        // Device id 832 is titled VRV地暖 and offers three control types, the third being 地暖.
        assertEquals("VRV地暖", ((TextView) activity.findViewById(R.id.tv_top_title)).getText().toString());
        activity.findViewById(R.id.iv_param_1).performClick();
        List<String> types = pick(-1);
        assertEquals(3, types.size());
        assertEquals("地暖", types.get(2));
        assertEquals(R.id.iv_param_6, controlRow(activity, 2));
        // Position 2 stores type 4 here, while position 2 on the second panel below stores type 3,
        // so the stored code is not the position alone.
        assertEquals(Integer.valueOf(4), floor.getCentralairConditionControlType());

        SmartScenesItemBean fresh = bean(832, "00158D00000A");
        // A fresh bean and screen, so choices made on the first panel cannot carry over.
        activity = start(fresh);
        // Positions 1 and 2 give codes 2 and 3 and leave rows iv_param_4 and iv_param_5 visible.
        assertEquals(R.id.iv_param_4, controlRow(activity, 1));
        assertEquals(Integer.valueOf(2), fresh.getCentralairConditionControlType());
        assertEquals(R.id.iv_param_5, controlRow(activity, 2));
        assertEquals(Integer.valueOf(3), fresh.getCentralairConditionControlType());
    }

    @Test
    public void otherDevicesStayOpenOnConfirm() {
        SmartParamSettingActivity2 activity = start(bean(257, "00158D000001"));
        activity.findViewById(R.id.tv_top_right).performClick();
        // For device 257 the confirm action does not finish the screen.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void unknownDeviceShowsTheError() {
        // No indoor units were seeded for this uuid, so loading its names fails.
        SmartParamSettingActivity2 activity = start(bean(800, "00158D0000FF"));
        activity.findViewById(R.id.iv_param_0).performClick();
        Dialog latest = ShadowDialog.getLatestDialog();
        assertTrue(latest instanceof ProgressDialog);
        // The progress dialog is dismissed on failure too, and the toast names the uuid that
        // failed.
        assertFalse(latest.isShowing());
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("00158D0000FF"));
    }
}
