/*
 * Drives one screen inside a single JUnit method. start seeds the device instance, builds an
 * intent from system properties, runs the activity through Robolectric's lifecycle, drains the
 * main looper, then walks and draws the decor view. Seeding comes first because setup runs the
 * creation callbacks, which may read that data. Draining comes before the walk so that posted
 * work, such as a fragment commit, has added its views.
 */
package com.talvator.smart;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvator.smart.device.DeviceInstance;
import com.talvator.smart.device.bean.SceneBean;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.sdk.TalvaTorSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.Arrays;

/**
 * Starts the app under Robolectric, its host here, the way Android does: the launcher activity, or
 * the one named by -Dactivity=CLASS with -Dextras=name=value,... (whole numbers are put as int).
 * It feeds the gateway stand-in a scene, a central air's indoor units and a door sensor's reports,
 * prints the texts on the screen and saves a picture of it to -Dpng (target/screen.png).
 * Not a test: README.md gives the command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        feedTheGateway(TalvaTorSdk.getDeviceInstance());
        String name = System.getProperty("activity", "");
        Intent intent = name.isEmpty()
                ? TalvaTorSdk.getContext().getPackageManager().getLaunchIntentForPackage("com.talvator.smart")
                : new Intent().setClassName("com.talvator.smart", name);
        // Items are split on commas, and each item without "=" is skipped, so the empty default
        // adds nothing. The split limit of 2 keeps any later "=" in the value, so "a=b=c" puts
        // name "a" with value "b=c".
        for (String extra : System.getProperty("extras", "").split(",")) {
            if (extra.contains("=")) {
                String[] pair = extra.split("=", 2);
                // An optionally signed run of digits goes in as an int: "zoneType=3" puts int 3,
                // while "uuid=00158D000021" puts a string. Digits beyond int range also match and
                // make parseInt throw NumberFormatException.
                if (pair[1].matches("-?\\d+")) {
                    intent.putExtra(pair[0], Integer.parseInt(pair[1]));
                } else {
                    intent.putExtra(pair[0], pair[1]);
                }
            }
        }
        // asSubclass throws ClassCastException when the named class is not an Activity.
        Class<? extends Activity> activityClass = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        ShadowLooper.idleMainLooper();
        View screen = activity.getWindow().getDecorView();
        System.out.println("== " + activityClass.getSimpleName());
        printTexts(screen);
        // The bitmap takes the decor view's laid-out size; a width or height of zero makes
        // createBitmap throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        String png = System.getProperty("png", "target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== saved " + png);
    }

    private static void feedTheGateway(DeviceInstance gateway) {
        SceneBean scene = new SceneBean().setSceneName("回家");
        scene.setSceneMembers(Arrays.asList(new SceneBean.SceneMember().setUuid("00158D000001").setDeviceid(257).setStatus(1).setBrightness(80),
                new SceneBean.SceneMember().setUuid("00158D000080").setDeviceid(800)));
        gateway.createOrUpdateScene(1, scene, new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... argv) {
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
            }
        });
        gateway.setIndoorUnits("00158D000080", "客厅", "主卧", "次卧");
        long now = System.currentTimeMillis();
        // Two type 3 records for one uuid, an hour (3,600,000 ms) and half an hour (1,800,000 ms)
        // ago. Type 3 is the record type DeviceHistoryActivity looks for when deciding on a day
        // header.
        gateway.addHistoryRecord("00158D000021", 3, now - 3600000, 0b00011);
        gateway.addHistoryRecord("00158D000021", 3, now - 1800000, 0);
    }

    /**
     * Depth first, parent before children; a view that is not VISIBLE is skipped with its whole
     * subtree, and empty texts print nothing.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
