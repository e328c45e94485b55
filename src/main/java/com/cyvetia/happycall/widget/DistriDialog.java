/*
 * Prompts the user about a distribution plan and records in preferences that the prompt was shown.
 * The record is written when the dialog is constructed, not when it is displayed. Done opens
 * DistributionActivity from the dialog's context and dismisses; Cancel only dismisses.
 */
package com.cyvetia.happycall.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.cyvetia.happycall.R;
import com.cyvetia.happycall.app.App;
import com.cyvetia.happycall.ui.act.DistributionActivity;

public class DistriDialog extends Dialog {
    private TextView mTvDone, mTvCancel;

    public DistriDialog(Context context) {
        super(context, R.style.DialogStyleBottom);
        setContentView(R.layout.dialog_distri);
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

        // The flag is written with value 1 during construction, so building the dialog without
        // showing it still counts as shown. Neither button changes the flag again.
        App.getAppComponent().preferenceHelper().setHasShowDistriPlan(1);
    }

    private void initEvent() {
        mTvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is started before dismiss, using the context the dialog was created
                // with.
                Intent intent = new Intent(getContext(), DistributionActivity.class);
                getContext().startActivity(intent);
                dismiss();
            }
        });
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
