/*
 * Shows refund requests from `item_refund_record`: the amount with a label, the state text from
 * the server, the bank and account joined on one line, and the date.
 */
package com.galralin.cartwash.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galralin.cartwash.R;
import com.galralin.cartwash.bean.RefundMoneyInfo;

import java.util.List;

/**
 * Refund requests: amount and state, the bank card it goes to, the date.
 */
public class MyRefundRecordListRclAdapter extends FooterRclAdapter<RefundMoneyInfo> {

    public MyRefundRecordListRclAdapter(Context context, List<RefundMoneyInfo> dataAllList) {
        super(context, dataAllList);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_refund_record;
    }

    /**
     * Bank and account are joined by string concatenation, so a missing bank shows the word "null"
     * before the account number.
     */
    @Override
    protected void bindItem(View itemView, RefundMoneyInfo item, int position) {
        ((TextView) itemView.findViewById(R.id.tv_money)).setText("退款金额：¥" + item.getMoney());
        ((TextView) itemView.findViewById(R.id.tv_status)).setText(item.getStatusshow());
        ((TextView) itemView.findViewById(R.id.tv_account)).setText(item.getBank() + " " + item.getAccount());
        ((TextView) itemView.findViewById(R.id.tv_add_time)).setText(item.getAdd_time());
    }
}
