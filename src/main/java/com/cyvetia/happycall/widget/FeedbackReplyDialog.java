/*
 * Lists feedback replies in a RecyclerView inside a centered dialog. The constructor stores the
 * context and the caller's list before initView, because the adapter is created from them there.
 * Done dismisses, and a touch outside the dialog also closes it.
 */
package com.cyvetia.happycall.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvetia.happycall.R;
import com.cyvetia.happycall.model.bean.ReplyBean;
import com.cyvetia.happycall.ui.adapter.FeedbackReplyAdapter;

import java.util.List;

public class FeedbackReplyDialog extends Dialog {
    private TextView mTvDone;
    private Context mContext;
    private List<ReplyBean> mData;

    public FeedbackReplyDialog(Context context, List<ReplyBean> data) {
        super(context, R.style.DialogStyleBottom);
        setContentView(R.layout.dialog_feedback_reply);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        // Outside touches are allowed to close this dialog, so callers cannot rely on Done being
        // the only exit.
        setCanceledOnTouchOutside(true);
        mContext = context;
        mData = data;
        initView();
        initEvent();
    }

    private void initView() {
        mTvDone = findViewById(R.id.tv_done);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // LinearLayoutManager defaults to vertical orientation, so each reply gets its own row.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(new FeedbackReplyAdapter(mData, mContext));

    }

    private void initEvent() {
        mTvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

}
