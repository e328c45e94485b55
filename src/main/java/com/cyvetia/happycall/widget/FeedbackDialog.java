/*
 * Collects free-text feedback and hands the trimmed text to a listener. Cancel and the close icon
 * both dismiss. Done validates the text and does not dismiss itself, so the listener decides when
 * to close the dialog.
 */
package com.cyvetia.happycall.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvetia.happycall.R;
import com.cyvetia.happycall.util.ToastUtil;

public class FeedbackDialog extends Dialog  {
    private TextView mTvDone, mTvCancel;
    private EditText mEtFeedback;
    private ImageView iv_close;

    public FeedbackDialog(Context context) {
        super(context, R.style.DialogStyleBottom);
        setContentView(R.layout.dialog_feedback);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        setCanceledOnTouchOutside(false);
        initView();
        initEvent();
    }

    private void initView() {
        mTvDone = findViewById(R.id.tv_done);
        mTvCancel = findViewById(R.id.tv_cancel);
        mEtFeedback = findViewById(R.id.et_feedback);
        iv_close = findViewById(R.id.iv_close);
    }

    private void initEvent() {
        mTvCancel.setOnClickListener(v -> dismiss());
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mTvDone.setOnClickListener(v -> {
            // Because the text is trimmed, input of only spaces counts as empty; it shows the hint
            // string as a toast and keeps the dialog open.
            String content = mEtFeedback.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtil.shortShow(getContext().getString(R.string.feedback_hint));
            } else {
                // Only non-empty trimmed text reaches the listener. If no listener is set, a valid
                // submission does nothing and the dialog stays open.
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(content);
                }
            }
        });
    }

    private OnClickListener mOnClickListener;

    public void setOnClickListener(OnClickListener listener) {
        mOnClickListener = listener;
    }

    public interface OnClickListener {
        void onClick(String content);
    }
}
