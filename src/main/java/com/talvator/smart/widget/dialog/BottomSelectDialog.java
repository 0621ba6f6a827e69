/*
 * Builds a dialog anchored to the bottom of the screen that lists strings under a title. Tapping a
 * row hands the tap to the caller's listener and then closes the dialog. Row colour and size live
 * in two fields that the adapter applies each time a row is bound, so setItemColorAndSize changes
 * them for every row by notifying the adapter.
 */
package com.talvator.smart.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.talvator.smart.R;

import java.util.List;

/**
 * A list at the bottom of the screen under a title; a pick goes to the listener and closes it.
 */
public class BottomSelectDialog extends Dialog {

    private TextView tvTitle;
    private int itemColor;
    private int itemSize;
    private ArrayAdapter<String> adapter;

    public BottomSelectDialog(Context context, int themeResId, final SelectDialogListener listener, List<String> data, String title) {
        super(context, themeResId);
        setContentView(R.layout.dialog_bottom_select);
        // Anchors the window to the bottom edge.
        getWindow().setGravity(Gravity.BOTTOM);
        tvTitle = findViewById(R.id.tv_dialog_title);
        tvTitle.setText(title);
        // Rows start in the title's colour at 16 sp until setItemColorAndSize changes them.
        itemColor = tvTitle.getCurrentTextColor();
        itemSize = 16;
        adapter = new ArrayAdapter<String>(context, R.layout.item_select, data) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The base view is reused when one is given and is restyled on every call, so
                // recycled rows pick up the current colour and size.
                TextView item = (TextView) super.getView(position, convertView, parent);
                item.setTextColor(itemColor);
                item.setTextSize(itemSize);
                return item;
            }
        };
        ListView lvItems = findViewById(R.id.lv_dialog_items);
        lvItems.setAdapter(adapter);
        lvItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener runs before dismiss and receives the list's own position and id.
                listener.onItemClick(parent, view, position, id);
                dismiss();
            }
        });
    }

    /** Colours and text sizes (sp) of the title and of the items. */
    public void setItemColorAndSize(int titleColor, int itemColor, int titleSize, int itemSize) {
        tvTitle.setTextColor(titleColor);
        tvTitle.setTextSize(titleSize);
        this.itemColor = itemColor;
        this.itemSize = itemSize;
        // Redraws the rows so they take the new colour and size.
        adapter.notifyDataSetChanged();
    }

    public interface SelectDialogListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }
}
