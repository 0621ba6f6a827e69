/*
 * Shows one room type, its picture and its name, chosen by the integer extra position, under a
 * back button that closes the screen. initView relies on position having been read in initBase,
 * and that index is used in both a picture table and a string array.
 */
package com.talvator.smart.view.activity.room;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.talvator.smart.R;
import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.utils.FbImagesUtils;

/**
 * 添加房间：显示所选的房间类型（extra "position"）。
 */
public class RoomAddActivity extends BaseToolBarActivity {
    @BindView(R.id.iv_room)
    ImageView ivRoom;
    @BindView(R.id.tv_room)
    TextView tvRoom;
    private int position;

    @Override
    protected void initBase() {
        // A missing extra gives 0, the first room type.
        position = getIntent().getIntExtra("position", 0);
    }

    @Override
    protected void initView() {
        setTopTitle(getString(R.string.room_add));
        // position must be below the length of both FbImagesUtils.roomImages and the room_type
        // array, or the lookup throws ArrayIndexOutOfBoundsException.
        ivRoom.setImageResource(FbImagesUtils.roomImages[position]);
        tvRoom.setText(getResources().getStringArray(R.array.room_type)[position]);
    }

    @Override
    protected void initListener() {
        setTopLeftButton(R.mipmap.icon_return, new OnClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        // The screen reuses the item_room layout as its whole content.
        return R.layout.item_room;
    }
}
