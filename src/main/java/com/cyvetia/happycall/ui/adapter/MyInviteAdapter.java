/*
 * Lists RankBean entries for the user's invitations as item_my_invite rows showing account, invite
 * time and points. Views are looked up in onCreateViewHolder and stored on the holder, whose
 * constructor does no lookups, so holders only work when made through that method. Only the first
 * row also shows the ll_title header, and setDatas swaps the list and redraws.
 */
package com.cyvetia.happycall.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvetia.happycall.R;
import com.cyvetia.happycall.model.bean.RankBean;

import java.util.List;

public class MyInviteAdapter extends RecyclerView.Adapter<MyInviteAdapter.ViewHolder> {

    private List<RankBean> datas;

    public MyInviteAdapter(List<RankBean> datas) {
        this.datas = datas;
    }

    public void setDatas(List<RankBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public MyInviteAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_my_invite, viewGroup, false);
        ViewHolder vh = new ViewHolder(v);
        vh.mTvAccount = v.findViewById(R.id.tv_account);
        vh.mTvInviteTime = v.findViewById(R.id.tv_invite_time);
        vh.mTvTotalCredits = v.findViewById(R.id.tv_total_credits);
        vh.mLlTitle = v.findViewById(R.id.ll_title);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull MyInviteAdapter.ViewHolder holder, int position) {
        // Holders are recycled, so the header must be hidden again for every other position;
        // otherwise a row reused from position 0 would keep showing it.
        if (position == 0) {
            holder.mLlTitle.setVisibility(View.VISIBLE);
        } else {
            holder.mLlTitle.setVisibility(View.GONE);
        }
        RankBean bean = datas.get(position);
        holder.mTvTotalCredits.setText("+" + bean.getPoints());
        // Appending an empty string turns the value into text whatever its type.
        holder.mTvInviteTime.setText(bean.getInviteTime() + "");
        holder.mTvAccount.setText(bean.getSip() + "");
    }

    @Override
    public int getItemCount() {
        return datas != null ? datas.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView mTvAccount;
        TextView mTvInviteTime;
        TextView mTvTotalCredits;

        LinearLayout mLlTitle;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
