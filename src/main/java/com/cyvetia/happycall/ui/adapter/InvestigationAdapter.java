/*
 * Shows survey options as rows with a checkbox and text, and takes each row's checked state and
 * text color from its ContentBean. Clicks only report the row position to OnItemClickListener. The
 * adapter never changes a bean, so a row changes its look only after the caller updates its bean
 * and the row is rebound.
 */
package com.cyvetia.happycall.ui.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvetia.happycall.R;
import com.cyvetia.happycall.model.bean.ContentBean;

import java.util.List;

public class InvestigationAdapter extends RecyclerView.Adapter<InvestigationAdapter.ViewHolder> {

    private List<ContentBean> datas;

    public InvestigationAdapter(List<ContentBean> datas) {
        this.datas = datas;
    }

    public void setDatas(List<ContentBean> datas) {
        this.datas = datas;

        notifyDataSetChanged();
    }

    // 在这里通过onCreateViewHolder()
    // 实现视图和ViewHolder的绑定
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_investigation, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.mTvContent = view.findViewById(R.id.tv_content);
        holder.mCb = view.findViewById(R.id.cb);
        return holder;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ContentBean bean = datas.get(position);

        String content = bean.getContent();
        holder.mTvContent.setText(content);

        boolean checked = bean.isChecked();
        // The checkbox is set from the bean on every bind, overwriting any state left by a
        // previous row.
        holder.mCb.setChecked(checked);

        // Both branches set a color because a recycled row keeps the color of whatever it last
        // showed.
        if (checked) {
            holder.mTvContent.setTextColor(Color.parseColor("#ff698ef6"));
        } else {
            holder.mTvContent.setTextColor(Color.parseColor("#ffb5b5b5"));
        }

        // Reports only the position; with a null listener the tap does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(position);
                }
            }
        });


    }


    /*
     * getItemCount()是整个Adapter的关键，其方法返回值决定了要显示多少个元素
     */
    @Override
    public int getItemCount() {
        return datas != null ? datas.size() : 0;
    }


    /**
     * The fields are filled in onCreateViewHolder, not by this constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox mCb;
        TextView mTvContent;

        public ViewHolder(View view) {
            super(view);
        }
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(int pos);
    }
}
