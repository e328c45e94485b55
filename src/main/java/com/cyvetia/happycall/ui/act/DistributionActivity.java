/*
 * Shows the invite-rewards screen. On start it asks the presenter for the rate levels and the
 * distribution data, and the presenter answers through getRateResult, getDistriDataResult and
 * getCreditsResult, which fill the two RecyclerView adapters, the six digit boxes and
 * mTotalPoolPoints. A positive pool total starts a MyTimeTask whose ticks post TIMER to mHandler,
 * and each TIMER message shakes the claim button. A claim tap shows a loading dialog and calls the
 * presenter. Its result opens a CreditsDialog whose button zeroes the pool, posts 3 on RxBus and
 * stops the timer. onDestroy stops the timer, dismisses that dialog and drops queued handler
 * messages.
 */
package com.cyvetia.happycall.ui.act;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyvetia.happycall.R;
import com.cyvetia.happycall.app.App;
import com.cyvetia.happycall.base.BaseActivity;
import com.cyvetia.happycall.base.contract.distribuition.DistributionContract;
import com.cyvetia.happycall.component.RxBus;
import com.cyvetia.happycall.model.bean.DistriBean;
import com.cyvetia.happycall.model.bean.DistriDataBean;
import com.cyvetia.happycall.model.bean.DistriPageBean;
import com.cyvetia.happycall.model.bean.DistriResBean;
import com.cyvetia.happycall.model.bean.PointsBean;
import com.cyvetia.happycall.model.bean.PointsResBean;
import com.cyvetia.happycall.model.bean.RateBean;
import com.cyvetia.happycall.model.bean.RateLevelResBean;
import com.cyvetia.happycall.presenter.distribution.DistributionPresenter;
import com.cyvetia.happycall.task.MyTimeTask;
import com.cyvetia.happycall.ui.adapter.InviteCreditsAdapter;
import com.cyvetia.happycall.ui.adapter.LevelAdapter;
import com.cyvetia.happycall.util.LogUtils;
import com.cyvetia.happycall.util.ToastUtil;
import com.cyvetia.happycall.util.Util;
import com.cyvetia.happycall.widget.CreditsDialog;
import com.cyvetia.happycall.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

/**
 * 邀请积分相关界面
 */
public class DistributionActivity extends BaseActivity<DistributionPresenter> implements View.OnClickListener,DistributionContract.View {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.rv_level)
    RecyclerView mRvLevel;
    @BindView(R.id.ll_detail)
    LinearLayout mLlDetail;
    @BindView(R.id.tv_detail_txt)
    TextView mTvDetailTxt;
    @BindView(R.id.iv_detail)
    ImageView mIvDetail;
    @BindView(R.id.ll_click)
    LinearLayout mLlClick;
    @BindView(R.id.tv_credits_sw)
    TextView mTvCreditsSw;
    @BindView(R.id.tv_credits_w)
    TextView mTvCreditsW;
    @BindView(R.id.tv_credits_q)
    TextView mTvCreditsQ;
    @BindView(R.id.tv_credits_b)
    TextView mTvCreditsB;
    @BindView(R.id.tv_credits_s)
    TextView mTvCreditsS;
    @BindView(R.id.tv_credits_g)
    TextView mTvCreditsG;
    @BindView(R.id.rv_my_invite)
    RecyclerView mRvMyInvite;
    @BindView(R.id.tv_invite_more)
    TextView mTvInviteMore;
    @BindView(R.id.tv_get_rewards)
    TextView mTvGetRewards;
    @BindView(R.id.tv_invite_friends)
    TextView mTvInviteFriends;

    private LevelAdapter mLevelAdapter;
    private InviteCreditsAdapter mInviteCreditsAdapter;
    /**
     * Backing list handed to LevelAdapter at setup. Later results go to the adapter through
     * setDatas, not into this list.
     */
    private List<RateBean> mRateDatas = new ArrayList<>();
    /**
     * Backing list handed to InviteCreditsAdapter at setup. Later rows arrive through setDatas in
     * getDistriDataResult.
     */
    private List<DistriBean> mInviteCreditsDatas = new ArrayList<>();
    /**
     * True while the detail panel is collapsed. It starts collapsed and each tap on ll_click flips
     * it.
     */
    private boolean mIsHide = true;
    private LoadingDialog mDialog;
    /**
     * Unclaimed pool points from the last distribution result. It stays 0 until that result
     * arrives, so a claim tap before then only shows the no-reward toast.
     */
    private int mTotalPoolPoints;
    private CreditsDialog mCreditsDialog;
    /**
     * Current shake timer. setTimer assigns it, and stopTimer does nothing while it is null.
     */
    private MyTimeTask task;

    @Override
    protected void initInject() {
        // Fills mPresenter through the activity component (see
        // DistributionActivity_MembersInjector). The presenter calls in initEventAndData need it
        // set.
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        mIvBack.setOnClickListener(this);
        mLlClick.setOnClickListener(this);
        mTvInviteMore.setOnClickListener(this);
        mTvGetRewards.setOnClickListener(this);
        mTvInviteFriends.setOnClickListener(this);

        // Two independent requests. Their answers arrive in getRateResult and getDistriDataResult.
        mPresenter.getDistriRate();
        mPresenter.getDistriData();

        mRvLevel.setLayoutManager(new LinearLayoutManager(this));
        mLevelAdapter = new LevelAdapter(mRateDatas, this);
        mRvLevel.setAdapter(mLevelAdapter);

        mRvMyInvite.setHasFixedSize(true);
        mRvMyInvite.setNestedScrollingEnabled(false);//禁止滑动
        mRvMyInvite.setLayoutManager(new LinearLayoutManager(this));
        mInviteCreditsAdapter = new InviteCreditsAdapter(mInviteCreditsDatas, this);
        mRvMyInvite.setAdapter(mInviteCreditsAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_click:
                // Collapsed hides the detail panel and shows the hint text and the down arrow;
                // expanded does the reverse. INVISIBLE keeps the hint's layout space while it is
                // hidden.
                mIsHide = !mIsHide;
                mLlDetail.setVisibility(mIsHide ? View.GONE : View.VISIBLE);
                mTvDetailTxt.setVisibility(mIsHide ? View.VISIBLE : View.INVISIBLE);
                mIvDetail.setImageResource(mIsHide ? R.mipmap.down : R.mipmap.up);
                break;
            case R.id.tv_get_rewards: //领取奖励
                // Zero covers both nothing to claim and distribution data not loaded yet.
                if (mTotalPoolPoints == 0) {
                    ToastUtil.shortShow("You don't have a reward at present. You can get it by inviting friends");
                } else {
                    // delay holds the time of the last accepted tap and is 0 at start, so the
                    // first tap always passes. A tap at t=5000 ms after one accepted at t=4500 ms
                    // is ignored, because 500 is not above 1000.
                    if (System.currentTimeMillis() - delay > 1000) {
                        delay = System.currentTimeMillis();
                        // A new loading dialog is made for each accepted claim. getCreditsResult
                        // or stateError dismisses it.
                        mDialog = new LoadingDialog(this, "");
                        mDialog.show();
                        mPresenter.getDistriCredits();
                    }
                }
                break;
            case R.id.tv_invite_friends: //邀请好友
                // The share text carries the stored invite code and this app's package name as
                // query parameters.
                String url = "https://invite.example/download?inviteCode=" + App.getAppComponent().preferenceHelper().getInviteCode()+"&pk="+Util.getPackageName(this);
                String txt = "Call anywhere in the world, the key is not to have money, please enter the invitation code for download. " + url;
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, txt);
                // Wrapping the intent in a chooser makes the system show the app picker each time
                // instead of using a default handler.
                shareIntent = Intent.createChooser(shareIntent, "");
                startActivity(shareIntent);
                break;
            case R.id.tv_invite_more: //邀请更多积分
                startActivity(new Intent(DistributionActivity.this,DistriCreditsActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_distribution;
    }

    @Override
    public void getRateResult(RateLevelResBean bean) {
        // The level rows are replaced only when the response carries a non-empty list. A null or
        // empty list keeps the current rows, while the message is still logged.
        if (bean != null) {
            List<RateBean> datas = bean.getData();
            if (!Util.listIsEmpty(datas)) {
                mLevelAdapter.setDatas(datas);
            }
            LogUtils.d("", bean.getMsg() + "");
        }
    }

    @Override
    public void getDistriDataResult(DistriResBean bean) {
        if (bean != null) {
            DistriDataBean data = bean.getData();
            if (data != null) {
                // The total is stored even when it is 0, so a later result of 0 blocks claiming
                // again. The digit boxes and the shake timer change only for a positive total.
                mTotalPoolPoints = data.getTotalPoolPoints();
                if (mTotalPoolPoints > 0) {
                    showCredits(mTotalPoolPoints + "");
                    setTimer();  //定时晃动领取按钮
                }
                DistriPageBean pageData = data.getPageData();
                // A missing page leaves the invite rows as they were.
                if (pageData != null) {
                    List<DistriBean> list = pageData.getList();
                    mInviteCreditsAdapter.setDatas(list);
                }
            }
        }
    }

    @Override
    public void getCreditsResult(PointsResBean bean) {
        // The loading dialog from the claim tap is closed first, so it goes away even when the
        // response body is null.
        if (mDialog != null) {
            mDialog.dismiss();
        }
        if (bean != null) {
            PointsBean data = bean.getData();
            if (data != null) {
                mCreditsDialog = new CreditsDialog(this);
                mCreditsDialog.setDatas(data.getDrawPoints(),data.getTotalPoints());
                // The claim is treated as finished only when the dialog's button is tapped. Then
                // the pool is zeroed, all six boxes read 0, event 3 is posted on RxBus for its
                // subscribers, and the shake timer stops.
                mCreditsDialog.setOnClickListener(new CreditsDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        mTotalPoolPoints = 0;
                        showCredits("");
                        RxBus.getDefault().post(3);
                        stopTimer();
                    }

                });
                mCreditsDialog.show();
            }
        }
    }

    /**
     * Writes a number right-aligned into six boxes, one character each. G takes the last
     * character, then S, B, Q and W move leftward, and Sw takes the first character once the
     * length is six or more. For example "1234" sets G=4, S=3, B=2, Q=1 and leaves W and Sw
     * untouched. An empty string sets all six boxes to 0.
     */
    private void showCredits(String credits) {
        if (!TextUtils.isEmpty(credits)) {
            int length = credits.length();
            if (length > 0) {
                mTvCreditsG.setText( credits.substring(credits.length() - 1));
            }
            if (length > 1) {
               mTvCreditsS.setText( credits.substring(credits.length() - 2,credits.length() - 1));
            }
            if (length > 2) {
                mTvCreditsB.setText( credits.substring(credits.length() - 3,credits.length() - 2));
            }
            if (length > 3) {
                mTvCreditsQ.setText( credits.substring(credits.length() - 4,credits.length() - 3));
            }
            if (length > 4) {
                mTvCreditsW.setText( credits.substring(credits.length() - 5,credits.length() - 4));
            }
            if (length > 5) {
                mTvCreditsSw.setText( credits.substring(0,1));
            }
        }else{
            mTvCreditsG.setText("0");
            mTvCreditsS.setText("0");
            mTvCreditsB.setText("0");
            mTvCreditsQ.setText("0");
            mTvCreditsW.setText("0");
            mTvCreditsSw.setText("0");
        }
    }


    /**
     * Plays one shake of the view. Scale goes from 1 to scaleSmall at a quarter of the run, to
     * scaleBig at half, holds there until three quarters, then returns to 1. Rotation swings
     * between -shakeDegrees and +shakeDegrees each tenth of the run and ends at 0. With the
     * handler's values 0.9, 1.1, 10 and 1500, the button shrinks to 90%, grows to 110% and flips
     * ±10 degrees every 150 ms over 1.5 s. A null view returns without animating.
     */
    private void startShakeByPropertyAnim(View view, float scaleSmall, float scaleBig, float shakeDegrees, long duration) {
        if (null == view) {
            return;
        }

        //1、x轴方向缩放
        PropertyValuesHolder scalePropertyX = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(0.25f, scaleSmall),
                Keyframe.ofFloat(0.50f, scaleBig),
                Keyframe.ofFloat(0.75f, scaleBig),
                Keyframe.ofFloat(1f, 1f)
        );

        //2、y轴方向缩放
        PropertyValuesHolder scalePropertyY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(0.25f, scaleSmall),
                Keyframe.ofFloat(0.50f, scaleBig),
                Keyframe.ofFloat(0.75f, scaleBig),
                Keyframe.ofFloat(1f, 1f)
        );

        //3、沿Z轴旋转（平面内晃动）
        PropertyValuesHolder rotatePropertyZ = PropertyValuesHolder.ofKeyframe(View.ROTATION,
                Keyframe.ofFloat(0.00f, 0f),
                Keyframe.ofFloat(0.1f, -shakeDegrees),
                Keyframe.ofFloat(0.2f, shakeDegrees),
                Keyframe.ofFloat(0.3f, -shakeDegrees),
                Keyframe.ofFloat(0.4f, shakeDegrees),
                Keyframe.ofFloat(0.5f, -shakeDegrees),
                Keyframe.ofFloat(0.6f, shakeDegrees),
                Keyframe.ofFloat(0.7f, -shakeDegrees),
                Keyframe.ofFloat(0.8f, shakeDegrees),
                Keyframe.ofFloat(0.9f, -shakeDegrees),
                Keyframe.ofFloat(1f, 0f)
        );

        // All three holders share one animator, so scaling and rotation run in step over the same
        // duration.
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view, scalePropertyX, scalePropertyY, rotatePropertyZ);
        objectAnimator.setDuration(duration);
        objectAnimator.start();
    }

    @Override
    public void stateError() {
        // On a presenter error this also closes a loading dialog left over from a claim tap.
        super.stateError();
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }


    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity. The
     * TimerTask posts TIMER here, so the animation starts on that thread rather than inside the
     * TimerTask.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == TIMER) {
                startShakeByPropertyAnim(mTvGetRewards,0.9f,1.1f,10,1500);
            }
        }
    };

    private void setTimer() {
        // MyTimeTask is given 1800 and a task that only posts TIMER. Each run of that task shakes
        // the claim button once.
        task = new MyTimeTask(1800, new TimerTask() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(TIMER);
            }
        });
        task.start();
    }

    private void stopTimer() {
       if(task != null){
           task.stop();
       }
    }

    /**
     * The what-code of the shake message. onDestroy clears it along with every other pending
     * message.
     */
    private static final int TIMER = 9999;
    /**
     * Time in ms of the last accepted claim tap, as read from System.currentTimeMillis(). It is 0
     * until the first tap is accepted.
     */
    private long delay;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is stopped first so no new TIMER messages are posted. The queued ones are then
        // removed so no shake starts after destruction.
        stopTimer();
        if(mCreditsDialog != null){
            mCreditsDialog.dismiss();
        }
        mHandler.removeCallbacksAndMessages(null);
    }
}
