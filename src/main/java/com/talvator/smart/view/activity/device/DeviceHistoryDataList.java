/*
 * Turns raw sensor history records and live sensor reports into display rows in a shared
 * RecyclerView list, grouped under date header rows. processTheQueriedHistoricalData must run
 * first: it stores the context, adapter, zone type and callback that processingSensorReportData
 * later reuses. It also leaves lastTime holding a record time in seconds. Each record's status is
 * split into an open state, a tamper flag and a voltage flag, and these pick both the row text and
 * the row type. Item counts and the latest record time go back to the screen through
 * OnHistoryCallback.
 */
package com.talvator.smart.view.activity.device;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.talvator.smart.R;
import com.talvator.smart.adapter.DeviceRecordAdapter;
import com.talvator.smart.bean.DeviceRecordingBean;
import com.talvator.smart.device.bean.DeviceAlarmStatus;
import com.talvator.smart.device.bean.response.DeviceHistoryResponse;
import com.talvator.smart.single.InitSensorStatusString;
import com.talvator.smart.utils.BinaryConversionUtils;
import com.talvator.smart.utils.DateUtils;
import com.talvator.smart.utils.LogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * One instance keeps state across calls, so the zone type, adapter and lastTime from the latest
 * history load drive how later live reports are shown.
 */
public class DeviceHistoryDataList {
    private static final String TAG = "DeviceHistoryDataList";
    /**
     * Created lazily by getInstance and kept for the life of the process; release only clears the
     * screen references, not this instance.
     */
    private static DeviceHistoryDataList instance = null;
    private DeviceRecordAdapter mAdapter;
    /**
     * Filled from the InitSensorStatusString array by initPoliceDescription; open can also be
     * replaced by a sensor_Someone_passed string for zone type 32770.
     */
    private String open = "",open_2 = "", close = "", tamperStatus0 = "", voltageStatus0 = "", tamperStatus1 = "", voltageStatus1 = "";
    private int mZoneType;
    /**
     * Epoch seconds as a decimal string, compared by calendar day to decide whether a live report
     * needs a new header row.
     */
    private String lastTime = null;
    private OnHistoryCallback mOnHistoryCallback;
    private Context mContext;

    private DeviceHistoryDataList() {
    }

    /**
     * Checks null outside and inside the lock, so concurrent first calls still create only one
     * instance.
     */
    public static DeviceHistoryDataList getInstance() {
        if (instance == null) {
            synchronized (DeviceHistoryDataList.class) {
                if (instance == null) {
                    instance = new DeviceHistoryDataList();
                }
            }
        }
        return instance;
    }

    /**
     * Appends one row per type-3 record to list, then refreshes the adapter; records of any other
     * type are skipped without touching lastTime or the header flag.
     */
    public void processTheQueriedHistoricalData(Context context, boolean isRefresh, int zoneType, boolean newDay, List<DeviceRecordingBean> list, DeviceRecordAdapter adapter, SmartRefreshLayout mRefreshLayout, List<DeviceHistoryResponse.HistoryRecord> beans, OnHistoryCallback callback) {
        mContext = context;
        mAdapter = adapter;
        mZoneType = zoneType;
        mOnHistoryCallback = callback;
        initPoliceDescription(mZoneType);
        LogUtils.e(TAG, "loadDoorRecord: " + beans.size());
        try {
            for (int i = 0; i < beans.size(); i++) {
                if (beans.get(i).getType() != 3) {
                    continue;
                }
                // Record times are in milliseconds and are divided down to seconds, so
                // 1700000000123 becomes "1700000000"; after the loop lastTime holds the last
                // type-3 record in beans order.
                lastTime = String.valueOf(beans.get(i).getTime() / 1000);
                callback.lastTime(lastTime);
                LogUtils.e(TAG, "getHistorySuccess: lastTime " + lastTime);
                // The header row is added once, before the first type-3 record, and only when
                // loading more with newDay set.
                if (!isRefresh && newDay) {
                    list.add(new DeviceRecordingBean(1, context.getResources().getString(R.string.History_wrong_data), beans.get(i).getTime()));
                    newDay = false;
                }
                // The numeric value is truncated to an int and turned into a bit string that the
                // substrings below read by position, so it needs at least five characters.
                String statusBits = BinaryConversionUtils.intTo2Decimal((int) beans.get(i).getValue().doubleValue());
                Log.e(TAG, "processTheQueriedHistoricalData: " + statusBits);
                int isOpenDoor, isTamper, isVoltage;
                // Index 1 is voltage, index 2 is tamper and indexes 3 to 4 are a two-bit open
                // state; for "00110" voltage is 0, tamper is 1 and status "10" is 2, so the door
                // counts as open.
                String deviceStatus = statusBits.substring(3, 5);
                String tamper = statusBits.substring(2, 3);
                String voltage = statusBits.substring(1, 2);
                if (Integer.parseInt(deviceStatus, 2) > 0) {
                    isOpenDoor = 1;
                } else {
                    isOpenDoor = 0;
                }
                if (Integer.parseInt(tamper, 2) > 0) {
                    isTamper = 1;
                } else {
                    isTamper = 0;
                }
                if (Integer.parseInt(voltage, 2) > 0) {
                    isVoltage = 1;
                } else {
                    isVoltage = 0;
                }
                // For this zone type the open text depends on the exact status value, 1 or 2; any
                // other value leaves open unchanged.
                if (mZoneType == 32770) {
                    if (Integer.parseInt(deviceStatus, 2) == 1) {
                        open = context.getResources().getString(R.string.sensor_Someone_passed_1);
                    } else if (Integer.parseInt(deviceStatus, 2) == 2) {
                        open = context.getResources().getString(R.string.sensor_Someone_passed_2);
                    }
                }
                // Because each flag is 0 or 1, these four branches cover every combination, so
                // each type-3 record adds exactly one row: type 1 for closed, the showStatus type
                // for open, and type 2 for any tamper or voltage alarm.
                if (isTamper == 0 && isVoltage == 0) {
                    if (isOpenDoor == 0) {
                        LogUtils.e(TAG, "loadDoorRecord: 正常电压、正常防拆 门磁已关闭");
                        list.add(new DeviceRecordingBean(1, close, beans.get(i).getTime()));
                    } else {
                        LogUtils.e(TAG, "loadDoorRecord:正常电压、正常防拆  门磁已打开");
                        list.add(new DeviceRecordingBean(InitSensorStatusString.showStatus(mZoneType), open, beans.get(i).getTime()));
                    }
                } else if (isTamper == 1 && isVoltage == 1) {
                    if (isOpenDoor == 0) {
                        LogUtils.e(TAG, "loadDoorRecord: 异常电压、异常防拆 门磁已关闭");
                        list.add(new DeviceRecordingBean(2, tamperStatus1 + voltageStatus1 + close, beans.get(i).getTime()));
                    } else {
                        LogUtils.e(TAG, "loadDoorRecord: 异常电压、异常防拆 门磁已打开");
                        list.add(new DeviceRecordingBean(2, tamperStatus1 + voltageStatus1 + open, beans.get(i).getTime()));
                    }
                } else if (isTamper == 1) {
                    if (isOpenDoor == 0) {
                        LogUtils.e(TAG, "loadDoorRecord: 防拆异常  门磁已关闭");
                        list.add(new DeviceRecordingBean(2, tamperStatus1 + close, beans.get(i).getTime()));
                    } else {
                        LogUtils.e(TAG, "loadDoorRecord:  防拆异常 门磁已打开");
                        list.add(new DeviceRecordingBean(2, tamperStatus1 + open, beans.get(i).getTime()));
                    }
                } else if (isVoltage == 1) {
                    if (isOpenDoor == 0) {
                        LogUtils.e(TAG, "loadDoorRecord: 低电  关门");
                        list.add(new DeviceRecordingBean(2, voltageStatus1 + close, beans.get(i).getTime()));
                    } else {
                        LogUtils.e(TAG, "loadDoorRecord: 低电  开门");
                        list.add(new DeviceRecordingBean(2, voltageStatus1 + open, beans.get(i).getTime()));
                    }
                }
            }
            // The adapter is notified only when the whole loop succeeds.
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            // Any exception, such as a bit string too short for substring, stops the loop; rows
            // added before it stay in list, and the screen is told to dismiss its dialog.
            e.printStackTrace();
            LogUtils.e(TAG, "loadDoorRecord: 添加数据异常" + e.getMessage());
            if (mRefreshLayout != null) {
                mRefreshLayout.finishLoadMore();
            }
            callback.dismissDialogException();
        } finally {
            // The item count goes to the screen on both the success and the failure path.
            callback.listCountSum(adapter.getItemCount());
        }

        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore();
        }
    }

    /** Lets go of the screen's context, adapter and callback when that screen is destroyed. */
    public void release() {
        mContext = null;
        mAdapter = null;
        mOnHistoryCallback = null;
    }

    /**
     * Reads mContext, so a context must already be stored; the array needs at least seven entries,
     * in the order open, close, voltage normal and abnormal, tamper normal and abnormal, then a
     * second open text.
     */
    private void initPoliceDescription(int int_zoneType) {
        String[] strings = InitSensorStatusString.getInstance().initSensorStatusString(mContext, int_zoneType);
        open = strings[0];
        close = strings[1];
        voltageStatus0 = strings[2];
        voltageStatus1 = strings[3];
        tamperStatus0 = strings[4];
        tamperStatus1 = strings[5];
        open_2 = strings[6];
    }

    /**
     * 处理设备上传数据
     */
    public void processingSensorReportData(int int_zoneType, int zone_type,
                                           RecyclerView recyclerView, DeviceAlarmStatus data) {
        // Inserts one live report just below the newest header at position 0, and uses the
        // adapter, context and callback stored by the last history load.
        String lastDate, currentDate, lastTimestamp, currentTimestamp;
        long timeStamp = data.getUptime();
        Log.e(TAG, "classifiedReporting: " + timeStamp);
        // Reloads the texts for the stored zone type, not the int_zoneType argument, which undoes
        // any open text left over from earlier 32770 handling.
        initPoliceDescription(mZoneType);
        // Both times are reduced to their day's midnight, so a record at 23:50 and a report at
        // 00:05 the next day give a positive difference below.
        lastDate = DateUtils.timeStamp2Date(String.valueOf(lastTime), "yyyy-MM-dd");
        long s = timeStamp / 1000;
        currentDate = DateUtils.timeStamp2Date(String.valueOf(s), "yyyy-MM-dd");
        Log.e(TAG, "classifiedReporting: 日期 " + lastDate + "...." + currentDate);
        lastTimestamp = DateUtils.date2TimeStamp(lastDate + " 00:00:00", "yyyy-MM-dd HH:mm:ss");
        currentTimestamp = DateUtils.date2TimeStamp(currentDate + " 00:00:00", "yyyy-MM-dd HH:mm:ss");
        Log.e(TAG, "classifiedReporting: 时间戳" + lastTimestamp + "....." + currentTimestamp);
        if (zone_type == 32770) {
            if (data.getOpenStatus() == 1) {
                open = mContext.getResources().getString(R.string.sensor_Someone_passed_1);
            } else if (data.getOpenStatus() == 2) {
                open = mContext.getResources().getString(R.string.sensor_Someone_passed_2);
            }
        }
        // A later day means the newest header is out of date, so a fresh header goes in at
        // position 0 and the report row at position 1 under it.
        if ((Integer.valueOf(currentTimestamp) - Integer.valueOf(lastTimestamp)) > 0) {
            mAdapter.insert(new DeviceRecordingBean(1, mContext.getResources().getString(R.string.History_wrong_data), timeStamp), 0);
            if (data.getTamperStatus() == 0 && data.getVoltageStatus() == 0) {
                if (data.getOpenStatus() == 0) {
                    mAdapter.insert(new DeviceRecordingBean(1, close, timeStamp), 1);
                } else {
                    mAdapter.insert(new DeviceRecordingBean(InitSensorStatusString.showStatus(mZoneType), open, timeStamp), 1);
                }
            } else if (data.getTamperStatus() == 1 && data.getVoltageStatus() == 1) {
                if (data.getOpenStatus() == 0) {
                    mAdapter.insert(new DeviceRecordingBean(2, tamperStatus1 + voltageStatus1 + close, timeStamp), 1);
                } else {
                    mAdapter.insert(new DeviceRecordingBean(2, tamperStatus1 + voltageStatus1 + open, timeStamp), 1);
                }
            } else {
                // Here at most one flag is 1 when both are 0 or 1, so only one of the two inserts
                // below runs.
                if (data.getVoltageStatus() == 1) {
                    if (data.getOpenStatus() == 0) {
                        mAdapter.insert(new DeviceRecordingBean(2, voltageStatus1 + close, timeStamp), 1);
                    } else {
                        mAdapter.insert(new DeviceRecordingBean(2, voltageStatus1 + open, timeStamp), 1);
                    }
                }
                if (data.getTamperStatus() == 1) {
                    if (data.getOpenStatus() == 0) {
                        mAdapter.insert(new DeviceRecordingBean(2, tamperStatus1 + close, timeStamp), 1);
                    } else {
                        mAdapter.insert(new DeviceRecordingBean(2, tamperStatus1 + open, timeStamp), 1);
                    }
                }
            }
            // Keeps the new report row in view rather than just the header.
            recyclerView.scrollToPosition(1);
            // Only a new day moves lastTime forward; a report on the same day leaves it as it is,
            // which gives the same day comparison.
            lastTime = String.valueOf(s);
        } else {
            // Same day: the existing header at position 0 stays and the report is placed at
            // position 1, so rows below the header run newest first.
            if (data.getTamperStatus() == 0 && data.getVoltageStatus() == 0) {
                if (data.getOpenStatus() == 0) {
                    mAdapter.insert(new DeviceRecordingBean(1, close, timeStamp), 1);
                } else {
                    mAdapter.insert(new DeviceRecordingBean(InitSensorStatusString.showStatus(mZoneType), open, timeStamp), 1);
                }
            } else if (data.getTamperStatus() == 1 && data.getVoltageStatus() == 1) {
                if (data.getOpenStatus() == 0) {
                    mAdapter.insert(new DeviceRecordingBean(2, tamperStatus1 + voltageStatus1 + close, timeStamp), 1);
                } else {
                    mAdapter.insert(new DeviceRecordingBean(2, tamperStatus1 + voltageStatus1 + open, timeStamp), 1);
                }
            } else {
                if (data.getVoltageStatus() == 1) {
                    if (data.getOpenStatus() == 0) {
                        mAdapter.insert(new DeviceRecordingBean(2, voltageStatus1 + close, timeStamp), 1);
                    } else {
                        mAdapter.insert(new DeviceRecordingBean(2, voltageStatus1 + open, timeStamp), 1);
                    }
                }
                if (data.getTamperStatus() == 1) {
                    if (data.getOpenStatus() == 0) {
                        mAdapter.insert(new DeviceRecordingBean(2, tamperStatus1 + close, timeStamp), 1);
                    } else {
                        mAdapter.insert(new DeviceRecordingBean(2, tamperStatus1 + open, timeStamp), 1);
                    }
                }
            }
            recyclerView.scrollToPosition(1);
        }
        // Tells the screen the new total after the insert.
        mOnHistoryCallback.listCountSum(mAdapter.getItemCount());
    }


    /**
     * Implemented by the screen: listCountSum gets the adapter's item count,
     * dismissDialogException is called when parsing fails, and lastTime gets each type-3 record's
     * time in seconds.
     */
    public interface OnHistoryCallback {
        void listCountSum(int count);

        void dismissDialogException();

        void lastTime(String time);
    }
}
