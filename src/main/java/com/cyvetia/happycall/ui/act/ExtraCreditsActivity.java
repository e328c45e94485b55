/*
 * Shows a pop-up with extra credits. It reads the intent's "type" extra and asks the presenter for
 * the credits of that type. The answer arrives in getExtraCreditsResult, which shows the points
 * when the code is 0 and otherwise shows a toast with the server message. The "enjoy now" button
 * posts 4 on RxBus and closes the screen.
 */
package com.cyvetia.happycall.ui.act;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.cyvetia.happycall.R;
import com.cyvetia.happycall.base.BaseActivity;
import com.cyvetia.happycall.base.contract.extra.ExtraContract;
import com.cyvetia.happycall.component.RxBus;
import com.cyvetia.happycall.model.bean.PointsBean;
import com.cyvetia.happycall.model.bean.PointsResBean;
import com.cyvetia.happycall.presenter.extra.ExtraPresenter;
import com.cyvetia.happycall.util.ToastUtil;

/**
 * 额外积分页面
 */
public class ExtraCreditsActivity extends BaseActivity<ExtraPresenter> implements ExtraContract.View {

    /**
     * 额外的信用
     */
    @BindView(R.id.tv_extra_credits)
    TextView mTvExtraCredits;
    /**
     * 馬上享受
     */
    @BindView(R.id.tv_enjoy_now)
    TextView mTvEnjoyNow;

    @Override
    protected int getLayout() {
        return R.layout.activity_extra_credits;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        // Window takes the full width and only the height its content needs.
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        String type = getIntent().getStringExtra("type");
        // The type string is passed through unchecked; a missing extra reaches the presenter as
        // null.
        mPresenter.getExtraCredits(type);

        mTvEnjoyNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //发送RxBus
                RxBus.getDefault().post(4);
                finish();
            }
        });
    }

    @Override
    public void getExtraCreditsResult(PointsResBean pointsBean) {
        if (pointsBean != null) {
            int code = pointsBean.getCode();
            String errMsg = pointsBean.getMsg();
            // Code 0 means success. Any other code shows the message as a toast, and a null
            // response is ignored.
            if (code == 0) {
                PointsBean data = pointsBean.getData();
                if (data != null) {
                    // Example: 20 points gives the text "You get extra 20 credits."
                    mTvExtraCredits.setText("You get extra " + data.getPoints() + " credits.");
                }
            } else {
                ToastUtil.shortShow(errMsg);
            }
        }
    }
}
