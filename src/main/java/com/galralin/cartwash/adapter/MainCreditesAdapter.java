/*
 * Backs an ExpandableListView of credit groups, where each CreditesInfo is a group and its
 * getItems list supplies the child rows. Group rows show a title. Child rows show a title, a
 * reward detail, an image and an action button whose label, color and enabled state depend on the
 * item's type and isHave values. A tap on an enabled button goes to the OnItemButClickListener
 * registered through setOnItemClickListener. For type 1 the tap is forwarded directly; for type 2
 * it is forwarded after a confirmation dialog. Either way the callback receives the group and
 * child positions and the item id.
 */
package com.galralin.cartwash.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galralin.cartwash.R;
import com.galralin.cartwash.bean.CreditesInfo;
import com.bumptech.glide.Glide;

import java.util.List;

public class MainCreditesAdapter extends BaseExpandableListAdapter {
    private Context context;

    private List<CreditesInfo> dataAllList;
    public MainCreditesAdapter(Context context, List<CreditesInfo> dataAllList) {
        this.dataAllList=dataAllList;
        this.context=context;
    }
    @Override
    public int getGroupCount() {
        return dataAllList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group must have a non-null item list, since its size is read directly.
        return dataAllList.get(groupPosition).getItems().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return dataAllList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return dataAllList.get(groupPosition).getItems().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // A child id is only the child position, so the same id repeats in every group;
        // hasStableIds returns false to match.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder = null;
        // A new row is inflated on every call and convertView is replaced, so nothing from an
        // earlier row carries over; the holder only groups the looked-up view locally.
        convertView = LayoutInflater.from(context).inflate(R.layout.item_credites_title,null,false);
        holder = new GroupViewHolder();
        holder.tvTitle = convertView.findViewById(R.id.tv_title);
        holder.tvTitle.setText(dataAllList.get(groupPosition).getTitle());
        return convertView;
    }
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder = null;
        // Because each child row is inflated fresh, a button disabled for one item never needs
        // re-enabling when the row shows another item.
        convertView = LayoutInflater.from(context).inflate(R.layout.item_credites_content,null,false);
        holder = new ChildViewHolder();
        holder.tvTitle = convertView.findViewById(R.id.tv_title);
        holder.tvRewardsCredits = convertView.findViewById(R.id.tv_rewards_credits);
        holder.butGet = convertView.findViewById(R.id.but_get);
        holder.imImgUrl= convertView.findViewById(R.id.im_imgurl);
        holder.tvTitle.setText(dataAllList.get(groupPosition).getItems().get(childPosition).getTitle());
        holder.tvRewardsCredits.setText(dataAllList.get(groupPosition).getItems().get(childPosition).getDetaile());
        // type selects the action kind (1 or 2) and isHave the item's state; together they choose
        // the button's label, background and click behavior below.
        int type=dataAllList.get(groupPosition).getItems().get(childPosition).getType();
        int isHave=dataAllList.get(groupPosition).getItems().get(childPosition).getIsHave();
        // itemId is final so the click listeners created below can capture it and pass it to the
        // callback.
        final int itemId=dataAllList.get(groupPosition).getItems().get(childPosition).getId();
        String imageUrl=dataAllList.get(groupPosition).getItems().get(childPosition).getImageUrl();
        Glide.with(context).load(imageUrl).into(holder.imImgUrl);
        // Types other than 1 and 2, and isHave values other than 0, 1 and 2, leave the button with
        // the layout's own text and state.
        switch (type){
            case 1:
                switch (isHave){
                    // State 0 is the only one that installs a click listener; the button listener
                    // must be registered by then, since it is called without a null check.
                    case 0:
                        holder.butGet.setText("领取任务");
                        holder.butGet.setBackgroundResource(R.color.pale_yellow);
                        holder.butGet.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mOnItemButClickListener.onItemButClick(v,groupPosition,childPosition,itemId);
                            }
                        });
                        break;
                    // States 1 and 2 gray out and disable the button, so the item cannot be
                    // claimed again from this row.
                    case 1:
                        holder.butGet.setText("已领取");
                        holder.butGet.setBackgroundResource(R.color.gray);
                        holder.butGet.setEnabled(false);
                        break;
                    case 2:
                        holder.butGet.setText("已完成");
                        holder.butGet.setBackgroundResource(R.color.gray);
                        holder.butGet.setEnabled(false);
                        break;
                }
                break;
            case 2:
                switch (isHave){
                    case 0:
                        holder.butGet.setText("兑换");
                        holder.butGet.setBackgroundResource(R.color.lightblue);
                        // For type 2 a tap opens a confirmation dialog naming the item; only the
                        // positive button forwards the tapped view, the positions and the id,
                        // while the negative button just dismisses the dialog.
                        holder.butGet.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(final View v) {
                                new AlertDialog.Builder(context)
                                        .setTitle("提示!")
                                        .setMessage("确定要兑换"+dataAllList.get(groupPosition).getItems().get(childPosition).getTitle()+"么?")
                                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                dialogInterface.dismiss();
                                            }
                                        })
                                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                mOnItemButClickListener.onItemButClick(v,groupPosition,childPosition,itemId);
                                            }
                                        }).create().show();
                            }
                        });
                        break;
                    case 1:
                        holder.butGet.setText("已兑换");
                        holder.butGet.setBackgroundResource(R.color.gray);
                        holder.butGet.setEnabled(false);
                        break;
                    case 2:
                        holder.butGet.setText("已完成");
                        holder.butGet.setBackgroundResource(R.color.gray);
                        holder.butGet.setEnabled(false);
                        break;
                }
                break;
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows cannot be selected as list items; all interaction goes through each row's
        // button.
        return false;
    }
    /**
     * Holders are created in getGroupView and getChildView only to group the views looked up
     * there.
     */
    public class GroupViewHolder{
        TextView tvTitle;
    }
    public class ChildViewHolder{
        TextView tvTitle;
        TextView tvRewardsCredits;
        Button butGet;
        ImageView imImgUrl;

    }
    private OnItemButClickListener mOnItemButClickListener;
    public void setOnItemClickListener(OnItemButClickListener mOnItemButClickListener) {
        this.mOnItemButClickListener=mOnItemButClickListener;
    }

    /**
     * id is the item's getId value, while the two positions locate the item in the adapter's list.
     */
    public interface OnItemButClickListener {
        void onItemButClick(View view, int groupPosition,int childPosition,int id);
    }
}
