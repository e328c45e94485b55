/*
 * Presents two lists of countries supplied by the caller, each as a three-column grid in its own
 * RecyclerView with its own RecommendAdapter. The cancel text and the close icon dismiss the
 * dialog, while the done button only calls the caller's listener. The constructor stores the
 * context and both lists before initView, which builds the layout managers and adapters from them.
 * Tapping outside does not close it.
 */
package com.cyvetia.happycall.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvetia.happycall.R;
import com.cyvetia.happycall.model.bean.CountryBean;
import com.cyvetia.happycall.ui.adapter.RecommendAdapter;

import java.util.ArrayList;
import java.util.List;

public class RecommendCountryDialog extends Dialog {
    private TextView mTvDone;
    private TextView mTvCancel;
    private OnClickListener mOnClickListener;
    private RecyclerView mRv;
    private RecyclerView mRvTwo;
    private TextView mTvFive;
    private TextView mTvThree;
    private ImageView iv_close;
    /**
     * These empty lists are replaced by the constructor arguments before any view uses them.
     */
    private List<CountryBean> datas = new ArrayList<CountryBean>();
    private List<CountryBean> datas1 = new ArrayList<CountryBean>();
    /**
     * Kept only to build the two grid layout managers.
     */
    private Context mContext;

    public RecommendCountryDialog(@NonNull Context context, List<CountryBean> data, List<CountryBean> data1) {
        super(context, R.style.DialogStyleBottom);
        setContentView(R.layout.dialog_recommend_country);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        setCanceledOnTouchOutside(false);
        // Must be set before initView, which reads mContext and both lists.
        mContext = context;
        datas = data;
        datas1 = data1;
        initView();
        initEvent();
    }

    private void initView() {
        mTvDone = findViewById(R.id.tv_done);
        mTvCancel = findViewById(R.id.tv_cancel);
        mTvThree = findViewById(R.id.tv_three);
        mTvFive = findViewById(R.id.tv_five);
        mRv = findViewById(R.id.rv);
        mRvTwo = findViewById(R.id.rv_two);
        iv_close = findViewById(R.id.iv_close);

        // Three spans per row, so 7 countries lay out as rows of 3, 3 and 1.
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        mRv.setLayoutManager(manager);
        RecommendAdapter adapter = new RecommendAdapter(datas);
        mRv.setAdapter(adapter);

        // The second grid gets its own manager, since a LayoutManager can be attached to only one
        // RecyclerView at a time.
        GridLayoutManager manager1 = new GridLayoutManager(mContext, 3);
        mRvTwo.setLayoutManager(manager1);
        RecommendAdapter adapter1 = new RecommendAdapter(datas1);
        mRvTwo.setAdapter(adapter1);
    }


    private void initEvent() {
        mTvCancel.setOnClickListener(view -> {
            dismiss();
        });
        // Done does not dismiss; the listener must close the dialog if needed.
        mTvDone.setOnClickListener(view -> {
            if (mOnClickListener != null) {
                mOnClickListener.onClick();
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    /**
     * Hides the inherited DialogInterface.OnClickListener inside this class; its callback takes no
     * arguments.
     */
    public interface OnClickListener {
        void onClick();
    }
}
