/*
 * Shows the users found by a phone search: avatar, nickname and mobile from `item_search_result`.
 * The avatar goes through `ImageLoaderUtil`; the other fields are plain text.
 */
package com.galralin.cartwash.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galralin.cartwash.R;
import com.galralin.cartwash.bean.SearchResultInfo;
import com.galralin.cartwash.utils.ImageLoaderUtil;

import java.util.List;

/**
 * Users found by phone number: avatar, nickname, mobile.
 */
public class MySearchResultListRclAdapter extends FooterRclAdapter<SearchResultInfo> {

    public MySearchResultListRclAdapter(Context context, List<SearchResultInfo> dataAllList) {
        super(context, dataAllList);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_search_result;
    }

    @Override
    protected void bindItem(View itemView, SearchResultInfo item, int position) {
        // The avatar URL is handed to `ImageLoaderUtil` with the user-photo display options, using
        // the base class's `context`. The image view is passed in on every bind, so a reused row
        // gets its picture replaced.
        ImageLoaderUtil.displayImage(context, (ImageView) itemView.findViewById(R.id.iv_user_image), item.getUser_avatar(),
                ImageLoaderUtil.getPhotoUserImageOption());
        ((TextView) itemView.findViewById(R.id.tv_nickname)).setText(item.getUser_nickname());
        ((TextView) itemView.findViewById(R.id.tv_mobile)).setText(item.getMobile());
    }
}
