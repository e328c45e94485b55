/*
 * Tells the user how many credits were added and offers a button to collect them. Pressing the
 * button calls the caller's listener and then dismisses the dialog. Unlike the other dialogs here,
 * a tap outside cancels it, and in that case the listener is never called.
 */
package com.cyvetia.happycall.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cyvetia.happycall.R;

public class RemindGetCreditsDialog extends Dialog {
    private TextView mTvDone;
    private OnClickListener mOnClickListener;
    /**
     * Used only to build the message, e.g. 20 gives "You are added 20 credits ...".
     */
    private int mCredits;

    public RemindGetCreditsDialog(Context context, int credits) {
        super(context, R.style.DialogStyleBottom);
        setContentView(R.layout.dialog_remind_get_credits);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        // Cancelling by an outside tap closes the dialog without calling the listener.
        setCanceledOnTouchOutside(true);
        mCredits = credits;
        initView();
        initEvent();
    }

    private void initView() {
        mTvDone = findViewById(R.id.tv_get_it);
        TextView msgTv = findViewById(R.id.tv_msg);
        // The text is set once during construction; changing mCredits afterwards would not update
        // it.
        msgTv.setText("You are added " + mCredits + " credits by your friend's activity yesterday, please collect it in time.");
    }


    private void initEvent() {
        mTvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, and the button closes the dialog even when no
                // listener is set.
                if (mOnClickListener != null) {
                    mOnClickListener.onClick();
                }
                dismiss();
            }
        });
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onClick();
    }
}
