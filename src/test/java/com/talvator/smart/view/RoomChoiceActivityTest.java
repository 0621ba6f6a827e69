/*
 * Checks RoomChoiceActivity in its two modes, selected by the int extra "type". By default it
 * shows a grid of room types, and a tap starts RoomAddActivity and closes the chooser. With type 2
 * it is an icon chooser that returns the pick as an activity result. Grid cells and the follow-up
 * screen are checked through the resource ids Robolectric's drawable shadows record.
 */
package com.talvator.smart.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvator.smart.R;
import com.talvator.smart.utils.FbImagesUtils;
import com.talvator.smart.view.activity.room.RoomAddActivity;
import com.talvator.smart.view.activity.room.RoomChoiceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class RoomChoiceActivityTest {

    /**
     * Creates, starts and resumes the activity with the given Intent; an empty Intent gives the
     * room-type mode.
     */
    private static RoomChoiceActivity start(Intent intent) {
        return Robolectric.buildActivity(RoomChoiceActivity.class, intent).setup().get();
    }

    /**
     * Reads the text of the top bar title.
     */
    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_top_title)).getText().toString();
    }

    /** 22 room types, each with its own picture and name; a tap opens RoomAddActivity. */
    @Test
    public void pickARoomTypeToAdd() {
        RoomChoiceActivity activity = start(new Intent());
        assertEquals("选择房间", title(activity));
        GridView grid = activity.findViewById(R.id.gv_rooms);
        assertEquals(22, grid.getAdapter().getCount());
        // Sets drop duplicates, so sizes of 22 show that no two cells share a picture or a name.
        Set<Integer> pictures = new HashSet<>();
        Set<String> names = new HashSet<>();
        for (int i = 0; i < 22; i++) {
            // Each cell is inflated fresh through the adapter rather than taken from the laid-out
            // grid.
            android.view.View cell = grid.getAdapter().getView(i, null, grid);
            pictures.add(shadowOf(((ImageView) cell.findViewById(R.id.iv_room)).getDrawable()).getCreatedFromResId());
            names.add(((TextView) cell.findViewById(R.id.tv_room)).getText().toString());
        }
        assertEquals(22, pictures.size());
        assertEquals(22, names.size());
        // Ties the grid to FbImagesUtils.roomImages through index 21, the highest of the 22
        // positions.
        assertTrue(pictures.contains(FbImagesUtils.roomImages[21]));

        grid.performItemClick(null, 5, 5);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RoomAddActivity.class.getName(), next.getComponent().getClassName());
        // Only the position travels in the Intent; RoomAddActivity is expected to look up the name
        // in R.array.room_type and the picture in FbImagesUtils.roomImages at that index, as the
        // asserts below check.
        assertEquals(5, next.getIntExtra("position", -1));
        // The chooser finishes as soon as it has started the next screen.
        assertTrue(activity.isFinishing());

        RoomAddActivity add = Robolectric.buildActivity(RoomAddActivity.class, next).setup().get();
        assertEquals(activity.getResources().getStringArray(R.array.room_type)[5],
                ((TextView) add.findViewById(R.id.tv_room)).getText().toString());
        assertEquals(FbImagesUtils.roomImages[5],
                shadowOf(((ImageView) add.findViewById(R.id.iv_room)).getDrawable()).getCreatedFromResId());
    }

    /** With type 2 a tap hands the icon and position back with result code 1. */
    @Test
    public void pickARoomIcon() {
        RoomChoiceActivity activity = start(new Intent().putExtra("type", 2));
        assertEquals("选择图标", title(activity));
        ((GridView) activity.findViewById(R.id.gv_rooms)).performItemClick(null, 3, 3);
        ShadowActivity shadow = shadowOf(activity);
        // Result code 1 comes back with the icon's resource id as well as the position; for
        // position 3 that is FbImagesUtils.roomImages[3].
        assertEquals(1, shadow.getResultCode());
        assertEquals(FbImagesUtils.roomImages[3], shadow.getResultIntent().getIntExtra("icon", 0));
        assertEquals(3, shadow.getResultIntent().getIntExtra("position", -1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backArrowCloses() {
        RoomChoiceActivity activity = start(new Intent());
        // The top-left view acts as the back arrow.
        activity.findViewById(R.id.iv_top_left).performClick();
        assertTrue(activity.isFinishing());
    }
}
