/*
 * Shows a caller-supplied message with a single button whose label the caller also supplies, in a
 * centered dialog that ignores outside touches. The constructor stores both strings before
 * initView puts them on the views. The button passes its view to the optional listener and then
 * dismisses.
 */
package com.cyvetia.happycall.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.cyvetia.happycall.R;

public class LoginErrorDialog extends Dialog {
    private TextView mTvDone, mTvContent;
    private String mBtnText;
    private String mContent;

    public LoginErrorDialog(Context context, String btnText, String content) {
        super(context, R.style.DialogStyleBottom);
        setContentView(R.layout.dialog_login_error);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        setCanceledOnTouchOutside(false);
        // Both strings must be assigned before initView runs, because it reads them straight into
        // the views.
        mContent = content;
        mBtnText = btnText;
        initView();
        initEvent();
    }

    private void initView() {
        mTvDone = findViewById(R.id.tv_done);
        mTvContent = findViewById(R.id.tv_content);
        mTvDone.setText(mBtnText);
        mTvContent.setText(mContent);
    }

    private void initEvent() {
        mTvDone.setOnClickListener(v -> {
            if (mOnClickListener != null) {
                // The listener receives the clicked button view and runs before dismiss. With no
                // listener set, the button simply closes the dialog.
                mOnClickListener.onClick(v);
            }
            dismiss();
        });
    }

    private OnClickListener mOnClickListener;

    public void setOnClickListener(OnClickListener listener) {
        mOnClickListener = listener;
    }

    public interface OnClickListener {
        void onClick(View v);
    }
}
