/*
 * Confirmation dialog for editing contacts. Done notifies the optional listener and then
 * dismisses, Cancel only dismisses, and outside touches are ignored. The listener takes no
 * arguments, so the caller must already hold whatever state the edit acts on.
 */
package com.cyvetia.happycall.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.cyvetia.happycall.R;

public class EditContactDialog extends Dialog {
    private TextView mTvDone, mTvCancel;

    public EditContactDialog(Context context) {
        super(context, R.style.DialogStyleBottom);
        setContentView(R.layout.dialog_edit_contacts);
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
    }

    private void initEvent() {
        mTvCancel.setOnClickListener(v -> dismiss());
        // The listener runs while the dialog is still showing. With no listener set, Done behaves
        // like Cancel.
        mTvDone.setOnClickListener(v -> {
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
