/*
 * Shows four sign status labels, each with a colored oval, taken from the status array rather than
 * from any data list. Each row is one quarter of App.screenWidth wide, so together the rows span
 * the screen width, and each position gets its own oval drawable.
 */
package com.cyvetia.happycall.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvetia.happycall.R;
import com.cyvetia.happycall.app.App;

public class SignStatusAdapter extends RecyclerView.Adapter<SignStatusAdapter.ViewHolder> {

    /**
     * Its order must match the oval chosen by position in onBindViewHolder, and its length sets
     * both the row count and each row's width.
     */
    private String[] status = new String[]{"Checked","Missed","Current","Not yet"};

    @Override
    public SignStatusAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_sign_status, viewGroup, false);
        int screenWidth = App.screenWidth;
        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        // Integer division: a width of 1080 gives 270 per row, and 1081 also gives 270.
        layoutParams.width = screenWidth/status.length;
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull SignStatusAdapter.ViewHolder holder, int position) {
        holder.tvStatus.setText(status[position]);
        // Position 0 uses a gradient oval, while the others use solid shapes.
        if (position == 0){
            holder.ivStatus.setBackgroundResource(R.drawable.gradient_shape_oval);
        }else if (position == 1){
            holder.ivStatus.setBackgroundResource(R.drawable.shape_oval_gray);
        }else if (position == 2){
            holder.ivStatus.setBackgroundResource(R.drawable.shape_oval_yellow);
        }else if (position == 3){
            holder.ivStatus.setBackgroundResource(R.drawable.shape_oval_blue);
        }
    }

    @Override
    public int getItemCount() {
        return status.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivStatus;
        TextView tvStatus;

        public ViewHolder(View itemView) {
            super(itemView);
            ivStatus = itemView.findViewById(R.id.iv_status);
            tvStatus = itemView.findViewById(R.id.tv_status);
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
