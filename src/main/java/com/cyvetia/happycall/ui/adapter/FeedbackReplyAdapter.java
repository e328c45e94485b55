/*
 * Lists feedback questions with their replies and numbers each question by its position in the
 * list.
 */
package com.cyvetia.happycall.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvetia.happycall.R;
import com.cyvetia.happycall.model.bean.ReplyBean;

import java.util.List;

public class FeedbackReplyAdapter extends RecyclerView.Adapter<FeedbackReplyAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Held by reference; a null list gives an empty list through getItemCount.
     */
    private List<ReplyBean> datas;

    public FeedbackReplyAdapter(List<ReplyBean> datas, Context context) {
        this.datas = datas;
        mContext = context;
    }

    /**
     * Replaces the list and redraws every row.
     */
    public void setDatas(List<ReplyBean> datas) {
        this.datas = datas;

        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feedback_reply, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ReplyBean bean = datas.get(position);
        // The parentheses make position+1 add first, so position 0 shows "Q1:" followed by the
        // content. Without them, string concatenation would give "Q01:".
        holder.mTvQuestion.setText("Q" + (position+1) + ":" + bean.getContent());
        holder.mTvAnswer.setText("answer:" + bean.getReply());
    }


    @Override
    public int getItemCount() {
        return datas != null ? datas.size() : 0;
    }

    /**
     * Holds the question and answer text views found once at inflation.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvQuestion,mTvAnswer;

        public ViewHolder(View view) {
            super(view);
            mTvQuestion = view.findViewById(R.id.tv_question);
            mTvAnswer = view.findViewById(R.id.tv_answer);
        }
    }


}
