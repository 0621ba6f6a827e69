/*
 * Inflates a two-text row into itself and sets the left text once from the leftText layout
 * attribute. It keeps the right-hand view so setRightText can change the value later.
 */
package com.talvator.smart.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvator.smart.R;

/**
 * A settings row: its label (attribute leftText) on the left, its value on the right.
 */
public class ItemView extends LinearLayout {

    private TextView tvRight;

    public ItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_item, this);
        // The TypedArray is recycled right after the single read it serves.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ItemView);
        ((TextView) findViewById(R.id.tv_item_left)).setText(array.getString(R.styleable.ItemView_leftText));
        array.recycle();
        // Kept so setRightText can change the value after construction.
        tvRight = findViewById(R.id.tv_item_right);
    }

    public void setRightText(String text) {
        tvRight.setText(text);
    }
}
