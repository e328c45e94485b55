/*
 * Shows a ranking of RankBean entries as item_rank rows with account, invite count and total
 * points. The first three positions show the images rank1 to rank3 instead of a number, later
 * positions show position plus one, and only position 0 shows the ll_title header. Views are
 * looked up in onCreateViewHolder and kept on the holder, and setDatas swaps the list and redraws.
 */
package com.cyvetia.happycall.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvetia.happycall.R;
import com.cyvetia.happycall.model.bean.RankBean;

import java.util.List;

public class RankAdapter extends RecyclerView.Adapter<RankAdapter.ViewHolder> {

    private List<RankBean> datas;

    public RankAdapter(List<RankBean> datas) {
        this.datas = datas;
    }

    public void setDatas(List<RankBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public RankAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_rank, viewGroup, false);
        ViewHolder vh = new ViewHolder(v);
        vh.mLlTitle = v.findViewById(R.id.ll_title);
        vh.mTvRankNum = v.findViewById(R.id.tv_rank_num);
        vh.mTvAccount = v.findViewById(R.id.tv_account);
        vh.mTvCount = v.findViewById(R.id.tv_count);
        vh.mTvTotalCredits = v.findViewById(R.id.tv_total_credits);
        vh.mIvRank = v.findViewById(R.id.iv_rank);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull RankAdapter.ViewHolder holder, int position) {
        // Reset on every bind, because a recycled holder would otherwise keep the header from
        // position 0.
        if (position == 0) {
            holder.mLlTitle.setVisibility(View.VISIBLE);
        } else {
            holder.mLlTitle.setVisibility(View.GONE);
        }

        // Image and number are toggled together in both branches, so a recycled holder never shows
        // both; position 3 shows the text 4.
        if (position == 0 || position == 1 || position == 2) {
            holder.mIvRank.setVisibility(View.VISIBLE);
            holder.mTvRankNum.setVisibility(View.GONE);
            if (position == 0) {
                holder.mIvRank.setImageResource(R.mipmap.rank1);
            } else if (position == 1) {
                holder.mIvRank.setImageResource(R.mipmap.rank2);
            } else {
                holder.mIvRank.setImageResource(R.mipmap.rank3);
            }
        } else {
            holder.mIvRank.setVisibility(View.GONE);
            holder.mTvRankNum.setVisibility(View.VISIBLE);
            // String.valueOf is needed because setText with an int would look up a string resource
            // id.
            holder.mTvRankNum.setText(String.valueOf(position + 1));
        }
        // Rank comes from list order, not from any field of the bean.
        RankBean bean = datas.get(position);
        holder.mTvTotalCredits.setText("+" + bean.getTotalPoints());
        // Appending an empty string turns the count into text.
        holder.mTvCount.setText(bean.getInviteCount() + "");
        holder.mTvAccount.setText(bean.getSip() + "");
    }

    @Override
    public int getItemCount() {
        // Shows one row fewer than the list holds, so its last element (the user's own row, shown
        // in the summary) is never bound. A null or empty list gives 0 rows.
        return datas != null && !datas.isEmpty() ? datas.size()-1 : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout mLlTitle;

        TextView mTvRankNum;
        TextView mTvAccount;
        TextView mTvCount;
        TextView mTvTotalCredits;

        ImageView mIvRank;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
