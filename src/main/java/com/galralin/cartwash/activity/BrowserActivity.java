package com.galralin.cartwash.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.galralin.cartwash.R;
import com.galralin.cartwash.base.BaseActivity;

/**
 * Shows the web page of the extra "url" under the title of the extra "title".
 */
public class BrowserActivity extends BaseActivity {

    TextView tv_common_title_name;
    WebView web_view;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_browser;
    }

    @Override
    public void initView() {
        super.initView();
        tv_common_title_name.setText(getIntent().getStringExtra("title"));
        web_view.getSettings().setJavaScriptEnabled(true);
        // Links open inside this screen rather than in another browser.
        web_view.setWebViewClient(new WebViewClient());
        web_view.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_iv_back:
                finish();
                break;

            default:
                break;
        }
    }
}
