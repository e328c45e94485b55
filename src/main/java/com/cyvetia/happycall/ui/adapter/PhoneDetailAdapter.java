/*
 * Shows call records, one item_call_history_detail row per PhoneRecordBean, each with the call's
 * date and time and its length. Both values are formatted by DateTimeUtil in onBindViewHolder, the
 * ViewHolder looks up its two text views when built, and setDatas swaps the list and redraws all
 * rows.
 */
package com.cyvetia.happycall.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvetia.happycall.R;
import com.cyvetia.happycall.db.PhoneRecordBean;
import com.cyvetia.happycall.util.DateTimeUtil;

import java.util.List;

public class PhoneDetailAdapter extends RecyclerView.Adapter<PhoneDetailAdapter.ViewHolder> {

    /**
     * Kept by reference; a null list shows no rows.
     */
    private List<PhoneRecordBean> datas;

    public PhoneDetailAdapter(List<PhoneRecordBean> datas) {
        this.datas = datas;
    }

    public void setDatas(List<PhoneRecordBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public PhoneDetailAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_call_history_detail, viewGroup, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull PhoneDetailAdapter.ViewHolder holder, int position) {
        PhoneRecordBean bean = datas.get(position);
        // Call time goes through getDateTimeFull and conversation time through getMSTime, so each
        // field keeps its own format, and the length is shown after the word Called.
        holder.mTvCallTime.setText(DateTimeUtil.getDateTimeFull(bean.getCallTime()));
        holder.mTvConversationTime.setText("Called " + DateTimeUtil.getMSTime(bean.getConversationTime()));
    }

    @Override
    public int getItemCount() {
        return datas != null ? datas.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView mTvCallTime;
        TextView mTvConversationTime;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvConversationTime = itemView.findViewById(R.id.tv_conversation_time);
            mTvCallTime = itemView.findViewById(R.id.tv_call_time);
        }
    }

    //define interface
    public interface OnItemClickListener {
        void onSignIn(int position);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }
}
