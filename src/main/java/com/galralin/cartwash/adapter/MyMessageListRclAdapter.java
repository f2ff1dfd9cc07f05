/*
 * Shows the user's messages: title, text and time from `item_my_message`, plus an unread dot whose
 * visibility is set again on every bind.
 */
package com.galralin.cartwash.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galralin.cartwash.R;
import com.galralin.cartwash.bean.MyMessageInfo;

import java.util.List;

/**
 * My messages: title, text and time a row; a red dot until the message is read.
 */
public class MyMessageListRclAdapter extends FooterRclAdapter<MyMessageInfo> {

    public MyMessageListRclAdapter(Context context, List<MyMessageInfo> dataAllList) {
        super(context, dataAllList);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_my_message;
    }

    @Override
    protected void bindItem(View itemView, MyMessageInfo item, int position) {
        ((TextView) itemView.findViewById(R.id.tv_title)).setText(item.getTitle());
        ((TextView) itemView.findViewById(R.id.tv_content)).setText(item.getContent());
        ((TextView) itemView.findViewById(R.id.tv_time)).setText(item.getAdd_time());
        // Only `is_read` == 1 hides the dot; 0 or any other value shows it. A caller that sets the
        // item's `is_read` to 1 and notifies the adapter makes the dot go away.
        itemView.findViewById(R.id.iv_unread).setVisibility(item.getIs_read() == 1 ? View.GONE : View.VISIBLE);
    }
}
