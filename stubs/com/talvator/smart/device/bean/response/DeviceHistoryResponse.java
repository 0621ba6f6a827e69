package com.talvator.smart.device.bean.response;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the SDK's history answer: one page of a device's records, newest first.
 */
public class DeviceHistoryResponse {
    private List<HistoryRecord> records = new ArrayList<>();

    public List<HistoryRecord> getRecords() {
        return records;
    }

    /** One record: its type (3 is a sensor's status report), time in milliseconds and value. */
    public static class HistoryRecord {
        private int type;
        private long time;
        private Double value;

        public HistoryRecord(int type, long time, Double value) {
            this.type = type;
            this.time = time;
            this.value = value;
        }

        public int getType() {
            return type;
        }

        public long getTime() {
            return time;
        }

        public Double getValue() {
            return value;
        }
    }
}
