/*
 * Shows the help entries of one category fetched from the server, and opens the tapped entry's
 * link in BrowserActivity. initView reads the category id and title from the launching intent,
 * then initRclAdapter builds the list, attaches a footer holding an EmptyLayout and fires the
 * first request. dataListRequest switches that EmptyLayout between loading, hidden and error
 * states, and appends successful results to dataAllList, the same list instance the adapter was
 * built with. Tapping the error layout repeats the request.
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

public class HelpCenterListActivity extends BaseActivity {

    TextView tv_common_title_name;
    RecyclerView rcl_view;
    private EmptyLayout emptyLayout;
    private MyHelpTypeRclAdapter adapter;
    private List<HelpTypeInfo> dataAllList = new ArrayList<>();
    private String title;
    private int category_id;

    @Override
    public void initView() {
        super.initView();
        // Defaults to 0 when the intent has no "category_id" extra, and that value is sent
        // unchanged to postHelpInfoList.
        category_id = getIntent().getIntExtra("category_id", 0);

        title = getIntent().getStringExtra("title");
        tv_common_title_name.setText(title);

        // Runs last because it also fires the first request, which reads the category_id set
        // above.
        initRclAdapter();
    }

    @Override
    public void initData() {
        super.initData();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_iv_back:
                finish();
                break;
        }
    }


    private void initRclAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rcl_view.setLayoutManager(linearLayoutManager);
        // The adapter is given dataAllList itself, so new rows reach it only through later addAll
        // calls on that list followed by notifyDataSetChanged.
        adapter = new MyHelpTypeRclAdapter(HelpCenterListActivity.this, dataAllList);
        rcl_view.setAdapter(adapter);
        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL);
        mDividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_recycleview_divider));
        rcl_view.addItemDecoration(mDividerItemDecoration);
        adapter.setOnItemClickListener(new MyHelpTypeRclAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // position indexes straight into dataAllList, the list the adapter was built on.
                toBrowserActivity(dataAllList.get(position).getLink());
            }
        });

        // The loading/error indicator sits in the adapter's footer, found inside this inflated
        // view rather than in the activity layout.
        View footView = LayoutInflater.from(this).inflate(R.layout.layout_empty, null);
        adapter.setFooterView(footView);
        // emptyLayout must be assigned before dataListRequest runs, since the request sets its
        // state at once.
        emptyLayout = footView.findViewById(R.id.error_layout);
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the error layout reruns the same request for the same category_id.
                dataListRequest();
            }
        });
        dataListRequest();


    }


    void toBrowserActivity(String url) {
        Intent intent = new Intent(this, BrowserActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", "帮助手册");
        startActivity(intent);
    }


    private void dataListRequest() {
        // Shows the loading state before the call, and each callback below replaces it with the
        // hidden or error state.
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);

        RetrofitClient.getInstance().postHelpInfoList(category_id, new BaseSubscriber<HttpResponse<List<HelpTypeInfo>>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                ToastUtil.shortToast(HelpCenterListActivity.this, e.message);

            }

            @Override
            public void onNext(HttpResponse<List<HelpTypeInfo>> httpResponse) {
                emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                Log.i("onNext", new Gson().toJson(httpResponse));

                // A code of "0" counts as success. Any other code shows the error layout, and a
                // tap on it retries.
                if (httpResponse.getCode().equals("0")) {

                    List<HelpTypeInfo> dataList = httpResponse.getData();
                    // Appends rather than replaces, so rows from an earlier successful call stay
                    // in the list.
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


    @Override
    protected int getLayoutId() {
        return R.layout.activity_help_center;
    }


}
