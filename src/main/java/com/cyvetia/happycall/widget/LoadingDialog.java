package com.cyvetia.happycall.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.cyvetia.happycall.R;

/**
 * Spinner with an optional message. An empty message hides the text. Outside touches do not close
 * it; callers dismiss it when their result arrives.
 */
public class LoadingDialog extends Dialog {
    private TextView mTvMessage;

    public LoadingDialog(Context context, String message) {
        super(context, R.style.DialogStyleBottom);
        setContentView(R.layout.dialog_loading);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        setCanceledOnTouchOutside(false);
        mTvMessage = findViewById(R.id.tv_message);
        mTvMessage.setText(message);
        mTvMessage.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }
}
