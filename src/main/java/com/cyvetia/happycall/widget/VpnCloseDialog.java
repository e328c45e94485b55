/*
 * Builds a full-width, centered VPN warning dialog from its layout. The constructor finds both
 * buttons and wires only the close one; the continue button is handed out through getTv_continue
 * for the caller to wire. A tap outside does not dismiss it, while setCancelable is left at its
 * default.
 */
package com.cyvetia.happycall.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.cyvetia.happycall.R;

/**
 * Warns that a VPN is on. The caller sets the continue button's listener after show; the close
 * button opens the VPN settings and dismisses.
 */
public class VpnCloseDialog extends Dialog {
    private TextView mTvContinue, mTvClose;

    public VpnCloseDialog(Context context) {
        super(context, R.style.DialogStyleBottom);
        setContentView(R.layout.dialog_vpn_close);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        setCanceledOnTouchOutside(false);
        initView();
        initEvent();
    }

    private void initView() {
        mTvContinue = findViewById(R.id.tv_continue);
        mTvClose = findViewById(R.id.tv_close);
    }

    private void initEvent() {
        mTvClose.setOnClickListener(v -> {
            // Starts the system VPN settings screen first, then dismisses, so the warning is gone
            // when the user comes back.
            getContext().startActivity(new Intent(Settings.ACTION_VPN_SETTINGS));
            dismiss();
        });
    }

    public TextView getTv_continue() {
        return mTvContinue;
    }
}
