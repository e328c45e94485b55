/*
 * Shows PhoneBean contacts as item_phone_book rows with name and number, and puts a letter tag on
 * a row when it is the first row whose letters start with the same character. onBindViewHolder
 * decides this through getSectionForPosition and getPositionForSection, which both read the same
 * list. Numbers lose their spaces before display and go with the name to the click listener;
 * updateList swaps the list and redraws.
 */
package com.cyvetia.happycall.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvetia.happycall.R;
import com.cyvetia.happycall.model.bean.PhoneBean;

import java.util.List;

public class PhoneListAdapter extends RecyclerView.Adapter<PhoneListAdapter.ViewHolder> {

    /**
     * Made once from the constructor's context and reused for every row.
     */
    private LayoutInflater mInflater;
    private List<PhoneBean> mData;
    private Context mContext;

    public PhoneListAdapter(Context context, List<PhoneBean> list) {
        mInflater = LayoutInflater.from(context);
        mData = list;
        mContext = context;
    }

    @Override
    public PhoneListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = mInflater.inflate(R.layout.item_phone_book, viewGroup, false);
        ViewHolder holder = new ViewHolder(v);
        holder.tvTag = v.findViewById(R.id.tag);
        holder.tvName = v.findViewById(R.id.tv_name);
        holder.tvPhoneNum = v.findViewById(R.id.tv_phoneNum);
        holder.item = v.findViewById(R.id.item);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull PhoneListAdapter.ViewHolder holder, int position) {

        // getSectionForPosition returns the raw first char, while getPositionForSection compares
        // upper-cased chars. The tag shows only when these match. Null or empty letters give section
        // -1, so no position matches and the tag stays hidden.
        int section = getSectionForPosition(position);
        if (position == getPositionForSection(section)) {
            holder.tvTag.setVisibility(View.VISIBLE);
            holder.tvTag.setText(mData.get(position).getLetters());
        } else {
            holder.tvTag.setVisibility(View.GONE);
        }
        String name = mData.get(position).getName();
        holder.tvName.setText(name);
        String telPhone = mData.get(position).getTelPhone();
        if (!TextUtils.isEmpty(telPhone)) {
            // Spaces are stripped, so 138 0000 1111 shows and is passed on as 13800001111; null or
            // empty numbers are shown as they are.
            telPhone = telPhone.replace(" ", "");
        }
        holder.tvPhoneNum.setText(telPhone);

        // A listener set after rows are bound reaches only rows bound later, so set it before the
        // list is shown.
        if (mOnItemClickListener != null && mData != null && mData.size() > 0) {
            // Copied into a local that is never reassigned, because the lambda can only capture
            // effectively final locals.
            String finalTelPhone = telPhone;
            holder.item.setOnClickListener(view -> {
                // position is the index at bind time, passed along with the cleaned number and the
                // name.
                mOnItemClickListener.onItemClick(view, position, finalTelPhone, name);
            });
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }
    //define interface
    public interface OnItemClickListener {
        void onItemClick(View view, int position, String phoneNum,String name);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public void updateList(List<PhoneBean> list) {
        mData = list;
        notifyDataSetChanged();
    }

    /**
     * Returns the bean typed as Object; an index outside the list throws.
     */
    public Object getItem(int position) {
        return mData.get(position);
    }

    /**
     * Returns the first char of the row's letters as an int without changing case, or -1 if
     * letters are null or empty.
     */
    public int getSectionForPosition(int position) {
        if (!TextUtils.isEmpty(mData.get(position).getLetters())) {
            return mData.get(position).getLetters().charAt(0);
        }
        return -1;
    }

    /**
     * Scans from the top and returns the first index whose upper-cased first letter equals
     * section, or -1. For letters A, A, B, section 65 gives 0, so rows 0 and 2 get tags and row 1
     * does not. Each call walks the list, so binding cost grows with list size.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getItemCount(); i++) {
            String sortStr = mData.get(i).getLetters();
            if (!TextUtils.isEmpty(sortStr)) {
                char firstChar = sortStr.toUpperCase().charAt(0);
                if (firstChar == section) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Returns the position unchanged, since rows map one to one onto the list.
     */
    public int getRealItemPosition(int position) {
        return position;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTag;
        TextView tvName;
        TextView tvPhoneNum;
        RelativeLayout item;

        TextView tvInvite;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
