/*
 * Shows a list of credit-detail records in a RecyclerView, with an optional header view above them
 * and an optional footer view below them. getItemCount adds one slot for each extra view that is
 * set. getItemViewType marks position 0 as the header and the last position as the footer.
 * onCreateViewHolder hands the stored header or footer view to a holder instead of inflating a
 * row. onBindViewHolder fills only normal rows, shifting the list index back by one when a header
 * exists, and reports clicks with that shifted index.
 */
package com.galralin.cartwash.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galralin.cartwash.R;
import com.galralin.cartwash.bean.CreditesDetailsInfo;
import com.bumptech.glide.Glide;

import java.util.List;

public class CreditesDetailsAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    Context context;

    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder; record rows
     * use TYPE_NORMAL.
     */
    public static final int TYPE_HEADER = 0;

    public static final int TYPE_FOOTER = 1;

    public static final int TYPE_NORMAL = 2;

    List<CreditesDetailsInfo> dataAllList;

    /**
     * Null means there is no header slot; when set, each record's list index is one lower than its
     * adapter position.
     */
    private View mHeaderView;//头视图

    private View mFooterView;//底部视图

    public CreditesDetailsAdapter(Context context, List<CreditesDetailsInfo> dataAllList) {
        this.context = context;
        this.dataAllList = dataAllList;
    }

    public View getHeaderView() {
        return mHeaderView;
    }
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // The header always takes position 0, so inserting there moves every existing row down by
        // one.
        notifyItemInserted(0);
    }
    public View getFooterView() {
        return mFooterView;
    }
    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // getItemCount already counts the new footer, so its slot is the last one; e.g. 3 records
        // with header and footer give a count of 5 and an insertion at 4.
        notifyItemInserted(getItemCount() - 1);
    }

    private OnRecyclerItemClickListener mOnItemClickListener;
    public void setOnItemClickListener(OnRecyclerItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The stored header or footer view becomes the holder's item view; if that view is null,
        // the call falls through to inflating a normal row.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new ListHolder(mHeaderView);
        }

        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new ListHolder(mFooterView);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_credites_details_list, parent, false);
        return new ListHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Header and footer slots return without binding, so they show whatever the caller put
        // into those views.
        if (getItemViewType(position) == TYPE_NORMAL) {
            if (holder instanceof ListHolder) {
                CreditesDetailsInfo info = null;
                // With a header, adapter position 1 maps to record 0, so the index is shifted back
                // by one.
                if (mHeaderView != null) {
                    info = dataAllList.get(position - 1);
                } else {
                    info = dataAllList.get(position);
                }
                String imageUrl = info.getImageUrl();
                Glide.with(context).load(imageUrl).into(((ListHolder)holder).imImgUrl);
                ((ListHolder)holder).tv_title.setText(info.getTitle());
                ((ListHolder)holder).tv_time.setText(info.getAdd_time());
                // Type 1 shows the value with a plus sign and type 2 with a minus sign; any other
                // type sets no text on this view.
                switch(info.getType()){
                    case 1:
                        ((ListHolder)holder).tv_credites_number.setText("+"+info.getValue()+"积分");
                        break;
                    case 2:
                        ((ListHolder)holder).tv_credites_number.setText("-"+info.getValue()+"积分");
                        break;
                }
                // A click handler is attached only if a listener was set before the row was bound,
                // and it reports the record index rather than the adapter position.
                if (mOnItemClickListener != null) {
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(mHeaderView!=null){
                                mOnItemClickListener.onItemClick(v,position-1);
                            }else{
                                mOnItemClickListener.onItemClick(v,position);
                            }
                        }
                    });
                }
            }
            return;
        } else if (getItemViewType(position) == TYPE_HEADER) {
            return;
        } else {
            return;
        }


    }

    @Override
    public int getItemViewType(int position) {

        // With neither extra view, every position is a normal row; otherwise the checks below give
        // position 0 to the header and the last position to the footer.
        if (mHeaderView == null && mFooterView == null) {
            return TYPE_NORMAL;
        }
        if (mHeaderView != null && position == 0) {

            return TYPE_HEADER;
        }

        if (mFooterView != null && position == getItemCount() - 1) {

            return TYPE_FOOTER;
        }

        if (mFooterView != null && mHeaderView != null) {
            if (position == 0) {

                return TYPE_HEADER;
            }

            if (position == getItemCount() - 1) {

                return TYPE_FOOTER;
            }

        }
        return TYPE_NORMAL;
    }
    @Override
    public int getItemCount() {
        // For example, 5 records give a count of 5, a count of 6 with one extra view, and a count
        // of 7 with both.
        if (mHeaderView == null && mFooterView == null) return dataAllList.size();
        if (mHeaderView == null && mFooterView != null) return dataAllList.size() + 1;
        if (mHeaderView != null && mFooterView == null) return dataAllList.size() + 1;

        return dataAllList.size() + 2;
    }

    class ListHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_time;
        TextView tv_credites_number;
        ImageView imImgUrl;
        public ListHolder(View itemView) {
            super(itemView);
            // Header and footer views are matched by reference and lack the row layout's ids, so
            // the lookups are skipped and the fields stay null.
            if (itemView == mHeaderView) return;

            if (itemView == mFooterView) return;

            tv_title = itemView.findViewById(R.id.tv_title);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_credites_number = itemView.findViewById(R.id.tv_credites_number);
            imImgUrl = itemView.findViewById(R.id.im_imgurl);

        }
    }

    /**
     * Callback for taps on record rows; position is the index into the data list.
     */
    public interface OnRecyclerItemClickListener {
        public void onItemClick(View view, int position);
    }

}
