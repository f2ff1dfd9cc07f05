package com.galralin.cartwash.activity;

import com.galralin.cartwash.retrofitclient.ApiService;

/**
 * 洗车教程: the server's tutorial page, shown by the in-app browser.
 */
public class CourseActivity extends BrowserActivity {

    @Override
    public void initView() {
        getIntent().putExtra("title", "洗车教程").putExtra("url", ApiService.HOST + "appapi/api/course/");
        super.initView();
    }
}
