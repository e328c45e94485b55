/*
 * Shows a reward image pinned to the top of the screen. Tapping it turns off the stored guide
 * flag, opens DistributionActivity and dismisses. There is no other button and outside touches are
 * ignored, so only the image or the back key closes the dialog.
 */
package com.cyvetia.happycall.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.cyvetia.happycall.R;
import com.cyvetia.happycall.app.App;
import com.cyvetia.happycall.ui.act.DistributionActivity;

public class GuideDialog extends Dialog {

    private ImageView mIvReward;

    public GuideDialog(Context context) {
        super(context, R.style.DialogStyleBottom);
        setContentView(R.layout.dialog_guide);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.TOP;
        setCanceledOnTouchOutside(false);
        initView();
        initEvent();
    }

    private void initView() {
        mIvReward = findViewById(R.id.iv_reward);
    }

    private void initEvent() {
        mIvReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is cleared only on a tap; closing with the back key leaves the stored
                // flag unchanged.
                App.getAppComponent().preferenceHelper().setShowDistriGuide(false);
                Intent intent = new Intent(getContext(), DistributionActivity.class);
                getContext().startActivity(intent);
                dismiss();
            }
        });
    }
}
