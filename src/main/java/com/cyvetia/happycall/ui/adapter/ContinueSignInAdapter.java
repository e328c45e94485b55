/*
 * Lays out a row of sign-in day cells whose widths split the screen evenly. Each cell shows the
 * credits for that day and a status marker chosen from the bean's sign status string. Cell widths
 * are fixed when holders are created, so they use the list size current at that moment.
 */
package com.cyvetia.happycall.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvetia.happycall.R;
import com.cyvetia.happycall.app.App;
import com.cyvetia.happycall.model.bean.SignInBean;
import com.cyvetia.happycall.util.Util;

import java.util.List;

public class ContinueSignInAdapter extends RecyclerView.Adapter<ContinueSignInAdapter.ViewHolder> {

    private List<SignInBean> datas;

    public ContinueSignInAdapter(List<SignInBean> datas) {
        this.datas = datas;
    }

    public void setDatas(List<SignInBean> datas) {
        this.datas = datas;

        notifyDataSetChanged();
    }

    // 在这里通过onCreateViewHolder()
    // 实现视图和ViewHolder的绑定
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_continue_sign_in, parent, false);
        int screenWidth = App.screenWidth;
        // If App.screenWidth is 1080 and Util.dp2px gives 138 for 46, seven items each get 942 / 7
        // = 134 px, with integer division dropping any remainder. With no items, the inflated
        // width is kept.
        int width = screenWidth - Util.dp2px(parent.getContext(), 46.0F);
        if (datas.size() > 0) {
            view.getLayoutParams().width = width / datas.size();
        }
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SignInBean bean = datas.get(position);
        holder.tvCredits.setText("+" + bean.getCredits());

        String signStatus = bean.getSignStatus();
        // Cleared first because only status "0" writes text, and a recycled cell may still show an
        // earlier time.
        holder.tvNum.setText("");
        // Status "1" shows the check image, "-1" the nocheckin image, and "0" the bean's time on
        // the gray oval. An empty or any other value leaves the background unchanged.
        if (!TextUtils.isEmpty(signStatus)) {

            if ("1".equals(signStatus)) {
                holder.tvNum.setBackgroundResource(R.mipmap.check);
            } else if ("-1".equals(signStatus)) {
                holder.tvNum.setBackgroundResource(R.mipmap.nocheckin);
            } else if ("0".equals(signStatus)) {
                holder.tvNum.setText(bean.getTime());
                holder.tvNum.setBackgroundResource(R.drawable.shape_oval_gray);
            }
        }
    }


    /*
     * getItemCount()是整个Adapter的关键，其方法返回值决定了要显示多少个元素
     */
    @Override
    public int getItemCount() {
        return datas != null ? datas.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvNum;
        TextView tvCredits;

        public ViewHolder(View view) {
            super(view);
            tvNum = view.findViewById(R.id.tv_num);
            tvCredits = view.findViewById(R.id.tv_credits);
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
