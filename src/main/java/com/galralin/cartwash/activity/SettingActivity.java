/*
 * Shows the settings title and handles two clicks by id: back finishes the screen, and the
 * feedback row opens FeedbackActivity.
 */
package com.galralin.cartwash.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galralin.cartwash.R;
import com.galralin.cartwash.base.BaseActivity;

/**
 * 设置: for now the way to the feedback screen.
 */
public class SettingActivity extends BaseActivity {

    /**
     * Set by SettingActivity_ViewBinding; initView writes the title into it, so binding has to
     * come first.
     */
    TextView tv_common_title_name;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        super.initView();
        tv_common_title_name.setText("设置");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_iv_back:
                finish();
                break;
            case R.id.rl_feedback:
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
        }
    }
}
