/*
 * Binds history rows to a RecyclerView, formatting each time as month-day and hour-minute and
 * colouring the text by type. It keeps the caller's list itself rather than a copy, so insert and
 * any outside change act on the same rows.
 */
package com.talvator.smart.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvator.smart.R;
import com.talvator.smart.bean.DeviceRecordingBean;
import com.talvator.smart.utils.DateUtils;

import java.util.List;

/**
 * A sensor's history rows: time and text, faults and alarms (type 2) in red.
 */
public class DeviceRecordAdapter extends RecyclerView.Adapter<DeviceRecordAdapter.ViewHolder> {

    private Context context;
    private List<DeviceRecordingBean> list;

    public DeviceRecordAdapter(Context context, List<DeviceRecordingBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * position must lie in 0..size, or List.add throws IndexOutOfBoundsException; the notify keeps
     * the RecyclerView in step with the added row.
     */
    public void insert(DeviceRecordingBean bean, int position) {
        list.add(position, bean);
        notifyItemInserted(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_device_record, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DeviceRecordingBean bean = list.get(position);
        // Milliseconds become whole seconds before formatting, which multiplies back by 1000, so
        // the sub-second part is dropped; the text uses the device's default time zone.
        holder.tvTime.setText(DateUtils.timeStamp2Date(String.valueOf(bean.getTime() / 1000), "MM-dd HH:mm"));
        holder.tvText.setText(bean.getText());
        // Only type 2 gets red; type 1 and any other value get the dark colour. The colour is set
        // on every bind, since a recycled holder may still carry red from an earlier row.
        holder.tvText.setTextColor(ContextCompat.getColor(context, bean.getType() == 2 ? R.color.color_red : R.color.color_black_33));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTime;
        TextView tvText;

        ViewHolder(View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tv_record_time);
            tvText = itemView.findViewById(R.id.tv_record_text);
        }
    }
}
