/*
 * Lists RateBean reward levels, one item_level row each, with the level number taken from the row
 * position rather than from the bean. setDatas replaces the list and redraws all rows.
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
import com.cyvetia.happycall.model.bean.RateBean;

import java.util.List;

public class LevelAdapter extends RecyclerView.Adapter<LevelAdapter.ViewHolder> {

    private Context mContext;
    /**
     * The order of this list sets the level numbers; a null list gives no rows.
     */
    private List<RateBean> datas;

    public LevelAdapter(List<RateBean> datas, Context mContext) {
        this.datas = datas;
        this.mContext = mContext;
    }

    public void setDatas(List<RateBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public LevelAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_level, viewGroup, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull LevelAdapter.ViewHolder holder, int position) {
        RateBean bean = datas.get(position);
        float rate = bean.getRate();
        int count = bean.getCount();
        // Level is position plus one, and the rate is multiplied by 100 then cast to int, which
        // truncates: position 0 with count 5 and rate 0.155 reads Lv 1: ≥ 5 users are invited. 15%
        // will be rewarded to you.
        holder.mTvLevel.setText("Lv " + (position + 1) + ": ≥ " + count + " users are invited. " + (int) (rate * 100) + "% will be rewarded to you.");
    }

    @Override
    public int getItemCount() {
        return datas != null ? datas.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView mTvLevel;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvLevel = itemView.findViewById(R.id.tv_level);
        }
    }
}
