/*
 * Shows a paged, pull-to-refresh list of verification codes. Tapping an item's select action opens
 * a full-width zoomable dialog with that code's image. initView wires the adapter and the refresh
 * listeners, and initRclAdapter makes the first request. dataListRequest is the only loader: it
 * reads page and isRefresh and tells HttpUtils to show loading, error or end-of-data states. On
 * success it appends the page to dataAllList, the list the adapter displays. page, isMore and
 * isRefresh are shared by the refresh, load-more and empty-view retry paths.
 */
package com.galralin.cartwash.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.galralin.cartwash.R;
import com.galralin.cartwash.adapter.VerifiCodeAdapter;
import com.galralin.cartwash.base.BaseActivity;
import com.galralin.cartwash.bean.VerifiCodeInfo;
import com.galralin.cartwash.retrofitclient.BaseSubscriber;
import com.galralin.cartwash.retrofitclient.ExceptionHandle;
import com.galralin.cartwash.retrofitclient.HttpResponse;
import com.galralin.cartwash.retrofitclient.RetrofitClient;
import com.galralin.cartwash.utils.HttpUtils;
import com.galralin.cartwash.utils.LogUtil;
import com.galralin.cartwash.utils.ToastUtil;
import com.galralin.cartwash.widget.empty.EmptyLayout;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class VerifiCodeActivity extends BaseActivity {

    /**
     * Assigned by VerifiCodeActivity_ViewBinding, which needs package access to these fields; they
     * must be bound before initView uses them.
     */
    TextView tv_common_title_name;
    RecyclerView rcl_view;
    SmartRefreshLayout refreshLayout;

    private VerifiCodeAdapter adapter;
    /**
     * Passed to the adapter and changed in place, with notifyDataSetChanged after each change.
     */
    private List<VerifiCodeInfo> dataAllList = new ArrayList<>();
    HttpUtils httpUtils;

    /**
     * page is the next page to request, starting at 1. isMore stops load-more once an empty page
     * or code 1 arrives. isRefresh tells HttpUtils whether the request came from pull-to-refresh.
     */
    private int page = 1;
    private boolean isMore = true;//标记是否可以加载更多
    private boolean isRefresh = false;

    @Override
    public void initView() {
        super.initView();
        tv_common_title_name.setText("核销码");
        initRclAdapter();
        initRefresh();
    }

    @Override
    public void initData() {
        super.initData();
    }

    private void initRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts from page 1, so the success handler clears the old rows
                // before adding new ones.
                page = 1;
                isRefresh = true;
                dataListRequest();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks for the current page, already advanced by the last successful
                // response; when isMore is false nothing is requested.
                isRefresh = false;
                if (isMore) {
                    dataListRequest();
                }
            }
        });
    }

    private void initRclAdapter() {
        rcl_view.setLayoutManager(new LinearLayoutManager(this));
        adapter = new VerifiCodeAdapter(this, dataAllList);
        rcl_view.setAdapter(adapter);
        DividerItemDecoration mDivider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        mDivider.setDrawable(getResources().getDrawable(R.drawable.shape_recycleview_divider));
        rcl_view.addItemDecoration(mDivider);

        adapter.setOnItemClickListener(new VerifiCodeAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
            }

            @Override
            public void onSelectClick(int pos) {
                // Builds a new dialog on every tap; the full display width and transparent
                // background let the image fill the screen, and PhotoView allows zooming.
                View view = getLayoutInflater().inflate(R.layout.dialog_washing_car, null);
                Dialog dialog = new Dialog(VerifiCodeActivity.this, R.style.dialog);// 创建自定义样式dialog
                dialog.setContentView(view);// 设置布局
                PhotoView iv_wash_car = view.findViewById(R.id.iv_wash_car);

                Window window = dialog.getWindow();
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                Display d = getWindowManager().getDefaultDisplay();
                WindowManager.LayoutParams p = window.getAttributes(); //获取对话框当前的参数值
                p.width = d.getWidth();//宽度充满全屏
                window.setAttributes(p); //设置生效

                dialog.show();

                // Loads the image URL of the tapped row after the dialog is shown; pos indexes
                // dataAllList directly.
                Glide.with(VerifiCodeActivity.this).load(dataAllList.get(pos).getVerifi_code_url()).into(iv_wash_car);
            }
        });

        // The empty layout is added as the adapter's footer, and tapping it retries with the
        // current page and isRefresh values.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty, null);
        adapter.setFooterView(emptyView);
        EmptyLayout emptyLayout = emptyView.findViewById(R.id.error_layout);
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dataListRequest();
            }
        });
        // httpUtils must exist before the dataListRequest call just below, which uses it at once.
        httpUtils = new HttpUtils(emptyLayout, refreshLayout);

        //获取数据
        dataListRequest();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verifi_code;
    }

    public void onViewClicked() {
        finish();
    }

    /**
     * 核销码
     */
    private void dataListRequest() {
        // Tells HttpUtils which page and mode is loading; hideLoding, error and noDataMore later
        // get the same pair so the matching state is shown.
        httpUtils.loding(page, isRefresh);
        RetrofitClient.getInstance().postVerifiCodeList(page, new BaseSubscriber<HttpResponse<List<VerifiCodeInfo>>>() {

            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                httpUtils.error(page, isRefresh);
                ToastUtil.shortToast(VerifiCodeActivity.this, throwable.message);
            }

            @Override
            public void onNext(HttpResponse response) {
                httpUtils.hideLoding(page, isRefresh);
                LogUtil.printJson(new Gson().toJson(response), "核销记录");
                // Code "0" carries a page of rows, "1" means no more data, and any other code is
                // treated as an error. Example: page 1 returns 10 rows, so page becomes 2; the
                // next load-more asks for page 2, and if that returns no rows, isMore turns false
                // and page stays 2.
                if (response.getCode().equals("0")) {
                    List<VerifiCodeInfo> pageList = (List<VerifiCodeInfo>) response.getData();
                    // Only page 1 clears the list, so a refresh replaces the rows while later
                    // pages append.
                    if (page == 1) {
                        dataAllList.clear();
                    }

                    dataAllList.addAll(pageList);
                    adapter.notifyDataSetChanged();

                    if (pageList.size() <= 0) {
                        isMore = false;
                        httpUtils.noDataMore(page, isRefresh);
                    } else {
                        page++;
                        isMore = true;
                    }
                } else if (response.getCode().equals("1")) {
                    isMore = false;
                    httpUtils.noDataMore(page, isRefresh);
                } else {
                    httpUtils.error(page, isRefresh);
                }
            }
        });
    }

}
