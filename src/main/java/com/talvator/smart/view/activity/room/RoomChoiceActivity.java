/*
 * Shows a grid of room entries built from FbImagesUtils.roomImages and the room_type string array,
 * and handles a tap in one of two ways chosen by the "type" extra. With type 1, a tap opens
 * RoomAddActivity with the tapped position. With type 2, a tap returns that image and position to
 * the caller through setResult. In both cases this screen then closes.
 */
package com.talvator.smart.view.activity.room;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvator.smart.R;
import com.talvator.smart.adapter.RoomAdapter;
import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.utils.FbImagesUtils;
import com.talvator.smart.utils.StatusBarColor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RoomChoiceActivity extends BaseToolBarActivity {
    @BindView(R.id.gv_rooms)
    GridView gvRooms;
    /**
     * Read from the "type" extra in initBase. Any value other than 1 gets the icon title in
     * initView, but only 1 and 2 do anything when a cell is tapped.
     */
    private int type = 1;//1选择房间 2.选择图标
    String[] roomDatas;
    /**
     * Result code handed to setResult when an icon is returned to the caller.
     */
    int RESULT_CODE=1;
    private List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();

    @Override
    public void initBase() {
        // Falls back to 1 (room choice) when the launching intent has no "type" extra.
        type = getIntent().getIntExtra("type", 1);
    }

    @Override
    public void initView() {
        StatusBarColor.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.color_white_ff));
        if (type == 1) {
            setTopTitle(getResources().getString(R.string.room_select));
        } else {
            setTopTitle(getResources().getString(R.string.room_select_icon));
        }
    }

    @Override
    public void initListener() {
        setTopLeftButton(R.mipmap.icon_return, new OnClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        gvRooms.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This blank intent is only used as the result carrier in case 2; case 1 replaces
                // it with an explicit one.
                Intent intent = new Intent();
                switch (type) {
                    case 1:
                        // Opens the add screen with the grid position and finishes, so going back
                        // from RoomAddActivity skips this picker.
                        intent = new Intent(mActivity, RoomAddActivity.class);
                        intent.putExtra("position", position);
                        startActivity(intent);
                        finish();
                        break;
                    case 2:
                        // The position indexes FbImagesUtils.roomImages, the same array the
                        // adapter is built from in initData, so the tapped cell and the returned
                        // image match.
                        intent.putExtra("icon", FbImagesUtils.roomImages[position]);
                        intent.putExtra("position", position);
                        setResult(RESULT_CODE, intent);
                        finish();
                        break;

                }
            }
        });
    }

    @Override
    public void initData() {
        // These labels are passed to the adapter alongside roomImages and pair with the images by
        // index.
        roomDatas = getResources().getStringArray(R.array.room_type);
        gvRooms.setAdapter(new RoomAdapter(this, FbImagesUtils.roomImages, roomDatas, type));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_room_choice;
    }
}
