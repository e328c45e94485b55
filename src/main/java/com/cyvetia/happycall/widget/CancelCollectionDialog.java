/*
 * Centered, full-width confirmation dialog with Done and Cancel buttons that ignores touches
 * outside it. Cancel dismisses the dialog.
 */
package com.cyvetia.happycall.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.cyvetia.happycall.R;

public class CancelCollectionDialog extends Dialog {
    private TextView mTvDone;
    private TextView mTvCancel;

    public CancelCollectionDialog(Context context) {
        super(context, R.style.DialogStyleBottom);
        setContentView(R.layout.dialog_cancel_collection);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        // Only outside touches are blocked; setCancelable is left at its default, so the back key
        // still closes the dialog.
        setCanceledOnTouchOutside(false);
        initView();
        initEvent();
    }

    private void initView() {
        mTvDone = findViewById(R.id.tv_done);
        mTvCancel = findViewById(R.id.tv_cancel);
    }

    private void initEvent() {
        mTvCancel.setOnClickListener(v -> dismiss());
    }
}
