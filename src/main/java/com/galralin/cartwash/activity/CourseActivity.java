package com.galralin.cartwash.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.galralin.cartwash.R;
import com.galralin.cartwash.base.BaseActivity;
import com.galralin.cartwash.retrofitclient.ApiService;

/**
 * 洗车教程: the server's tutorial page.
 */
public class CourseActivity extends BaseActivity {

    TextView tv_common_title_name;
    WebView web_view;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course;
    }

    @Override
    public void initView() {
        super.initView();
        tv_common_title_name.setText("洗车教程");
        web_view.getSettings().setJavaScriptEnabled(true);
        web_view.setWebViewClient(new WebViewClient());
        web_view.loadUrl(ApiService.HOST + "appapi/api/course/");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_iv_back:
                finish();
                break;
        }
    }
}
