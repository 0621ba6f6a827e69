/*
 * Lists one sensor's history in pages of PAGE_SIZE: the first page on creation and an older one on
 * each load-more. Both are handed, with the shared list and adapter, to DeviceHistoryDataList.
 * Live reports for the same uuid arrive through EventBus and are passed on too. lastTime, reported
 * back through the callback, decides whether an older page starts on a new day. Registration in
 * initBase is undone, with DeviceHistoryDataList's release, in onDestroy.
 */
package com.talvator.smart.view.activity.device;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.talvator.smart.R;
import com.talvator.smart.adapter.DeviceRecordAdapter;
import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.bean.DeviceRecordingBean;
import com.talvator.smart.device.bean.DeviceAlarmStatus;
import com.talvator.smart.device.bean.response.DeviceHistoryResponse;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.utils.DateUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 传感器历史记录。Extras: the sensor's "uuid" and "zoneType".
 */
public class DeviceHistoryActivity extends BaseToolBarActivity implements DeviceHistoryDataList.OnHistoryCallback {

    private static final int PAGE_SIZE = 20;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_history)
    RecyclerView rvHistory;

    private String uuid;
    private int zoneType;
    /**
     * Starts at 0 for the first query; the pre-increment in load-more then asks for pages 1, 2 and
     * so on.
     */
    private int page;
    /**
     * Null until the callback reports a time. It must be seconds as text, because day passes it to
     * timeStamp2Date, which multiplies by 1000.
     */
    private String lastTime;
    private List<DeviceRecordingBean> list = new ArrayList<>();
    private DeviceRecordAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_history;
    }

    @Override
    protected void initBase() {
        uuid = getIntent().getStringExtra("uuid");
        // A missing zoneType reads as 0, and a missing uuid as null.
        zoneType = getIntent().getIntExtra("zoneType", 0);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        setTopTitle(getString(R.string.device_history));
        mAdapter = new DeviceRecordAdapter(this, list);
        rvHistory.setLayoutManager(new LinearLayoutManager(this));
        rvHistory.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        setTopLeftButton(R.mipmap.icon_return, new OnClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                List<DeviceHistoryResponse.HistoryRecord> records = TalvaTorSdk.getDeviceInstance().queryDeviceHistory(uuid, ++page, PAGE_SIZE).getRecords();
                // 较早的一页从另一天开始时，先加日期头
                boolean newDay = false;
                // Only the first type 3 record decides, then the loop stops; with none, newDay
                // stays false. A null lastTime gives true. Otherwise a record 24 hours after
                // lastTime gives a different yyyy-MM-dd and true, while one ten minutes later on
                // the same day gives false.
                for (DeviceHistoryResponse.HistoryRecord record : records) {
                    if (record.getType() == 3) {
                        newDay = lastTime == null || !day(String.valueOf(record.getTime() / 1000)).equals(day(lastTime));
                        break;
                    }
                }
                DeviceHistoryDataList.getInstance().processTheQueriedHistoricalData(mActivity, false, zoneType, newDay, list, mAdapter, mRefreshLayout, records, DeviceHistoryActivity.this);
            }
        });
    }

    /**
     * Seconds text to a local calendar day; equal strings mean the same day in the default time
     * zone.
     */
    private static String day(String seconds) {
        return DateUtils.timeStamp2Date(seconds, "yyyy-MM-dd");
    }

    @Override
    protected void initData() {
        List<DeviceHistoryResponse.HistoryRecord> records = TalvaTorSdk.getDeviceInstance().queryDeviceHistory(uuid, 0, PAGE_SIZE).getRecords();
        // The first page passes true, no refresh layout and newDay false, as the list is still
        // empty.
        DeviceHistoryDataList.getInstance().processTheQueriedHistoricalData(this, true, zoneType, false, list, mAdapter, null, records, this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceAlarmStatus(DeviceAlarmStatus status) {
        // Reports for any other sensor are ignored.
        if (status.getUuid().equals(uuid)) {
            DeviceHistoryDataList.getInstance().processingSensorReportData(zoneType, zoneType, rvHistory, status);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // DeviceHistoryDataList is reached through getInstance, so whatever it holds outlives this
        // screen unless it is released here.
        DeviceHistoryDataList.getInstance().release();
        super.onDestroy();
    }

    @Override
    public void listCountSum(int count) {

    }

    @Override
    public void dismissDialogException() {

    }

    @Override
    public void lastTime(String time) {
        lastTime = time;
    }
}
