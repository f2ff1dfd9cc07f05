/*
 * Lists repair categories fetched from the server in a RecyclerView. Tapping one opens
 * FaultTreatmentSubmitActivity with the device number and name taken from the starting intent,
 * plus the chosen category's id. A footer EmptyLayout shows the loading, error or hidden state of
 * the request, and tapping it sends the request again.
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
import com.galralin.cartwash.adapter.MyRepairTypeRclAdapter;
import com.galralin.cartwash.base.BaseActivity;
import com.galralin.cartwash.bean.RepairTypeInfo;
import com.galralin.cartwash.retrofitclient.BaseSubscriber;
import com.galralin.cartwash.retrofitclient.ExceptionHandle;
import com.galralin.cartwash.retrofitclient.HttpResponse;
import com.galralin.cartwash.retrofitclient.RetrofitClient;
import com.galralin.cartwash.utils.ToastUtil;
import com.galralin.cartwash.widget.empty.EmptyLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class FaultTreatmentActivity extends BaseActivity {


    TextView tv_common_title_name;
    RecyclerView rcl_view;
    private MyRepairTypeRclAdapter adapter;
    /**
     * The adapter is built over this same list, so each change must be followed by a notify call.
     */
    List<RepairTypeInfo> dataAllList = new ArrayList<>();
    private EmptyLayout emptyLayout;
    /**
     * Read from the starting intent; they are null if the extras are missing and are passed on
     * unchanged.
     */
    private String device_no, device_name;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fault_treatment;
    }

    @Override
    public void initView() {
        super.initView();
        tv_common_title_name.setText("故障处理");
        // Must be read before initRclAdapter, because the item click listener uses them.
        device_no = getIntent().getStringExtra("device_no");
        device_name = getIntent().getStringExtra("device_name");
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

    /**
     * emptyLayout must be found in the footer before the first dataListRequest, which sets its
     * state right away.
     */
    private void initRclAdapter() {
        rcl_view.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyRepairTypeRclAdapter(this, dataAllList);
        rcl_view.setAdapter(adapter);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_recycleview_divider));
        rcl_view.addItemDecoration(itemDecoration);
        adapter.setOnItemClickListener(new MyRepairTypeRclAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                Intent intent = new Intent(FaultTreatmentActivity.this, FaultTreatmentSubmitActivity.class);
                intent.putExtra("device_no", device_no);
                intent.putExtra("device_name", device_name);
                // The id is turned into a string, e.g. 7 becomes "7", and position indexes
                // dataAllList.
                intent.putExtra("category_id", dataAllList.get(position).getId()+"");
                startActivity(intent);
            }
        });
        View root = LayoutInflater.from(this).inflate(R.layout.layout_empty, null);
        // The empty-state footer sits in the adapter below the items.
        adapter.setFooterView(root);
        emptyLayout = root.findViewById(R.id.error_layout);
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the footer layout sends the request again.
                dataListRequest();

            }
        });
        dataListRequest();
    }

    private void dataListRequest() {
        // The loading state shows until a reply or an error arrives.
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        RetrofitClient.getInstance().postRepairTypeInfoList(new BaseSubscriber<HttpResponse<List<RepairTypeInfo>>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                ToastUtil.shortToast(FaultTreatmentActivity.this, e.message);
            }

            @Override
            public void onNext(HttpResponse<List<RepairTypeInfo>> response) {
                // The layout is hidden on every reply, then shown as an error again if the code is
                // not "0".
                emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                Log.i("onNext", new Gson().toJson(response));
                if (response.getCode().equals("0")) {
                    List<RepairTypeInfo> list = response.getData();
                    // New items are appended to those already listed.
                    dataAllList.addAll(list);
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
