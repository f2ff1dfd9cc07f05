/*
 * Shows the help categories fetched from the server and opens HelpCenterListActivity for the
 * category tapped. initView sets up a vertical list with dividers and adds a footer EmptyLayout
 * that reflects the loading, error and hidden states. It then starts the first request, and
 * tapping the footer repeats the request. Fetched categories are appended to dataAllList, the list
 * that the adapter draws and the click handler indexes by position.
 */
package com.galralin.cartwash.activity;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galralin.cartwash.R;
import com.galralin.cartwash.adapter.MyHelpTypeRclAdapter;
import com.galralin.cartwash.base.BaseActivity;
import com.galralin.cartwash.bean.HelpTypeInfo;
import com.galralin.cartwash.retrofitclient.BaseSubscriber;
import com.galralin.cartwash.retrofitclient.ExceptionHandle;
import com.galralin.cartwash.retrofitclient.HttpResponse;
import com.galralin.cartwash.retrofitclient.RetrofitClient;
import com.galralin.cartwash.utils.ToastUtil;
import com.galralin.cartwash.widget.empty.EmptyLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class HelpCenterActivity extends BaseActivity {

    /**
     * Assigned by HelpCenterActivity_ViewBinding and cleared by its unbind.
     */
    TextView tv_common_title_name;
    RecyclerView rcl_view;

    MyHelpTypeRclAdapter adapter;
    /**
     * Lives inside the adapter's footer view, so its loading or error state appears below the
     * rows.
     */
    EmptyLayout emptyLayout;

    /**
     * Shared by the adapter and the item-click handler, which reads the tapped entry by position.
     */
    List<HelpTypeInfo> dataAllList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help_center;
    }

    @Override
    public void initView() {
        super.initView();
        tv_common_title_name.setText("帮助中心");

        initRclAdapter();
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

            default:
                break;
        }
    }

    /**
     * The footer and emptyLayout must be set up before dataListRequest runs, because that method
     * updates emptyLayout's state first.
     */
    private void initRclAdapter() {
        rcl_view.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyHelpTypeRclAdapter(this, dataAllList);
        rcl_view.setAdapter(adapter);

        DividerItemDecoration divider = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        // 设置分割线 Drawable
        divider.setDrawable(getResources().getDrawable(R.drawable.shape_recycleview_divider));
        rcl_view.addItemDecoration(divider);

        adapter.setOnItemClickListener(new MyHelpTypeRclAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Passes the tapped category's title and id to the list screen. For example,
                // tapping position 2 sends the title and id of dataAllList.get(2).
                Intent intent = new Intent(HelpCenterActivity.this, HelpCenterListActivity.class);
                intent.putExtra("title", dataAllList.get(position).getTitle());
                intent.putExtra("category_id", dataAllList.get(position).getId());
                startActivity(intent);
            }
        });

        View footerView = LayoutInflater.from(this).inflate(R.layout.layout_empty, null);
        adapter.setFooterView(footerView);
        emptyLayout = footerView.findViewById(R.id.error_layout);
        // 点击空布局重新加载
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dataListRequest();
            }
        });

        dataListRequest();
    }

    /**
     * Shows the loading state, then requests all help categories. An error switches the footer to
     * the error state with a toast, and a response appends the categories to the list.
     */
    private void dataListRequest() {
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        RetrofitClient.getInstance().postHelprTypeInfoList(new BaseSubscriber<HttpResponse<List<HelpTypeInfo>>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                ToastUtil.shortToast(HelpCenterActivity.this, e.message);
            }

            @Override
            public void onNext(HttpResponse<List<HelpTypeInfo>> httpResponse) {
                // Hidden first on any response, then set back to the error state when the code is
                // not "0", which leaves a footer the user can tap to retry.
                emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                Log.i("onNext", new Gson().toJson(httpResponse));
                if (httpResponse.getCode().equals("0")) {
                    List<HelpTypeInfo> dataList = httpResponse.getData();
                    // Appends rather than replacing, so each successful request adds its
                    // categories after those already shown.
                    dataAllList.addAll(dataList);
                    adapter.notifyDataSetChanged();
                } else {
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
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
