/*
 * Shows wallet records with title, time and a signed amount from `item_qianbao_record`. The sign
 * is chosen from `type` at bind time.
 */
package com.galralin.cartwash.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galralin.cartwash.R;
import com.galralin.cartwash.bean.MyQianbaoRecordInfo;

import java.util.List;

/**
 * Wallet records: what, when, and the amount, "+" for money in (type 1), "-" for money out.
 */
public class MyQianbaoRecordListRclAdapter extends FooterRclAdapter<MyQianbaoRecordInfo> {

    public MyQianbaoRecordListRclAdapter(Context context, List<MyQianbaoRecordInfo> dataAllList) {
        super(context, dataAllList);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_qianbao_record;
    }

    /**
     * `type` 1 gets "+", and every other value, 0 included, gets "-". For example, `type` 2 with
     * money "20.00" shows "-20.00". No space follows the sign, unlike the wash-order list.
     */
    @Override
    protected void bindItem(View itemView, MyQianbaoRecordInfo item, int position) {
        ((TextView) itemView.findViewById(R.id.tv_title)).setText(item.getTitle());
        ((TextView) itemView.findViewById(R.id.tv_add_time)).setText(item.getAdd_time());
        ((TextView) itemView.findViewById(R.id.tv_money)).setText((item.getType() == 1 ? "+" : "-") + item.getMoney());
    }
}
