/*
 * Gives every screen a shared frame with a top bar and runs its setup in a fixed order. It also
 * offers helpers for the bar, for one blocking wait dialog and for short toasts. Subclasses supply
 * the layout and the four init steps.
 */
package com.talvator.smart.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.talvator.smart.R;

/**
 * Base of every screen: a top bar above the screen's own layout, bound with ButterKnife, then
 * initBase, initView, initListener and initData in that order.
 */
public abstract class BaseToolBarActivity extends Activity {

    protected Activity mActivity;
    private ProgressDialog awaitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        setContentView(R.layout.activity_base_toolbar);
        // The screen's layout goes into the frame's content area before ButterKnife.bind, so bound
        // fields find its views; binding before the init steps means those fields are non-null
        // there.
        getLayoutInflater().inflate(getLayoutId(), (ViewGroup) findViewById(R.id.fl_base_content));
        ButterKnife.bind(this);
        // initBase runs first so later steps can use what it reads, as DeviceHistoryActivity reads
        // its extras here and queries with them in initData.
        initBase();
        initView();
        initListener();
        initData();
    }

    protected abstract int getLayoutId();

    protected abstract void initBase();

    protected abstract void initView();

    protected abstract void initListener();

    protected abstract void initData();

    public void setTopTitle(String title) {
        ((TextView) findViewById(R.id.tv_top_title)).setText(title);
    }

    /**
     * The listener is wrapped so callers get a plain no-argument click; each call replaces the
     * previous listener.
     */
    public void setTopLeftButton(int icon, final OnClickListener listener) {
        ImageView left = findViewById(R.id.iv_top_left);
        left.setImageResource(icon);
        left.setVisibility(View.VISIBLE);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick();
            }
        });
    }

    public void setTopRightButton(String text, final OnClickListener listener) {
        TextView right = findViewById(R.id.tv_top_right);
        right.setText(text);
        right.setVisibility(View.VISIBLE);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick();
            }
        });
    }

    public void showAwaitDialog(int textRes) {
        // Any earlier dialog is dismissed first, so at most one is held. The user cannot cancel
        // it, and it stays until dismissImmediatelyAwaitDialog runs.
        dismissImmediatelyAwaitDialog();
        awaitDialog = new ProgressDialog(this);
        awaitDialog.setMessage(getString(textRes));
        awaitDialog.setCancelable(false);
        awaitDialog.show();
    }

    public void dismissImmediatelyAwaitDialog() {
        if (awaitDialog != null) {
            awaitDialog.dismiss();
            // Clearing the field makes a repeat call do nothing.
            awaitDialog = null;
        }
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public interface OnClickListener {
        void onClick();
    }
}
