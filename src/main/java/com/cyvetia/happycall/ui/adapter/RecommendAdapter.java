/*
 * Shows CountryBean entries as item_recommend rows, each with the country name from getEn. The one
 * text view is looked up in onCreateViewHolder and stored on the holder, and setDatas swaps the
 * list and redraws all rows.
 */
package com.cyvetia.happycall.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvetia.happycall.R;
import com.cyvetia.happycall.model.bean.CountryBean;

import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.ViewHolder> {

    /**
     * Kept by reference, so changes the caller makes to it show only after setDatas or another
     * notify call.
     */
    private List<CountryBean> datas;

    public RecommendAdapter(List<CountryBean> datas) {
        this.datas = datas;
    }

    public void setDatas(List<CountryBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public RecommendAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_recommend, viewGroup, false);
        ViewHolder vh = new ViewHolder(v);
        vh.mTvCountryName = v.findViewById(R.id.tv_country_name);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull RecommendAdapter.ViewHolder holder, int position) {

        CountryBean bean = datas.get(position);
        // Only the getEn value is shown; no other field of the bean is read.
        holder.mTvCountryName.setText(bean.getEn());
    }

    @Override
    public int getItemCount() {
        // One row per country. A null list gives 0 rows.
        return datas != null ? datas.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvCountryName;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
