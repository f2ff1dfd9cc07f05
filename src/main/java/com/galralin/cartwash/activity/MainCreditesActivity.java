/*
 * Runs the points-shop screen. On start it requests the shop list, shows the returned point
 * balance and fills an expandable list whose groups are all opened and cannot be collapsed. Each
 * item's button sends an exchange request with that item's id. On success the list is emptied and
 * the whole shop list is requested again, so the balance and items refresh. Header clicks reach
 * onViewClicked: back closes the screen, the rule label shows a toast and the right title opens
 * the points detail screen.
 */
package com.galralin.cartwash.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.galralin.cartwash.R;
import com.galralin.cartwash.adapter.MainCreditesAdapter;
import com.galralin.cartwash.base.BaseActivity;
import com.galralin.cartwash.bean.CreditesInfo;
import com.galralin.cartwash.retrofitclient.BaseSubscriber;
import com.galralin.cartwash.retrofitclient.ExceptionHandle;
import com.galralin.cartwash.retrofitclient.HttpResponse;
import com.galralin.cartwash.retrofitclient.RetrofitClient;
import com.galralin.cartwash.utils.ToastUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

//积分商城
public class MainCreditesActivity extends BaseActivity {
    /**
     * These view fields are package-private so MainCreditesActivity_ViewBinding can assign them,
     * and they must be set before initView calls setText or dataListRequest.
     */
    TextView tvCommonTitleName;
    TextView tvCommonTitleRight;
    ExpandableListView expandableList;
    TextView tvCreditesNumber;

    private MainCreditesAdapter adapter;
    /**
     * Backing list handed to each new adapter; the exchange path clears it in place before the
     * list is fetched again.
     */
    private List<CreditesInfo> dataAllList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_credites;
    }

    @Override
    public void initView() {
        super.initView();
        tvCommonTitleName.setText("积分商城");
        tvCommonTitleRight.setText("明细");

        // Runs once here; later reloads happen only after a successful exchange.
        dataListRequest();

    }

    private void dataListRequest() {
        // The dialog is hidden in both onError and onNext, so a finished request never leaves it
        // showing.
        showWaitDialog();
        RetrofitClient.getInstance().postCreditsShopList(new BaseSubscriber<HttpResponse<List<CreditesInfo>>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                hideWaitDialog();
                ToastUtil.shortToast(MainCreditesActivity.this, e.message);
            }

            @Override
            public void onNext(HttpResponse<List<CreditesInfo>> creditesInfoHttpResponse) {
                hideWaitDialog();
                Log.i("onNext", new Gson().toJson(creditesInfoHttpResponse.getData()));
                // Only code "0" updates the screen. Any other code shows the server's message.
                if (creditesInfoHttpResponse.getCode().equals("0")) {
                    tvCreditesNumber.setText(creditesInfoHttpResponse.getCreditesCount());
                    List<CreditesInfo> dataList = creditesInfoHttpResponse.getData();
                    // Appends rather than replaces, which is why the exchange path must clear
                    // dataAllList before calling dataListRequest again.
                    dataAllList.addAll(dataList);
                    //创建适配器，将数据传递给适配器
                    adapter = new MainCreditesAdapter(MainCreditesActivity.this, dataAllList);
                    //设置适配器
                    expandableList.setAdapter(adapter);
                    // A fresh adapter is built on every successful response, so the item-button
                    // listener is attached to each new one.
                    adapter.setOnItemClickListener(new MainCreditesAdapter.OnItemButClickListener() {
                        // The exchange request shows no wait dialog; an error or a non-zero code
                        // only shows a toast and leaves the list as it is.
                        @Override
                        public void onItemButClick(View view, int groupPosition, int childPosition, int creditesId) {
                            //兑换
                            RetrofitClient.getInstance().postCreditsOperate(creditesId, new BaseSubscriber<HttpResponse>() {
                                @Override
                                public void onError(ExceptionHandle.ResponeThrowable e) {
                                    ToastUtil.shortToast(MainCreditesActivity.this, e.message);
                                }

                                @Override
                                public void onNext(HttpResponse httpResponse) {
                                    Log.i("onNext", new Gson().toJson(httpResponse));
                                    if (httpResponse.getCode().equals("0")) {
                                        // Emptying the list and notifying first makes the screen
                                        // blank until the new response arrives; without the clear,
                                        // the next addAll would put every group in the list twice.
                                        dataAllList.clear();
                                        adapter.notifyDataSetChanged();
                                        dataListRequest();

                                        ToastUtil.shortToast(MainCreditesActivity.this, httpResponse.getMsg());
                                    } else {
                                        ToastUtil.shortToast(MainCreditesActivity.this, httpResponse.getMsg());
                                    }
                                }
                            });
                        }
                    });

                    //遍历所有分组，将其显示出来
                    for (int i = 0; i < dataAllList.size(); i++) {
                        // Opens every group, for example indices 0, 1 and 2 for three groups; the
                        // group click listener below keeps them open.
                        expandableList.expandGroup(i);
                    }
                    //给列表的分组设置点击事件，监听方法
                    expandableList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                        // Returning true consumes the tap, so the list's default expand or
                        // collapse toggle never runs.
                        @Override
                        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                            //返回true表示不可点击
                            return true;
                        }
                    });
                } else {
                    ToastUtil.shortToast(MainCreditesActivity.this, creditesInfoHttpResponse.getMsg());
                }
            }
        });
    }

    /**
     * Called by the binding's listeners for three ids only; any other id matches no case and does
     * nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.common_iv_back:
                finish();
                break;
            case R.id.rule_description:
                ToastUtil.shortToast(MainCreditesActivity.this, "规则说明");
                break;
            case R.id.tv_common_title_right:
                startActivity(new Intent(MainCreditesActivity.this, CreditesDetailsActivity.class));
                break;
        }
    }


}
