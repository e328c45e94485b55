package com.cyvetia.happycall.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.cyvetia.happycall.R;
import com.cyvetia.happycall.app.Constants;
import com.cyvetia.happycall.component.RxBus;

/**
 * Rate-the-app prompt. Rating opens the store page and posts RxBus 11, on which MainPresenter
 * fetches the score credits.
 */
public class ScoreDialog extends Dialog {
    private TextView mTvRate, mTvLater;

    public ScoreDialog(Context context, boolean isAuto) {
        super(context, R.style.DialogStyleBottom);
        setContentView(R.layout.dialog_score);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        // A prompt that came up by itself waits for an answer; one the user asked for closes on
        // an outside touch.
        setCanceledOnTouchOutside(!isAuto);
        initView();
        initEvent();
    }

    private void initView() {
        mTvRate = findViewById(R.id.tv_rate);
        mTvLater = findViewById(R.id.tv_later);
    }

    private void initEvent() {
        mTvRate.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + getContext().getPackageName()));
            getContext().startActivity(intent);
            RxBus.getDefault().post(Constants.NoticeCode.GET_SCORE_CREDITS);
            dismiss();
        });
        mTvLater.setOnClickListener(v -> dismiss());
    }
}
