/*
 * Renders a country list grouped by letter. Each row shows a country's English name, dialing code
 * and flag, and a letter tag appears only on the first row of each group. The tag rule compares a
 * row's position with the first position whose letters start with the same character, found by a
 * linear scan of the whole list. Row clicks reach OnItemClickListener with the view, the position
 * and the CodeBean, and updateList replaces the list as a whole.
 */
package com.cyvetia.happycall.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvetia.happycall.R;
import com.cyvetia.happycall.model.bean.CodeBean;
import com.cyvetia.happycall.util.Util;

import java.util.List;

public class CountrySortAdapter extends RecyclerView.Adapter<CountrySortAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private List<CodeBean> mData;
    private OnItemClickListener mOnItemClickListener;
    private Context mContext;

    /**
     * 设置RecyclerView中显示的数据
     *
     * @param mData
     */
    public CountrySortAdapter(Context context, List<CodeBean> mData) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = mData;
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Views are looked up once here and stored on the holder, because the ViewHolder
        // constructor sets no fields.
        View view = mInflater.inflate(R.layout.item_country_code, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.tvTag = view.findViewById(R.id.tag);
        holder.tvName = view.findViewById(R.id.name);
        holder.tvCode = view.findViewById(R.id.code);
        holder.sIv = view.findViewById(R.id.sIv);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
//      根据position获取分类的首字母的Char ascii值
        int section = getSectionForPosition(position);
        //如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
        if (position == getPositionForSection(section)) {
            // E.g. with letters "A", "A", "B" at positions 0 to 2, position 1 has section 65 and
            // first match 0, so its tag hides. Position 2 has section 66 and first match 2, so its
            // tag shows.
            holder.tvTag.setVisibility(View.VISIBLE);
            holder.tvTag.setText(mData.get(position).getLetters());
        } else {
            // Hidden explicitly because holders are recycled and may still carry a visible tag
            // from an earlier position.
            holder.tvTag.setVisibility(View.GONE);
        }
        // The listener is attached only if one is set at bind time. Setting it later affects rows
        // only once they are rebound.
        if (mOnItemClickListener != null) {
            //为ItemView设置监听器
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mData != null && mData.size() > 0) {
                        mOnItemClickListener.onItemClick(holder.itemView, position, mData.get(position));
                    }
                }
            });
        }
        holder.tvName.setText(mData.get(position).getCountry_us());
        holder.tvCode.setText(mData.get(position).getCountryCode());

        String iso = mData.get(position).getIso();
        int resIdByName = Util.getResIdByName(iso, mContext);
        holder.sIv.setImageResource(resIdByName);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * 设置item的监听事件的接口
     */
    public interface OnItemClickListener {
        /**
         * 接口中的点击每一项的实现方法
         *
         * @param view     点击的item的视图
         * @param position 点击的位置
         * @param codeBean
         */
        void onItemClick(View view, int position, CodeBean codeBean);
    }

    /**
     * 需要外部访问，所以需要设置set方法，方便调用
     *
     * @param mOnItemClickListener 接口名字，这里主要为了方便外部调用
     */
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTag;
        TextView tvName;
        TextView tvCode;
        ImageView sIv;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public void updateList(List<CodeBean> data) {
        mData = data;
        notifyDataSetChanged();
    }


    //获取当前位置item
    public Object getItem(int position) {
        return mData.get(position);
    }

    //获取在当前列表中首字母的char ascii值
    public int getSectionForPosition(int position) {

        // A null letters value gives -1, which the position search never matches because char
        // values are not negative, so such rows get no tag.
        if (mData.get(position).getLetters() != null) {
            return mData.get(position).getLetters().charAt(0);
        } else {
            return -1;
        }
    }

    //根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
    public int getPositionForSection(int section) {
        // Scans from the start on every call, so each bind takes time proportional to the list
        // length. Null or empty letters are skipped.
        for (int i = 0; i < getItemCount(); i++) {
            String sortStr = mData.get(i).getLetters();
            if (TextUtils.isEmpty(sortStr)) {
                continue;
            }
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

}
