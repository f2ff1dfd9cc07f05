/*
 * Collects a free-text feedback message with optional images and posts them in one request. The
 * add cell of a four-column image grid opens an external picker. Its result, received in
 * onActivityResult, is appended to imagePathList, which the grid shows and the request sends.
 * Submitting checks only that the text is not empty, a wait dialog covers the request, and a
 * response code of "0" closes the screen.
 */
package com.galralin.cartwash.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galralin.cartwash.R;
import com.galralin.cartwash.adapter.ImageRclAdapter;
import com.galralin.cartwash.base.BaseActivity;
import com.galralin.cartwash.retrofitclient.BaseSubscriber;
import com.galralin.cartwash.retrofitclient.ExceptionHandle;
import com.galralin.cartwash.retrofitclient.HttpResponse;
import com.galralin.cartwash.retrofitclient.RetrofitClient;
import com.galralin.cartwash.utils.GlideLoader;
import com.galralin.cartwash.utils.StringUtil;
import com.galralin.cartwash.utils.ToastUtil;
import com.google.gson.Gson;
import com.yancy.imageselector.ImageConfig;
import com.yancy.imageselector.ImageSelector;

import java.util.ArrayList;
import java.util.List;

public class FeedbackActivity extends BaseActivity {

    /**
     * Identifies the picker's result in onActivityResult.
     */
    public static final int REQUEST_CODE = 1000;

    /**
     * Holds the text read from et_feedback at the moment of submitting.
     */
    private String content = "";

    /**
     * Assigned by FeedbackActivity_ViewBinding and set back to null by its unbind.
     */
    TextView tv_common_title_name;
    EditText et_feedback;
    RecyclerView rcl_images;

    private ImageRclAdapter adapter;
    /**
     * Shown by the grid adapter and sent with the request. It may be empty, because feedback does
     * not require images.
     */
    private ArrayList<String> imagePathList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initView() {
        super.initView();
        tv_common_title_name.setText("用户反馈");

        initRclImages();
    }

    @Override
    public void initData() {
        super.initData();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_iv_back:
                finish();
                break;
            case R.id.tv_sure:
                feedbackRequest();
                break;
            default:
                break;
        }
    }

    /**
     * Reads the text into content and stops with a toast if it is empty. Otherwise it posts the
     * text along with whatever image paths have been picked, possibly none.
     */
    private void feedbackRequest() {
        content = et_feedback.getText().toString();

        if (StringUtil.isEmpty(content)) {
            ToastUtil.shortToast(this, "内容不能为空");
            return;
        }

        // The error callback and the success callback both hide this dialog.
        showWaitDialog();
        RetrofitClient.getInstance().postMapFeedback(content, imagePathList, new BaseSubscriber<HttpResponse>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                hideWaitDialog();
                ToastUtil.shortToast(FeedbackActivity.this, e.message);
            }

            @Override
            public void onNext(HttpResponse httpResponse) {
                hideWaitDialog();
                Log.i("onNext", new Gson().toJson(httpResponse));
                // Only code "0" closes the screen. Other codes show the server's message and leave
                // the input in place for another attempt.
                if (httpResponse.getCode().equals("0")) {
                    ToastUtil.shortToast(FeedbackActivity.this, "提交成功");
                    finish();
                } else {
                    ToastUtil.shortToast(FeedbackActivity.this, httpResponse.getMsg());
                }
            }
        });
    }

    /**
     * Shows four images per row, and a tap on the adapter's add cell opens the picker.
     */
    public void initRclImages() {
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        rcl_images.setLayoutManager(manager);
        adapter = new ImageRclAdapter(this, imagePathList);
        rcl_images.setAdapter(adapter);
        adapter.setOnViewClickListener(new ImageRclAdapter.OnViewClickListener() {
            @Override
            public void onAddViewClick(View v) {
                imagesSelector();
            }
        });
    }

    /**
     * Allows up to 9 picks per run plus a camera button, and REQUEST_CODE lets onActivityResult
     * recognise the result.
     */
    private void imagesSelector() {
        // 自定义图片加载器
        ImageConfig imageConfig
                = new ImageConfig.Builder(new GlideLoader())
                .titleBgColor(getResources().getColor(R.color.black))
                .titleSubmitTextColor(getResources().getColor(R.color.white))
                .titleTextColor(getResources().getColor(R.color.white))
                // 多选时的最大数量
                .mutiSelectMaxSize(9)
                // 拍照后存放的图片路径
                .filePath("/ImageSelector/Pictures")
                // 显示拍照按钮
                .showCamera()
                // 设置唯一request code, 防止与其他startActivityForResult的request code冲突
                .requestCode(REQUEST_CODE)
                .build();
        ImageSelector.open(FeedbackActivity.this, imageConfig);   // 开启图片选择器

    }

    /**
     * 获取选择结果返回的图片
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled results, other request codes and results without data.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            List<String> pathList = data.getStringArrayListExtra("select_result");
            for (String path : pathList) {
                Log.i("ImagePathList", path);
            }
            // Appends to the earlier picks, so repeated picker runs accumulate before the grid is
            // told to redraw.
            imagePathList.addAll(pathList);
            adapter.notifyDataSetChanged();
        }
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
