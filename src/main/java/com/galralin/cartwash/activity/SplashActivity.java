/*
 * Acts as the launch screen: it decides whether the user must accept the service agreement and
 * privacy policy before moving on to SelectModeLoginActivity. check() compares the stored
 * acceptance flag and the version code saved at the last answer with the installed version code.
 * Only when the flag is true and both codes match does it forward, after a three-second delay.
 * Otherwise showPrivacy() builds a dialog whose two highlighted phrases open BrowserActivity. Its
 * buttons record the answer, then either exit the app or forward after the same delay.
 */
package com.galralin.cartwash.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.galralin.cartwash.AppManager;
import com.galralin.cartwash.R;
import com.galralin.cartwash.dialog.PrivacyDialog;
import com.galralin.cartwash.retrofitclient.ApiService;
import com.galralin.cartwash.utils.AppUtil;
import com.galralin.cartwash.utils.SPUtil;
import com.umeng.analytics.MobclickAgent;

public class SplashActivity extends AppCompatActivity {

    /**
     * Keys passed to SPUtil.get in check() and to SPUtil.put in both dialog buttons, so reads and
     * writes must use the same names.
     */
    private String SP_PRIVACY = "sp_privacy";
    private String SP_VERSION_CODE = "sp_version_code";

    /**
     * Filled by check(); currentVersionCode is also what both dialog buttons store, so after an
     * update that changes the version code, check() shows the dialog again.
     */
    private boolean isCheckPrivacy = false;
    private long versionCode;
    private long currentVersionCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this activity with AppManager, the same manager whose AppExit the exit button
        // calls.
        AppManager.getAppManager().addActivity(this);
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e) {
        }

        check();
    }

    private void check() {
        currentVersionCode = AppUtil.getAppVersionCode(this);

        // On first launch nothing is stored, so the defaults apply: versionCode 0 and
        // isCheckPrivacy false, which sends control to showPrivacy().
        versionCode = (long) SPUtil.get(this, SP_VERSION_CODE, 0L);
        isCheckPrivacy = (boolean) SPUtil.get(this, SP_PRIVACY, false);

        // Both conditions are needed: a flag accepted under an older version still shows the
        // dialog, e.g. a stored code of 5 against an installed 6.
        if (isCheckPrivacy && versionCode == currentVersionCode) {
            // Forwards after 3000 ms and finishes, so going back from the next screen cannot
            // return to the splash screen.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    startActivity(new Intent(SplashActivity.this, SelectModeLoginActivity.class));
                    finish();
                }
            }, 3000);
        } else {
            showPrivacy();
        }
    }

    private void showPrivacy() {
        // The three views are looked up on the dialog itself, so their ids belong to the dialog's
        // content, not to this activity.
        final PrivacyDialog dialog = new PrivacyDialog(this);

        TextView tv_privacy_content = dialog.findViewById(R.id.tv_privacy_tips);
        TextView btn_exit = dialog.findViewById(R.id.btn_exit);
        TextView btn_enter = dialog.findViewById(R.id.btn_enter);

        dialog.show();

        String tips = getResources().getString(R.string.privacy_tips);
        String mTipsKey1 = getResources().getString(R.string.privacy_tips_key1);
        String mTipsKey2 = getResources().getString(R.string.privacy_tips_key2);
        // Each key phrase is located inside the full tips text; its start index plus its length
        // gives the span range, e.g. a key starting at index 10 with length 6 covers characters 10
        // to 15.
        final int key1_index = tips.indexOf(mTipsKey1);
        final int key2_index = tips.indexOf(mTipsKey2);

        //创建 SpannableString对象
        SpannableString msp = new SpannableString(tips);
        //设置前景色
        msp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.login_btn_color)), key1_index,
                key1_index + mTipsKey1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        //设置前景色
        msp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.login_btn_color)), key2_index,
                key2_index + mTipsKey2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        //设置字体大小为18sp
        msp.setSpan(new AbsoluteSizeSpan(18, true), key1_index,
                key1_index + mTipsKey1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        //设置字体大小为18sp
        msp.setSpan(new AbsoluteSizeSpan(18, true), key2_index,
                key2_index + mTipsKey2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // Each key range gets the colour, an 18sp size and a click target; the click opens the
        // matching help article under ApiService.HOST in BrowserActivity, and updateDrawState
        // drops the default underline so only colour marks the link.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                toBrowserActivity(ApiService.HOST + "appapi/api/getHelp/article_id/12", "用户服务协议");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        msp.setSpan(clickableSpan, key1_index, key1_index + mTipsKey1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);


        // Same as the first phrase, but pointing at a different article id and title.
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                toBrowserActivity(ApiService.HOST + "appapi/api/getHelp/article_id/21", "隐私政策");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        msp.setSpan(clickableSpan2, key2_index, key2_index + mTipsKey2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // Clickable spans only react to taps when the TextView uses LinkMovementMethod; the
        // transparent highlight hides the tap background.
        tv_privacy_content.setHighlightColor(Color.TRANSPARENT);//点击后的背景颜色
        tv_privacy_content.setMovementMethod(LinkMovementMethod.getInstance());
        tv_privacy_content.setText(msp);


        // The dialog width is 80% of the display width, truncated to int: a 1080 px display gives
        // 864 px.
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); //获取对话框当前的参数值
        p.width = (int) (display.getWidth() * 0.8); //宽度设置为屏幕的0.8
        dialog.getWindow().setAttributes(p); //设置生效

        // Declining still stores the current version code with a false flag, so check() shows the
        // dialog again on the next launch; AppManager then exits the app.
        btn_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                //不同意，则退出app
                SPUtil.put(SplashActivity.this, SP_VERSION_CODE, currentVersionCode);
                SPUtil.put(SplashActivity.this, SP_PRIVACY, false);
                AppManager.getAppManager().AppExit(SplashActivity.this);
            }
        });

        // Accepting stores the version code with true, so later launches with the same version
        // skip the dialog; this run forwards after the same 3000 ms delay as check().
        btn_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                //同意，则写入标识
                SPUtil.put(SplashActivity.this, SP_VERSION_CODE, currentVersionCode);
                SPUtil.put(SplashActivity.this, SP_PRIVACY, true);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        startActivity(new Intent(SplashActivity.this, SelectModeLoginActivity.class));
                        finish();
                    }
                }, 3000);
            }
        });
    }

    //跳转至协议
    private void toBrowserActivity(String url, String title) {
        // BrowserActivity receives the address and title through the url and title extras.
        Intent intent = new Intent(this, BrowserActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    /**
     * Left empty so the back key does nothing, which keeps the user from skipping the dialog or
     * the delayed start.
     */
    @Override
    public void onBackPressed() {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports this screen's pause and resume to Umeng analytics through MobclickAgent.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
