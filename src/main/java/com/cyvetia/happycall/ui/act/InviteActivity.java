/*
 * Runs the invite screen, which shows fixed reward tips, a ranking list with a summary row, and
 * the user's own invites, with two tab labels switching between the lists. initEventAndData wires
 * the clicks, builds both adapters over empty lists, then asks the presenter for the invite list
 * and the ranking. The presenter answers through getMyInviteResult and getRankResult, which push
 * rows into the adapters created earlier. The invite button asks the presenter for recommended
 * countries, and getRecommendResult opens a dialog whose click builds share text from the stored
 * invite code and hands it to the system share chooser.
 */
package com.cyvetia.happycall.ui.act;

import android.content.Intent;
import android.text.Html;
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
import com.cyvetia.happycall.base.contract.invite.InviteContract;
import com.cyvetia.happycall.model.bean.CountryBean;
import com.cyvetia.happycall.model.bean.InviteResBean;
import com.cyvetia.happycall.model.bean.RankBean;
import com.cyvetia.happycall.model.bean.RecommendBean;
import com.cyvetia.happycall.model.bean.RecommendResBean;
import com.cyvetia.happycall.presenter.invite.InvitePresenter;
import com.cyvetia.happycall.ui.adapter.MyInviteAdapter;
import com.cyvetia.happycall.ui.adapter.RankAdapter;
import com.cyvetia.happycall.util.StatusBarUtils;
import com.cyvetia.happycall.util.Util;
import com.cyvetia.happycall.widget.RecommendCountryDialog;

import java.util.ArrayList;
import java.util.List;

/**
 *  邀请
 * **/
public class InviteActivity extends BaseActivity<InvitePresenter> implements View.OnClickListener , InviteContract.View{
    private static final String Ranking = "Ranking";
    private static final String Invite = "Invite";
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_tips_1)
    TextView mTvTips1;
    @BindView(R.id.tv_tips_2)
    TextView mTvTips2;
    @BindView(R.id.tv_tips_3)
    TextView mTvTips3;
    @BindView(R.id.rv_rank)
    RecyclerView mRvRank;
    @BindView(R.id.tv_rank_num)
    TextView mTvRankNum;
    @BindView(R.id.tv_account)
    TextView mTvAccount;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.tv_total_credits)
    TextView mTvTotalCredits;
    @BindView(R.id.tv_type_name)
    TextView mTvTypeName;
    @BindView(R.id.tv_change)
    TextView mTvChange;
    @BindView(R.id.rv_my_invite)
    RecyclerView mRvMyInvite;
    @BindView(R.id.ll_rank)
    LinearLayout mLLRank;
    @BindView(R.id.tv_invite_friends)
    TextView mTvInviteFriends;
    private String mTypeName;
    /**
     * Backing list for RankAdapter; it is empty until getRankResult calls setDatas with server
     * rows.
     */
    private List<RankBean> datas = new ArrayList<>();
    /**
     * Backing list for MyInviteAdapter, filled the same way by getMyInviteResult.
     */
    private List<RankBean> myInviteDatas = new ArrayList<>();

    /**
     * Both adapters are set in initEventAndData; the callbacks null-check them, so a result
     * arriving before setup would be dropped.
     */
    private RankAdapter mRankAdapter;
    private MyInviteAdapter mMyInviteAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_invite;
    }

    @Override
    protected void initInject() {getActivityComponent().inject(this);}

    @Override
    protected void initEventAndData() {
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setStatusBarDarkTheme(this, true); //设置状态栏黑色字体
        mIvBack.setOnClickListener(this);
        mTvChange.setOnClickListener(this);
        mTvInviteFriends.setOnClickListener(this);
        mTvTypeName.setOnClickListener(this);

        // Html.fromHtml renders the font tag, so only the amounts appear in the accent colour; the
        // amounts are fixed text here, not server values.
        mTvTips1.setText(Html.fromHtml("Invite a friend to get <font color=\"#698EF6\">" + "1,000" + "</font> credits"));
        mTvTips2.setText(Html.fromHtml("If you invite friends from these countries,"));
        mTvTips3.setText(Html.fromHtml("you can get up to <font color=\"#698EF6\">" + "10,000" + "</font> bonus credits."));

        // The adapters must exist before the presenter calls below, because the result callbacks
        // push data into them.
        initRvRank();
        initRvMyInvite();

        //获取邀请列表
        mPresenter.getMyInvite();
        //获取排名
        mPresenter.getInviteRank();
    }

    private void initRvMyInvite() {
        mRvMyInvite.setLayoutManager(new LinearLayoutManager(this));
        mMyInviteAdapter = new MyInviteAdapter(myInviteDatas);
        mRvMyInvite.setAdapter(mMyInviteAdapter);
    }

    private void initRvRank() {
        mRvRank.setLayoutManager(new LinearLayoutManager(this));
        mRankAdapter = new RankAdapter(datas);
        mRvRank.setAdapter(mRankAdapter);
    }


    @Override
    public void onClick(View v) {
        // Each tab click highlights its own label in color_FF328CF1, sets the other to
        // color_FF333333, and swaps which list is visible.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // The invite list is shown, and both the rank list and the ll_rank summary row are
            // hidden together so no stale summary stays on screen.
            case R.id.tv_change:
                //蓝色
                mTvChange.setTextColor(getResources().getColor(R.color.color_FF328CF1));
                mTvTypeName.setTextColor(getResources().getColor(R.color.color_FF333333));

                mRvMyInvite.setVisibility(View.VISIBLE);
                mRvRank.setVisibility(View.GONE);
                mLLRank.setVisibility(View.GONE);
                break;
            case R.id.tv_type_name:
                mTvChange.setTextColor(getResources().getColor(R.color.color_FF333333));
                mTvTypeName.setTextColor(getResources().getColor(R.color.color_FF328CF1));

                mRvMyInvite.setVisibility(View.GONE);
                mRvRank.setVisibility(View.VISIBLE);
                mLLRank.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_invite_friends:
                //获取推荐国家列表
                mPresenter.getRecommendCountry();
                break;
        }
    }


    @Override
    public void getRankResult(InviteResBean bean) {
        List<RankBean> data = bean.getData();
        // An empty result leaves both the rows and the summary as they were, and nothing is
        // cleared.
        if (!Util.listIsEmpty(data)){
            if (null != mRankAdapter) {
                mRankAdapter.setDatas(data);
            }

            // The last entry fills the summary fields. The adapter leaves it out of the rows.
            RankBean rankBean = data.get(data.size() - 1);
            if (null != rankBean){
                // Appending "" hands setText a string, so each value is shown as text whatever its
                // type.
                mTvRankNum.setText(rankBean.getRownum() + "");
                mTvTotalCredits.setText(rankBean.getTotalPoints() + "");
                mTvCount.setText(rankBean.getInviteCount() + "");
                mTvAccount.setText(rankBean.getSip() + "");
            }
        }
    }

    @Override
    public void getMyInviteResult(InviteResBean bean) {
        List<RankBean> data = bean.getData();
        // As with the ranking, an empty result keeps any rows shown before.
        if (!Util.listIsEmpty(data) && null != mMyInviteAdapter){
            mMyInviteAdapter.setDatas(data);
        }
    }

    @Override
    public void getRecommendResult(RecommendResBean bean) {
        RecommendBean data = bean.getData();
        if (null != data){
            // The two country lists come from separate fields of the response and go unchanged to
            // the dialog, which shows them.
            List<CountryBean> countries3000 = data.get_$3000();
            List<CountryBean> countries10000 = data.get_$10000();
            RecommendCountryDialog dialog = new RecommendCountryDialog(this, countries3000, countries10000);
            dialog.setOnClickListener(() -> {
                // The invite code is read when the dialog is clicked, not when it opens, so the
                // shared text uses the value stored at that moment.
                String inviteCode = App.getAppComponent().preferenceHelper().getInviteCode();
                String share = "https://download.example/download?inviteCode=" + inviteCode + "&pk=" + Util.getPackageName(mContext);
                String text = "Call anywhere in the world, the key is not to have money, please enter the invitation code for download. " + share;
                shareMsg(text);
            });
            dialog.show();
        }

    }

    /**
     * Sends a plain-text ACTION_SEND through a chooser with an empty title, so the user picks any
     * app that accepts text.
     */
    private void shareMsg(String text) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        mContext.startActivity(Intent.createChooser(sendIntent,""));
    }
}
