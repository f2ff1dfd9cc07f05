/*
 * Lists fault categories for a repair report, one title a row from `item_repair_type`.
 */
package com.galralin.cartwash.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galralin.cartwash.R;
import com.galralin.cartwash.bean.RepairTypeInfo;

import java.util.List;

/**
 * Fault categories: a title a row.
 */
public class MyRepairTypeRclAdapter extends FooterRclAdapter<RepairTypeInfo> {

    /**
     * The list is kept by the base class as `dataAllList`.
     */
    public MyRepairTypeRclAdapter(Context context, List<RepairTypeInfo> dataAllList) {
        super(context, dataAllList);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_repair_type;
    }

    /**
     * Only the title is shown; the rest of the item stays for the tap handler.
     */
    @Override
    protected void bindItem(View itemView, RepairTypeInfo item, int position) {
        ((TextView) itemView.findViewById(R.id.tv_title)).setText(item.getTitle());
    }
}
