/*
 * Binds call-history rows. Each row shows a record's number, flag, country name, call time and
 * conversation time, and hosts a nested RecyclerView that CallHistoryDetailAdapter fills with the
 * records the database returns for that row's uuid and phone. Tapping a row opens
 * PhoneDetailActivty with the record's identifying fields. Delete and call taps go to the
 * OnClickListener set by the owner. The list is held by reference and replaced as a whole through
 * setDatas.
 */
package com.cyvetia.happycall.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvetia.happycall.R;
import com.cyvetia.happycall.app.App;
import com.cyvetia.happycall.db.PhoneRecordBean;
import com.cyvetia.happycall.ui.act.PhoneDetailActivty;
import com.cyvetia.happycall.util.DateTimeUtil;
import com.cyvetia.happycall.util.Util;

import java.util.ArrayList;
import java.util.List;

public class CallHistoryAdapter extends RecyclerView.Adapter<CallHistoryAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Held by reference, not copied; a null list is allowed and gives zero rows through
     * getItemCount.
     */
    private List<PhoneRecordBean> datas;

    private boolean isShow = true;

    public CallHistoryAdapter(List<PhoneRecordBean> datas, Context context) {
        this.datas = datas;
        mContext = context;
    }

    /**
     * Swaps the whole list and redraws every row, since notifyDataSetChanged carries no per-item
     * change information.
     */
    public void setDatas(List<PhoneRecordBean> datas) {
        this.datas = datas;

        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_call_history, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Runs on every bind, including rebinds of recycled holders, so every view below is reset
        // from this bean.
        PhoneRecordBean bean = datas.get(position);

        // Joins the country code and the number, e.g. code 1 and number 2025550100 become "+1
        // 2025550100".
        holder.mTvPhoneNum.setText("+" + bean.getCountryCode() + " " + bean.getPhone());
        String iso = bean.getIso();
        int resIdByName = Util.getResIdByName(iso, mContext);
        holder.mIvCountry.setImageResource(resIdByName);
        holder.mTvCountryName.setText(bean.getCountryName());
        // Shows the full call date-time and the formatted conversation time, separated by four
        // spaces.
        holder.tv_des.setText(DateTimeUtil.getDateTimeFull(bean.getCallTime()) + "    " + DateTimeUtil.getMSTime(bean.getConversationTime()));
        List<PhoneRecordBean> list = new ArrayList<>();
        String uuid = bean.getUuid();
        String phone = bean.getPhone();

        // Queries the database on every bind for all records that share this row's uuid and phone,
        // and each bind builds a fresh layout manager and detail adapter from the result.
        List<PhoneRecordBean> phoneRecordB = App.getAppComponent()
                .dbHelper().getPhoneRecordByPhone(uuid, phone);
        // A non-empty result sets the nested list's layout manager and adapter; an empty one
        // clears the adapter a recycled row may still hold.
        if (!Util.listIsEmpty(phoneRecordB)) {
            holder.mRvCallHistoryDetail
                    .setLayoutManager(new LinearLayoutManager(mContext));
            CallHistoryDetailAdapter adapter = new CallHistoryDetailAdapter(phoneRecordB);
            holder.mRvCallHistoryDetail.setAdapter(adapter);
        } else {
            holder.mRvCallHistoryDetail.setAdapter(null);
        }

        // Passes countryCode, phone, countryName and uuid as extras, read from the list at this
        // row's position.
        holder.itemView.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, PhoneDetailActivty.class);
            intent.putExtra("countryCode", datas.get(position).getCountryCode());
            intent.putExtra("phone", datas.get(position).getPhone());
            intent.putExtra("countryName", datas.get(position).getCountryName());
            intent.putExtra("uuid", datas.get(position).getUuid());
            intent.putExtra("countryName", datas.get(position).getCountryName());
            mContext.startActivity(intent);
        });

        // Reports only the position. The adapter removes nothing itself, so any change to the list
        // is up to the listener.
        holder.mIvDelete.setOnClickListener(v -> {
            if (mOnClickListener != null) {
                mOnClickListener.onDeleteClick(position);
            }
        });

        // Hands over the bean itself rather than a position, so the listener gets the record bound
        // to this row.
        holder.mTvCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CallHistoryAdapter.this.mOnClickListener != null) {
                    CallHistoryAdapter.this.mOnClickListener.onCallClick(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas != null ? datas.size() : 0;
    }

    /**
     * Caches the row's views once per inflated layout, so binds avoid repeated findViewById
     * lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        RecyclerView mRvCallHistoryDetail;
        RelativeLayout mRl;

        ImageView mIvDelete;
        private TextView mTvPhoneNum, mTvCountryName;
        private ImageView mIvCountry;
        private TextView mTvCall, tv_des;

        public ViewHolder(View view) {
            super(view);
            mRvCallHistoryDetail = view.findViewById(R.id.rv_call_history_detail);
            mRl = view.findViewById(R.id.rl);
            mIvDelete = view.findViewById(R.id.iv_delete);
            mIvCountry = view.findViewById(R.id.iv_country);
            mTvCountryName = view.findViewById(R.id.tv_country_name);
            mTvPhoneNum = view.findViewById(R.id.tv_phoneNum);
            mTvCall = view.findViewById(R.id.tv_call);
            tv_des = view.findViewById(R.id.tv_des);
        }
    }

    private OnClickListener mOnClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    /**
     * Callbacks for row actions; both are skipped silently while no listener is set.
     */
    public interface OnClickListener {
        void onDeleteClick(int pos);

        void onCallClick(PhoneRecordBean bean);
    }

}
