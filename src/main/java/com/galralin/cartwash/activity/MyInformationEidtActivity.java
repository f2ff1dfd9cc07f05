/*
 * Edits one profile field. initView reads title, content and type from the starting Intent, and
 * tapping tv_sure sends the edited text under the key held in type. Empty text is rejected before
 * any request. On server code "0" the screen posts "MyInformationUpdate" so the profile screen
 * refetches, then closes; on failure it stays open with the text kept.
 */
package com.galralin.cartwash.activity;

import android.content.Intent;
import android.support.v4.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galralin.cartwash.R;
import com.galralin.cartwash.base.BaseActivity;
import com.galralin.cartwash.bean.MessageEvent;
import com.galralin.cartwash.retrofitclient.BaseSubscriber;
import com.galralin.cartwash.retrofitclient.ExceptionHandle;
import com.galralin.cartwash.retrofitclient.HttpResponse;
import com.galralin.cartwash.retrofitclient.RetrofitClient;
import com.galralin.cartwash.utils.StringUtil;
import com.galralin.cartwash.utils.ToastUtil;
import com.galralin.cartwash.widget.EditTextClearable;
import com.google.gson.Gson;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Edits one user field named by the "type" extra, with the value typed into et_content.
 *
 * @Description:个人信息：昵称修改
 */
public class MyInformationEidtActivity extends BaseActivity {

    @BindView(R.id.tv_common_title_name)
    TextView tv_common_title_name;
    @BindView(R.id.et_content)
    EditTextClearable et_content;

    @Override
    protected int getLayoutId() {
        // The layout must contain tv_common_title_name, et_content, common_iv_back and tv_sure, or
        // binding fails.
        return R.layout.activity_my_car_authen_edit;
    }

    @Override
    public void initView() {
        super.initView();
        Intent intent = getIntent();
        // A missing extra makes getStringExtra return null, so the title and text show empty and
        // type stays null.
        if (intent != null) {
            tv_common_title_name.setText(intent.getStringExtra("title"));
            et_content.setText(intent.getStringExtra("content"));
            type = intent.getStringExtra("type");
        }
    }

    @Override
    public void initData() {
        super.initData();

    }

    @Override
    @OnClick({R.id.common_iv_back, R.id.tv_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_iv_back:
                finish();
                break;
            case R.id.tv_sure:
                String content = et_content.getText().toString();
                // When this check fails nothing is sent; a toast appears and the screen stays
                // open.
                if (StringUtil.isEmpty(content)) {
                    ToastUtil.shortToast(this, "修改内容不能为空");
                    return;
                }
                // Holds one entry; for example, type user_nickname with the text Tom gives
                // {user_nickname=Tom}.
                Map<String, Object> map = new ArrayMap<>();
                map.put(type, content);
                postMapInformationEdit(map);
                break;
        }
    }

    /**
     * Request key taken from the type extra, such as user_nickname.
     */
    String type;

    /**
     * Both callbacks hide the wait dialog first. On success the event is posted before finish, so
     * the profile screen underneath refetches while this one closes; on failure the server message
     * is shown and nothing else changes.
     */
    private void postMapInformationEdit(Map<String, Object> map) {
        showWaitDialog();
        RetrofitClient.getInstance().postMapInformationEdit(map, new BaseSubscriber<HttpResponse>() {

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                hideWaitDialog();
                ToastUtil.shortToast(MyInformationEidtActivity.this, e.message);
            }

            @Override
            public void onNext(HttpResponse httpResponse) {
                hideWaitDialog();
                Log.i("onNext", new Gson().toJson(httpResponse));
                if (httpResponse.getCode().equals("0")) {
                    ToastUtil.shortToast(MyInformationEidtActivity.this, httpResponse.getMsg());
                    EventBus.getDefault().post(new MessageEvent<>("MyInformationUpdate"));
                    finish();
                } else {
                    ToastUtil.shortToast(MyInformationEidtActivity.this, httpResponse.getMsg());
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
