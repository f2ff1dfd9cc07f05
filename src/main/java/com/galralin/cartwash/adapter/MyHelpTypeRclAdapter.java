/*
 * Lists help categories, or the articles of one category, showing only each title. The same
 * adapter serves both lists, because both are read as `HelpTypeInfo`.
 */
package com.galralin.cartwash.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galralin.cartwash.R;
import com.galralin.cartwash.bean.HelpTypeInfo;

import java.util.List;

/**
 * Help categories, and the articles of one category: a title a row.
 */
public class MyHelpTypeRclAdapter extends FooterRclAdapter<HelpTypeInfo> {

    /**
     * The list is kept by the base class as `dataAllList`.
     */
    public MyHelpTypeRclAdapter(Context context, List<HelpTypeInfo> dataAllList) {
        super(context, dataAllList);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_help_type;
    }

    /**
     * Only the title is bound. The id and link stay on the item for whoever handles the tap.
     */
    @Override
    protected void bindItem(View itemView, HelpTypeInfo item, int position) {
        ((TextView) itemView.findViewById(R.id.tv_title)).setText(item.getTitle());
    }
}
