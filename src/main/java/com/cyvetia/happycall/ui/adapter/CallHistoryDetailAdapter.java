/*
 * Fills the nested list inside a call-history row, where each item shows one record's full call
 * date-time and its conversation time prefixed with "Called ". The list is held by reference and
 * replaced as a whole through setDatas, and a null list shows no items.
 */
package com.cyvetia.happycall.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvetia.happycall.R;
import com.cyvetia.happycall.db.PhoneRecordBean;
import com.cyvetia.happycall.util.DateTimeUtil;

import java.util.List;

public class CallHistoryDetailAdapter extends RecyclerView.Adapter<CallHistoryDetailAdapter.ViewHolder> {

    private List<PhoneRecordBean> datas;

    public CallHistoryDetailAdapter(List<PhoneRecordBean> datas) {
        this.datas = datas;
    }

    /**
     * The list is not copied, so later changes to it appear only after another notify; this call
     * redraws every row.
     */
    public void setDatas(List<PhoneRecordBean> datas) {
        this.datas = datas;

        notifyDataSetChanged();
    }

    // 在这里通过onCreateViewHolder()
    // 实现视图和ViewHolder的绑定
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_call_history_detail, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // No bounds check is needed, because RecyclerView asks only for positions below
        // getItemCount.
        PhoneRecordBean bean = datas.get(position);
        holder.mTvCallTime.setText(DateTimeUtil.getDateTimeFull(bean.getCallTime()));
        holder.mTvConversationTime.setText("Called " + DateTimeUtil.getMSTime(bean.getConversationTime()));
    }

    /*
     * getItemCount()是整个Adapter的关键，其方法返回值决定了要显示多少个元素
     */
    @Override
    public int getItemCount() {
        return datas != null ? datas.size() : 0;
    }

    /**
     * Holds the two text views looked up once when the row layout is inflated.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvConversationTime;
        TextView mTvCallTime;

        public ViewHolder(View view) {
            super(view);
            mTvConversationTime = view.findViewById(R.id.tv_conversation_time);
            mTvCallTime = view.findViewById(R.id.tv_call_time);
        }
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onSignIn(int pos);
    }

}
