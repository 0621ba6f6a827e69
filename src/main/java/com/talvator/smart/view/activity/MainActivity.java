/*
 * Shows the smart page fragment inside the shared top bar frame, titled from the smart string.
 */
package com.talvator.smart.view.activity;

import com.talvator.smart.R;
import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.view.fragment.SmartFragment;

/**
 * 主页面，显示智能页面。
 */
public class MainActivity extends BaseToolBarActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initBase() {

    }

    @Override
    protected void initView() {
        setTopTitle(getString(R.string.smart));
        // After recreation the fragment manager has already restored the fragment, so it is added
        // only when the slot is empty, avoiding a second copy.
        if (getFragmentManager().findFragmentById(R.id.fl_main) == null) {
            getFragmentManager().beginTransaction().add(R.id.fl_main, new SmartFragment()).commit();
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }
}
