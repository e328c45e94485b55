/*
 * Shows a call confirmation for a number with its country flag and name, the per-minute rate, the
 * stored credit balance and how many whole minutes that balance covers. The constructor stores its
 * arguments before initView, which renders them, and initEvent then wires the buttons. Pressing
 * Call first checks the rate against a stored maximum, then forwards to the listener only when at
 * least one minute is affordable; Cancel dismisses. The listener is set after construction and is
 * read only at click time.
 */
package com.cyvetia.happycall.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvetia.happycall.R;
import com.cyvetia.happycall.app.App;
import com.cyvetia.happycall.util.DateTimeUtil;
import com.cyvetia.happycall.util.ToastUtil;
import com.cyvetia.happycall.util.Util;

public class CallRateDialog extends Dialog {

    private TextView mTvPhoneNum, mTvCountryName, mTvDate, mTvCredits, mTvMin, mTvCall, mTvCancel;
    private ImageView mIvCountry;
    private Context mContext;
    private int rate;
    private String mCountryCode, mPhoneNum, mIso, mCountryName;
    private int mMin;

    /**
     * rate must be non-zero whenever the stored balance is positive, because initView divides the
     * balance by it.
     */
    public CallRateDialog(Context context, String countryCode, String phone, String iso, String countryName, int rate) {
        super(context, R.style.DialogStyleBottom);
        setContentView(R.layout.dialog_call_rate);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        mContext = context;
        mCountryCode = countryCode;
        mPhoneNum = phone;
        mIso = iso;
        mCountryName = countryName;
        this.rate = rate;
        setCanceledOnTouchOutside(false);
        initView();
        initEvent();
    }

    private void initView() {
        mTvPhoneNum = findViewById(R.id.tv_phoneNum);
        mTvCountryName = findViewById(R.id.tv_country_name);
        mIvCountry = findViewById(R.id.iv_country);
        mTvDate = findViewById(R.id.tv_date);
        mTvCredits = findViewById(R.id.tv_credits);
        mTvMin = findViewById(R.id.tv_min);
        mTvCall = findViewById(R.id.tv_call);
        mTvCancel = findViewById(R.id.tv_cancel);

        mTvPhoneNum.setText("+" + mCountryCode + " " + mPhoneNum);
        mTvCountryName.setText(mCountryName);
        mIvCountry.setImageResource(Util.getResIdByName(mIso, mContext));
        mTvCall.setText("Call (" + rate + " credits/min)");
        int totalCredits = App.getAppComponent().preferenceHelper().getTotalCredits();
        mTvCredits.setText("Credit balance:" + totalCredits);
        // Integer division floors the minutes: 25 credits at rate 10 gives 2. A zero or negative
        // balance skips the division and leaves 0.
        mMin = 0;
        if (totalCredits > 0) {
            mMin = totalCredits / rate;
        }
        mTvMin.setText("Remaining:" + mMin + " mins");
        // Under one minute the Call button only gets a different background; clicks still reach
        // the handler, which gates on mMin itself.
        if (mMin < 1) {
            mTvCall.setBackgroundResource(R.drawable.normal_shape_btn);
        }
        mTvDate.setText(DateTimeUtil.getDateTimeFull(System.currentTimeMillis()));
    }

    private void initEvent() {
        mTvCancel.setOnClickListener(v -> dismiss());
        mTvCall.setOnClickListener(v -> {
            int maxRate = App.getAppComponent().preferenceHelper().getMaxRate();
            // The rate limit is checked before the balance, so an over-limit rate shows the toast
            // even when minutes remain.
            if (rate > maxRate) {
                ToastUtil.shortShow("The maximum rate of " + maxRate + " has been exceeded");
                return;
            }
            if (mOnClickListener != null) {
                // With mMin at 0 the click does nothing and shows no message. The dialog stays
                // open in every branch, leaving dismissal to the listener or to Cancel.
                if (mMin > 0) {
                    mOnClickListener.onCallClick();
                }
            }
        });
    }

    private OnClickListener mOnClickListener;

    public void setOnClickListener(OnClickListener listener) {
        mOnClickListener = listener;
    }

    public interface OnClickListener {
        void onCallClick();
    }
}
