/*
 * Lists distribution credit entries, one row per DistriBean, showing the friend account, the pool
 * reward and the total with a leading plus. A title block appears above the first row only.
 */
package com.cyvetia.happycall.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvetia.happycall.R;
import com.cyvetia.happycall.model.bean.DistriBean;

import java.util.List;

public class DistriCreditsAdapter extends RecyclerView.Adapter<DistriCreditsAdapter.ViewHolder> {

    private List<DistriBean> datas;

    public DistriCreditsAdapter(List<DistriBean> datas) {
        this.datas = datas;
    }

    public void setDatas(List<DistriBean> datas) {
        this.datas = datas;

        notifyDataSetChanged();
    }

    // 在这里通过onCreateViewHolder()
    // 实现视图和ViewHolder的绑定
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_distri_credits, parent, false);
        // Views are looked up here and stored on the holder, because its constructor sets nothing.
        ViewHolder holder = new ViewHolder(view);
        holder.mTvAccount = view.findViewById(R.id.tv_account);
        holder.mTvReward = view.findViewById(R.id.tv_reward);
        holder.mTvTotalCredits = view.findViewById(R.id.tv_total_credits);
        holder.mLlTitle = view.findViewById(R.id.ll_title);
        return holder;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Set for every position, not just 0, because a recycled holder that once showed the title
        // must hide it again.
        holder.mLlTitle.setVisibility((position == 0) ? View.VISIBLE : View.GONE);
        DistriBean bean = datas.get(position);
        holder.mTvTotalCredits.setText("+"+bean.getTotalPoolPoints());
        // Appending "" builds a String, so setText never receives a bare int, which TextView would
        // read as a string resource id.
        holder.mTvReward.setText(bean.getPoolPoints()+"");
        holder.mTvAccount.setText(bean.getFriendSip()+"");
    }


    /*
     * getItemCount()是整个Adapter的关键，其方法返回值决定了要显示多少个元素
     */
    @Override
    public int getItemCount() {
        return datas != null ? datas.size() : 0;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvTotalCredits, mTvReward, mTvAccount;
        LinearLayout mLlTitle;
        public ViewHolder(View view) {
            super(view);


        }
    }
}
