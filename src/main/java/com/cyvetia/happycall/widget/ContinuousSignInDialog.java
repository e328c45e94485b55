/*
 * Shows a horizontal row of daily check-in entries and the current day number. The entries are
 * built from cached per-day data and a cached comma-separated status string. initView pairs each
 * day's data with its status by position, marks unchecked days before the stored current day as
 * "-1", and hands the resulting SignInBean list to the adapter. Done notifies the optional
 * listener, then dismisses.
 */
package com.cyvetia.happycall.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvetia.happycall.R;
import com.cyvetia.happycall.app.App;
import com.cyvetia.happycall.app.AppCache;
import com.cyvetia.happycall.model.bean.SignInBean;
import com.cyvetia.happycall.ui.adapter.ContinueSignInAdapter;
import com.cyvetia.happycall.util.Util;

import java.util.ArrayList;
import java.util.List;

public class ContinuousSignInDialog extends Dialog {
    private TextView mTvDone, mTvDay;
    private RecyclerView mRv;
    private List<SignInBean> mDatas = new ArrayList<>();

    public ContinuousSignInDialog(Context context) {
        super(context, R.style.DialogStyleBottom);
        setContentView(R.layout.dialog_continuous_sign_in);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        setCanceledOnTouchOutside(false);
        initView();
        initEvent();
    }

    public interface OnClickListener {
        void onClick();
    }

    private void initView() {
        mTvDone = findViewById(R.id.tv_done);
        mRv = findViewById(R.id.rv);
        mTvDay = findViewById(R.id.tv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRv.setLayoutManager(layoutManager);
        List<String> datas = AppCache.getInstance().getCheckInDatas();
        // comma-separated status per day
        String checkInStr = AppCache.getInstance().getNewUserCheckInStatus();
        // Statuses are paired with days by position; days past the last status are left out.
        List<String> status = new ArrayList<>();
        if (!TextUtils.isEmpty(checkInStr)) {
            String[] statusArr = checkInStr.split(",");
            for (String state : statusArr) {
                status.add(state);
            }
        }
        String day = App.getAppComponent().preferenceHelper().getCheckInDay();
        String isShow = App.getAppComponent().preferenceHelper().getShowCheckIn();
        // If either list is empty, no entries are built and the row stays empty, but the day label
        // below is still set.
        if (!Util.listIsEmpty(datas) && !Util.listIsEmpty(status)) {
            int size = Math.min(datas.size(), status.size());
            for (int i = 0; i < size; i++) {
                String state = status.get(i);
                // The downgrade needs both a stored day and a non-empty show flag; without them,
                // statuses pass through unchanged. Integer.valueOf throws NumberFormatException if
                // the stored day is not numeric.
                if (!TextUtils.isEmpty(day) && !TextUtils.isEmpty(isShow)) {
                    int index = Integer.valueOf(day);
                    if ("0".equals(state)) {
                        // Example: with day "3", a "0" status at i 0 or 1 (days 1 and 2) becomes
                        // "-1", while days 3 and later keep "0".
                        if (i + 1 < index) {//比当前天还小
                            state = "-1";

                        }
                    }
                }
                // Day labels are 1-based, so position i is shown as day i + 1.
                mDatas.add(new SignInBean(String.valueOf(i + 1), datas.get(i), state));
            }

        }
        // String concatenation turns a null day into the label "Day null".
        mTvDay.setText("Day " + day);

        ContinueSignInAdapter adapter = new ContinueSignInAdapter(mDatas);
        mRv.setAdapter(adapter);
    }

    private void initEvent() {
        mTvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, and Done closes the dialog even when no
                // listener is set.
                if (mOnClickListener != null) {
                    mOnClickListener.onClick();
                }
                dismiss();
            }
        });
    }

    private OnClickListener mOnClickListener;

    public void setOnClickListener(OnClickListener listener) {
        mOnClickListener = listener;
    }
}
