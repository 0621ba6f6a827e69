/*
 * Drives DeviceHistoryActivity under Robolectric, feeding records and reports into the SDK's
 * DeviceInstance. It then reads the RecyclerView rows back by binding view holders directly. A
 * row's text, and whether it is drawn in RED, show how a sensor status value is worded and whether
 * it is flagged as a fault. The cases cover a door sensor's history and live reports, pull-up
 * paging to an older page at the end of the list, and an infrared curtain's direction texts.
 */
package com.talvator.smart.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.talvator.smart.R;
import com.talvator.smart.device.DeviceInstance;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.view.activity.device.DeviceHistoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DeviceHistoryActivityTest {

    /**
     * Fault rows are recognised only by this text colour.
     */
    private static final int RED = 0xFFE53935;

    /**
     * clear() zeroes every field first, so the result has zero seconds and milliseconds at the
     * given day and hour in the default time zone.
     */
    private static long time(int day, int hour) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(2026, Calendar.DECEMBER, day, hour, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * setup() takes the activity through create, start and resume, so the first page is loaded
     * before the test reads it.
     */
    private static ActivityController<DeviceHistoryActivity> start(String uuid, int zoneType) {
        return Robolectric.buildActivity(DeviceHistoryActivity.class,
                new Intent().putExtra("uuid", uuid).putExtra("zoneType", zoneType)).setup();
    }

    private static RecyclerView rows(ActivityController<DeviceHistoryActivity> controller) {
        return controller.get().findViewById(R.id.rv_history);
    }

    /**
     * Creates and binds a fresh holder for the position, so the check does not depend on which
     * rows are laid out.
     */
    private static TextView text(RecyclerView rows, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) rows.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rows, 0);
        adapter.bindViewHolder(holder, position);
        return holder.itemView.findViewById(R.id.tv_record_text);
    }

    private static void assertRow(RecyclerView rows, int position, String text, boolean fault) {
        TextView view = text(rows, position);
        assertEquals(text, view.getText().toString());
        assertEquals(fault, view.getCurrentTextColor() == RED);
    }

    /** A door sensor's history page and its live reports. */
    @Test
    public void doorSensorHistoryAndReports() {
        String door = "00158D000021";
        DeviceInstance gateway = TalvaTorSdk.getDeviceInstance();
        // Records are added out of time order. The list shows the three kind-3 records newest
        // first and leaves out the kind-5 one.
        gateway.addHistoryRecord(door, 3, time(10, 10), 0b00011);
        gateway.addHistoryRecord(door, 3, time(10, 9), 0);
        gateway.addHistoryRecord(door, 3, time(10, 8), 0b01100);
        gateway.addHistoryRecord(door, 5, time(10, 7), 26.5);
        ActivityController<DeviceHistoryActivity> controller = start(door, 21);
        RecyclerView rows = rows(controller);
        assertEquals(3, rows.getAdapter().getItemCount());
        // Value 0b00011 reads as door open and value 0 as door closed; neither is a fault.
        assertRow(rows, 0, "门已打开", false);
        assertRow(rows, 1, "门已关闭", false);
        // Bits 2 and 3 each add an alarm phrase before the closed text and mark the row as a
        // fault.
        assertRow(rows, 2, "防拆报警、电压低、门已关闭", true);

        // A report with only bit 3 set adds one row, read at position 1 as low voltage and a
        // fault.
        gateway.reportSensorStatus(door, 0b01000, time(10, 11));
        assertEquals(4, rows.getAdapter().getItemCount());
        assertRow(rows, 1, "电压低、门已关闭", true);
        // A report on the next day adds two rows: a history divider at position 0 and the new open
        // reading at position 1.
        gateway.reportSensorStatus(door, 0b00011, time(11, 9));
        assertEquals(6, rows.getAdapter().getItemCount());
        assertRow(rows, 0, "历史数据", false);
        assertRow(rows, 1, "门已打开", false);

        controller.destroy();
    }

    /** Drags the view's content up by the given pixels, as a finger does. */
    private static void dragUp(View view, int pixels) {
        // The drag starts 10 px above the bottom and moves up in ten steps of pixels/10, 20 ms
        // apart. With 300 px, each step is 30 px and the finger lifts at 220 ms.
        long start = SystemClock.uptimeMillis();
        float y = view.getHeight() - 10;
        view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, 100, y, 0));
        for (int step = 1; step <= 10; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(start, start + step * 20, MotionEvent.ACTION_MOVE, 100, y - pixels * step / 10f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + 220, MotionEvent.ACTION_UP, 100, y - pixels, 0));
    }

    /** A drag up only scrolls the list until its end; there it loads the older page. */
    @Test
    public void pullUpAtTheEndLoadsTheOlderPage() {
        String door = "00158D000022";
        DeviceInstance gateway = TalvaTorSdk.getDeviceInstance();
        // Twenty records on day 10 form the first page; ten fault records on day 9 form the older
        // page.
        for (int hour = 0; hour < 20; hour++) {
            gateway.addHistoryRecord(door, 3, time(10, hour), 0);
            if (hour < 10) {
                gateway.addHistoryRecord(door, 3, time(9, hour), 0b00100);
            }
        }
        ActivityController<DeviceHistoryActivity> controller = start(door, 21);
        RecyclerView rows = rows(controller);
        View layout = controller.get().findViewById(R.id.refresh_layout);
        assertEquals(20, rows.getAdapter().getItemCount());
        // A drag while the list is not at its end only scrolls it, so the count stays at 20.
        dragUp(layout, 300);
        assertTrue(rows.canScrollVertically(-1));
        assertEquals(20, rows.getAdapter().getItemCount());

        // Runs the main looper's tasks queued over the next five seconds before the list is moved
        // to its end.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // Scrolls far past the content so the list sits at its end.
        rows.scrollBy(0, 100000);
        dragUp(layout, 300);
        // The older page arrives after a history divider: 20 rows, 1 divider and 10 records.
        assertEquals(20 + 1 + 10, rows.getAdapter().getItemCount());
        assertRow(rows, 20, "历史数据", false);
        assertRow(rows, 21, "防拆报警、门已关闭", true);
        controller.destroy();
    }

    @Test
    public void infraredCurtainTellsTheDirection() {
        String curtain = "00158D008002";
        DeviceInstance gateway = TalvaTorSdk.getDeviceInstance();
        // Values 1 and 2 are read as the two passing directions, newest first.
        gateway.addHistoryRecord(curtain, 3, time(10, 10), 1);
        gateway.addHistoryRecord(curtain, 3, time(10, 9), 2);
        ActivityController<DeviceHistoryActivity> controller = start(curtain, 32770);
        assertRow(rows(controller), 0, "有人从左往右经过", false);
        assertRow(rows(controller), 1, "有人从右往左经过", false);
        // After a report of value 2, row 1 still shows the right-to-left text.
        gateway.reportSensorStatus(curtain, 2, time(10, 11));
        assertRow(rows(controller), 1, "有人从右往左经过", false);
        controller.destroy();
    }
}
