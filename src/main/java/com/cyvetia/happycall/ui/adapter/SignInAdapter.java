/*
 * Shows SignInBean time slots as item_sign_in rows with credits, an hour range and a background
 * colored by sign status. onCreateViewHolder sizes each row from App.screenWidth, onBindViewHolder
 * fills the text and picks the background, and setDatas swaps the list and redraws all rows.
 */
package com.cyvetia.happycall.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvetia.happycall.R;
import com.cyvetia.happycall.app.App;
import com.cyvetia.happycall.model.bean.SignInBean;
import com.cyvetia.happycall.util.Util;

import java.util.List;

public class SignInAdapter extends RecyclerView.Adapter<SignInAdapter.ViewHolder> {

    private List<SignInBean> datas;

    public SignInAdapter(List<SignInBean> datas) {
        this.datas = datas;
    }

    public void setDatas(List<SignInBean> datas){
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public SignInAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_sign_in, viewGroup, false);
        int screenWidth = App.screenWidth;
        // Width is half of App.screenWidth minus Util.dp2px of 20 for this context; with a screen
        // width of 1080 and a result of 60, each row is 480 wide. The inflated view's layout
        // params are changed in place, and when the list is empty the layout's own width is kept.
        if (datas.size()>0){
            ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
            layoutParams.width = screenWidth/2-Util.dp2px(viewGroup.getContext(),20);
        }
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull SignInAdapter.ViewHolder holder, int position) {
        SignInBean bean = datas.get(position);
        holder.tvCredits.setText(bean.getCredits()+"");
        // Start and end are hours: start 8 and end 9 read 8:00 - 9:59, so a slot covers whole
        // hours.
        holder.tvNum.setText(bean.getStartTime()+":00"+" - "+bean.getEndTime()+":59");

        String signStatus = bean.getSignStatus();
        // The four statuses are matched exactly and case-sensitively; an empty, null or unknown
        // status leaves the background as it was.
        if (!TextUtils.isEmpty(signStatus)){
            if (TextUtils.equals("Checked", signStatus)){
                holder.rlItem.setBackgroundResource(R.drawable.shape_oval_purple);
            }else if (TextUtils.equals("Missed", signStatus)){
                holder.rlItem.setBackgroundResource(R.drawable.shape_oval_gray);
            }else if (TextUtils.equals("Current", signStatus)){
                holder.rlItem.setBackgroundResource(R.drawable.shape_oval_yellow);
            }else if (TextUtils.equals("Not_yet", signStatus)){
                holder.rlItem.setBackgroundResource(R.drawable.shape_oval_blue);
            }
        }
    }

    @Override
    public int getItemCount() {
        return datas!=null?datas.size():0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvNum;
        TextView tvCredits;

        RelativeLayout rlItem;

        public ViewHolder(View itemView) {
            super(itemView);
            tvNum = itemView.findViewById(R.id.tv_num);
            tvCredits = itemView.findViewById(R.id.tv_credits);
            rlItem = itemView.findViewById(R.id.rl_item);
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
