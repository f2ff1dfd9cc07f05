/*
 * Shows the user's month cards, one `MonthCardInfo` a row from `item_month_card`. The remaining
 * days and the price are formatted here, and the other fields are shown as given.
 */
package com.galralin.cartwash.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galralin.cartwash.R;
import com.galralin.cartwash.bean.MonthCardInfo;

import java.util.List;

/**
 * Month cards: station and card, plate, days left, end date, price.
 */
public class MyMonthCardRecordListRclAdapter extends FooterRclAdapter<MonthCardInfo> {

    public MyMonthCardRecordListRclAdapter(Context context, List<MonthCardInfo> dataAllList) {
        super(context, dataAllList);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_month_card;
    }

    /**
     * A card with `day` 5 shows "剩余 5 天"; 0 or a negative number shows "已过期". The price gets a
     * leading "¥", for example "30" shows as "¥30".
     */
    @Override
    protected void bindItem(View itemView, MonthCardInfo item, int position) {
        ((TextView) itemView.findViewById(R.id.tv_title)).setText(item.getTitle());
        ((TextView) itemView.findViewById(R.id.tv_car_no)).setText(item.getCar_no());
        ((TextView) itemView.findViewById(R.id.tv_remaining_days)).setText(item.getDay() > 0 ? "剩余 " + item.getDay() + " 天" : "已过期");
        ((TextView) itemView.findViewById(R.id.tv_effective_date)).setText("有效期至 " + item.getEnd_time());
        ((TextView) itemView.findViewById(R.id.tv_money)).setText("¥" + item.getMoney());
    }
}
