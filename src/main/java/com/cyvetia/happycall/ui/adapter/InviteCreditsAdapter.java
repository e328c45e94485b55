/*
 * Shows DistriBean entries in a RecyclerView, one item_invite_credits row each, with the friend's
 * sip, the points that entry adds and the running total. onCreateViewHolder inflates a row, the
 * ViewHolder looks up its three text views once when built, and onBindViewHolder then only fills
 * them by position. setDatas swaps in a new list and redraws every row.
 */
package com.cyvetia.happycall.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvetia.happycall.R;
import com.cyvetia.happycall.model.bean.DistriBean;

import java.util.List;

public class InviteCreditsAdapter extends RecyclerView.Adapter<InviteCreditsAdapter.ViewHolder> {

    /**
     * Held by reference; a null list shows no rows instead of failing.
     */
    private List<DistriBean> datas;
    private Context mContext;

    public InviteCreditsAdapter(List<DistriBean> datas, Context mContext) {
        this.datas = datas;
        this.mContext = mContext;
    }

    public void setDatas(List<DistriBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public InviteCreditsAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_invite_credits, viewGroup, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull InviteCreditsAdapter.ViewHolder holder, int position) {
        DistriBean bean = datas.get(position);
        String friendSip = bean.getFriendSip();
        int poolPoints = bean.getPoolPoints();
        int totalPoolPoints = bean.getTotalPoolPoints();
        // Appending an empty string turns the sip into text; a null sip shows as the word null.
        holder.mTvUser.setText(friendSip + "");
        // Pool points get a plus sign and the word Credits, so 25 points shows as +25 Credits.
        holder.mTvPoolCredits.setText("+" + poolPoints + " Credits");
        holder.mTvTotalCredits.setText("Total Credits:" + totalPoolPoints);
    }

    @Override
    public int getItemCount() {
        return datas != null ? datas.size() : 0;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView mTvUser;
        TextView mTvPoolCredits;
        TextView mTvTotalCredits;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvUser = itemView.findViewById(R.id.tv_user);
            mTvPoolCredits = itemView.findViewById(R.id.tv_pool_credits);
            mTvTotalCredits = itemView.findViewById(R.id.tv_total_credits);
        }
    }
}
