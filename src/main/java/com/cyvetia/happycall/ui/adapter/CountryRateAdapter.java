/*
 * Shows one row per country rate entry. Each entry is a list of strings read by index: the ISO
 * code at 0, the rate at 1 and the country name at 3, and the flag image is resolved from the ISO
 * code.
 */
package com.cyvetia.happycall.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvetia.happycall.R;
import com.cyvetia.happycall.util.Util;

import java.util.List;

public class CountryRateAdapter extends RecyclerView.Adapter<CountryRateAdapter.ViewHolder> {

    private Context mContext;
    /**
     * The outer list has one entry per row. Any non-empty inner list must hold at least four
     * strings, or the indexed reads in onBindViewHolder throw IndexOutOfBoundsException.
     */
    private List<List<String>> datas;

    private boolean isShow = true;

    public CountryRateAdapter(List<List<String>> datas, Context context) {
        this.datas = datas;
        mContext = context;
    }

    public void setDatas(List<List<String>> datas) {
        this.datas = datas;

        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_country_rate, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        List<String> list = datas.get(position);
        // An inner list that Util.listIsEmpty reports as empty leaves the row's views untouched.
        if (!Util.listIsEmpty(list)) {
            String iso = list.get(0);
            String rate = list.get(1);
            String rate2 = list.get(2);
            String countryName = list.get(3);

            holder.mTvRate.setText(rate);
            holder.mTvName.setText(countryName);
            int resIdByName = Util.getResIdByName(iso, mContext);
            holder.mIvCountry.setImageResource(resIdByName);

        }
    }


    @Override
    public int getItemCount() {
        return datas != null ? datas.size() : 0;
    }

    /**
     * Caches the flag image and the two text views for reuse across binds.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvCountry;
        TextView mTvRate, mTvName;

        public ViewHolder(View view) {
            super(view);
            mIvCountry = view.findViewById(R.id.iv_country);
            mTvRate = view.findViewById(R.id.tv_rate);
            mTvName = view.findViewById(R.id.tv_name);
        }
    }
}
