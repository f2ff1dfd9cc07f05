/*
 * Lets the user report a fault on one device. It reads the device number, name and category id
 * from the launching intent and shows the name, then collects a title, a description and images
 * and posts them in one request. Images come from an external picker that is opened from the add
 * cell of a four-column grid. The picker's result arrives in onActivityResult, which appends the
 * paths to imagePathList, the list the grid adapter receives and the request sends. Submitting
 * runs its checks in order and stops with a toast at the first failure, and a response code of "0"
 * closes the screen.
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

public class FaultTreatmentSubmitActivity extends BaseActivity {

    /**
     * Passed to the picker and checked in onActivityResult to tell the picker's result apart from
     * other results.
     */
    public static final int REQUEST_CODE = 1000;

    /**
     * Intent extras read in initView. category_id must be non-empty before submitting, and
     * device_no is sent as received.
     */
    private String device_no;
    private String device_name;
    private String category_id;

    /**
     * Assigned by FaultTreatmentSubmitActivity_ViewBinding and set back to null by its unbind.
     */
    TextView tv_common_title_name;
    TextView tv_device_name;
    EditText et_title;
    EditText et_content;
    RecyclerView rcl_images;

    private ImageRclAdapter adapter;
    /**
     * The same list object is given to the grid adapter in initRclImages and sent with the submit
     * request.
     */
    private ArrayList<String> imagePathList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fault_treatment_submit;
    }

    @Override
    public void initView() {
        super.initView();
        tv_common_title_name.setText("提交故障");
        // The launching screen must supply these extras, and the device name is shown exactly as
        // passed.
        device_no = getIntent().getStringExtra("device_no");
        device_name = getIntent().getStringExtra("device_name");
        category_id = getIntent().getStringExtra("category_id");

        tv_device_name.setText(device_name);

        initRclImages();
    }

    @Override
    public void initData() {
        super.initData();

    }

    @Override
    public void onClick(View view) {
        // The same handler serves both bound buttons, and the view id decides whether to close the
        // screen or submit.
        switch (view.getId()) {
            case R.id.common_iv_back:
                finish();
                break;
            case R.id.tv_sure:
                repairSubmitRequest();
                break;
            default:
                break;
        }
    }

    /**
     * Checks the title, the content, that at least one image exists, and the category id, in that
     * order, and shows a toast for the first check that fails. Only when all four pass does it
     * show the wait dialog and post the form with the collected image paths.
     */
    private void repairSubmitRequest() {
        String title = et_title.getText().toString();
        String content = et_content.getText().toString();

        if (StringUtil.isEmpty(title)) {
            ToastUtil.shortToast(this, "请输入故障标题");
            return;
        }
        if (StringUtil.isEmpty(content)) {
            ToastUtil.shortToast(this, "请输入故障内容");
            return;
        }
        // For example, with the title and content filled but no image picked, the size is 0, so
        // the request is never sent.
        if (imagePathList.size() < 1) {
            ToastUtil.shortToast(this, "请上传图片");
            return;
        }
        if (StringUtil.isEmpty(category_id)) {
            ToastUtil.shortToast(this, "分类信息错误");
            return;
        }

        // Both callbacks below hide this dialog, so it stays up until the request ends, whether it
        // succeeds or fails.
        showWaitDialog();
        RetrofitClient.getInstance().postMapRepairSubmit(device_no, title, content, category_id, imagePathList, new BaseSubscriber<HttpResponse>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                hideWaitDialog();
                ToastUtil.shortToast(FaultTreatmentSubmitActivity.this, e.message);
            }

            @Override
            public void onNext(HttpResponse httpResponse) {
                hideWaitDialog();
                Log.i("onNext", new Gson().toJson(httpResponse));
                // Only code "0" counts as success and closes the screen. Any other code keeps the
                // input in place and shows the server's message so the user can try again.
                if (httpResponse.getCode().equals("0")) {
                    ToastUtil.shortToast(FaultTreatmentSubmitActivity.this, "提交成功");
                    finish();
                } else {
                    ToastUtil.shortToast(FaultTreatmentSubmitActivity.this, httpResponse.getMsg());
                }

            }
        });
    }

    /**
     * Lays imagePathList out four per row and opens the picker when the adapter reports a tap on
     * its add cell.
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
     * Allows up to 9 selections per picker run and shows a camera button. REQUEST_CODE makes the
     * result come back through onActivityResult.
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
        ImageSelector.open(FaultTreatmentSubmitActivity.this, imageConfig);   // 开启图片选择器

    }

    /**
     * 获取选择结果返回的图片
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Uses only a successful result from this picker that carries data, and ignores cancelled
        // or unrelated results.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            List<String> pathList = data.getStringArrayListExtra("select_result");
            for (String path : pathList) {
                Log.i("ImagePathList", path);
            }
            // New picks are appended rather than replacing the list, so runs accumulate: 3 images
            // and then 2 more give a list of 5.
            imagePathList.addAll(pathList);
            // Makes the grid redraw from the enlarged list.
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
