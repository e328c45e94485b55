/*
 * Announces credits just granted and, optionally, the new total. The centered dialog cannot be
 * closed by the back key or an outside touch, so the Get it button is the only way out. Callers
 * fill the text with setDatas after construction, because initView only looks up the views. The
 * button notifies the listener and then dismisses.
 */
package com.cyvetia.happycall.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.cyvetia.happycall.R;

public class CreditsDialog extends Dialog {
    private TextView mTvGetIt, mTvCredits, mTvTotalCredits;

    public CreditsDialog(Context context) {
        super(context, R.style.DialogStyleBottom);
        setContentView(R.layout.dialog_credits);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initView();
        initEvent();
    }

    private void initView() {
        mTvGetIt = findViewById(R.id.tv_get_it);
        mTvCredits = findViewById(R.id.tv_credits);
        mTvTotalCredits = findViewById(R.id.tv_total_credits);
    }

    /**
     * Example: setDatas(50, 300) shows "+50 Credits" and "Total:300 credits".
     */
    public void setDatas(int credits, int totalCredits) {
        mTvCredits.setText("+" + credits + " Credits");
        mTvTotalCredits.setText("Total:" + totalCredits + " credits");

    }
    /**
     * This overload updates only the granted amount and leaves the total text as the layout
     * defines it.
     */
    public void setDatas(String credits) {
        mTvCredits.setText("+" + credits + " Credits");

    }

    private void initEvent() {
        mTvGetIt.setOnClickListener(v -> {
            if (mOnClickListener != null) {
                mOnClickListener.onClick();
            }
            dismiss();

        });
    }

    private OnClickListener mOnClickListener;

    public void setOnClickListener(OnClickListener listener) {
        mOnClickListener = listener;
    }

    public interface OnClickListener {
        void onClick();
    }
}
