/*
 * Shows a full-width, centered dialog with a single done button whose click is passed on to a
 * listener set by the caller. The dialog never dismisses itself from that button, so closing it is
 * left to the listener. Tapping outside does not cancel it.
 */
package com.cyvetia.happycall.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cyvetia.happycall.R;

public class PermissionDialog extends Dialog {
    private TextView mTvDone;
    /**
     * Stays null until setOnClickListener is called; clicks before then do nothing.
     */
    private OnClickListener mOnClickListener;

    public PermissionDialog(@NonNull Context context) {
        super(context, R.style.DialogStyleBottom);
        setContentView(R.layout.dialog_permission);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        setCanceledOnTouchOutside(false);
        initView();
        initEvent();
    }

    private void initView() {
        mTvDone = findViewById(R.id.tv_done);
    }


    private void initEvent() {
        // Passes the clicked view on and does not call dismiss.
        mTvDone.setOnClickListener(view -> {
            if (mOnClickListener != null) {
                mOnClickListener.onClick(view);
            }
        });
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    /**
     * Declared here, this name hides the DialogInterface.OnClickListener that Dialog inherits,
     * inside this class.
     */
    public interface OnClickListener {
        void onClick(View view);
    }
}
