/*
 * Shows a list of notices one at a time in a full-width, centered dialog, with previous and next
 * buttons that page through them and a label giving the page out of the total. The constructor
 * stores the list and total, then initView shows the first entry and initEvent wires the buttons.
 * mPos is the shared index that both handlers move and that getContent reads. Tapping outside does
 * not close it; the close icon dismisses it.
 */
package com.cyvetia.happycall.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cyvetia.happycall.R;
import com.cyvetia.happycall.model.bean.NoticeBean;
import com.cyvetia.happycall.util.ToastUtil;
import com.cyvetia.happycall.util.Util;

import java.util.List;

public class NoticeDialog extends Dialog {
    private TextView mTvMsg;
    private ImageView mIvClose;
    private TextView mTvNext;
    private TextView mTvPre;
    /**
     * Zero-based index of the notice on screen; the previous and next handlers keep it between 0
     * and mSize-1.
     */
    private int mPos = 0;
    private List<NoticeBean> mDatas;
    /**
     * Total supplied by the caller, used for the page label and the upper paging limit; it is not
     * read from mDatas.
     */
    private int mSize;
    private TextView mTvPage;

    public NoticeDialog(@NonNull Context context, List<NoticeBean> datas, int size) {
        super(context, R.style.DialogStyleBottom);
        setContentView(R.layout.dialog_notice);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        // A stray tap outside the dialog leaves it open.
        setCanceledOnTouchOutside(false);
        mDatas = datas;
        mSize = size;
        // initView must run first, because initEvent attaches listeners to the views it looks up.
        initView();
        initEvent();
    }

    private void initView() {
        mIvClose = findViewById(R.id.iv_close);
        mTvMsg = findViewById(R.id.tv_msg);
        mTvPre = findViewById(R.id.tv_pre);
        mTvNext = findViewById(R.id.tv_next);
        mTvPage = findViewById(R.id.tv_page);
        // The label starts at 1 because mPos starts at 0, e.g. "1/5" for a size of 5.
        mTvPage.setText("1/" + mSize);
        String content = getContent(mPos);
        // An empty list, a null entry or empty text leaves the message view unchanged and shows a
        // toast instead.
        if (!TextUtils.isEmpty(content)) {
            mTvMsg.setText(content);
        } else {
            ToastUtil.shortShow("No more announcements");
        }
    }

    /**
     * Returns the text of the entry at pos, or "" when the list is empty or the entry is null; pos
     * is not range-checked here, so callers keep it inside the list.
     */
    private String getContent(int pos) {
        String content = "";
        if (!Util.listIsEmpty(mDatas)) {
            NoticeBean noticeBean = mDatas.get(pos);
            if (noticeBean != null) {
                content = noticeBean.getContent();
            }
        }
        return content;
    }

    private void initEvent() {
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mTvPre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Stops at the first notice; e.g. at mPos 2 with size 5, a tap shows index 1 and
                // the label "2/5".
                if (mPos > 0) {
                    mPos--;
                    String content = getContent(mPos);
                    mTvMsg.setText(content);
                    mTvPage.setText(mPos + 1 + "/" + mSize);
                }
            }
        });
        mTvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops at mSize-1; with size 5, next does nothing once the label reads "5/5".
                if (mPos < mSize - 1) {
                    mPos++;
                    String content = getContent(mPos);
                    mTvMsg.setText(content);
                    mTvPage.setText(mPos + 1 + "/" + mSize);
                }
            }
        });
    }
}
