package com.galralin.cartwash.activity;

import android.content.Intent;
import android.view.View;

import com.galralin.cartwash.R;
import com.galralin.cartwash.base.BaseActivity;

/**
 * Lets the user choose how to log in. SMS-code login is the one way the app has.
 */
public class SelectModeLoginActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_mode_login;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login_sms:
                startActivity(new Intent(this, LoginUserActivity.class));
                break;

            default:
                break;
        }
    }
}
