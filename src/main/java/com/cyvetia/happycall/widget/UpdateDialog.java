package com.cyvetia.happycall.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.cyvetia.happycall.R;

/**
 * Forced update prompt. It cannot be closed; its button opens the app's store page and the dialog
 * stays up for when the user comes back without updating.
 */
public class UpdateDialog extends Dialog {
    private TextView mTvUpdate;

    public UpdateDialog(Context context) {
        super(context, R.style.DialogStyleBottom);
        setContentView(R.layout.dialog_update);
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
        mTvUpdate = findViewById(R.id.tv_update);
    }

    private void initEvent() {
        mTvUpdate.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + getContext().getPackageName()));
            getContext().startActivity(intent);
        });
    }
}
