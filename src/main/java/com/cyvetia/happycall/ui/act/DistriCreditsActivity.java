/*
 * Shows a paged list of credit records and lets the user share an invite message carrying their
 * invite code and the app's package name. The first page is requested at start with page 0. Each
 * pull-to-refresh asks the presenter for the next page number until a response reports the last
 * page. getDistriData, the presenter's callback, stops the spinner, records whether the page was
 * the last, and passes the page's list to the adapter.
 */
package com.cyvetia.happycall.ui.act;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.cyvetia.happycall.R;
import com.cyvetia.happycall.app.App;
import com.cyvetia.happycall.base.BaseActivity;
import com.cyvetia.happycall.base.contract.distribuition.DistriCreditsContract;
import com.cyvetia.happycall.model.bean.DistriBean;
import com.cyvetia.happycall.model.bean.DistriDataBean;
import com.cyvetia.happycall.model.bean.DistriPageBean;
import com.cyvetia.happycall.model.bean.DistriResBean;
import com.cyvetia.happycall.presenter.distribution.DistriCreditsPresenter;
import com.cyvetia.happycall.ui.adapter.DistriCreditsAdapter;
import com.cyvetia.happycall.util.ToastUtil;
import com.cyvetia.happycall.util.Util;

import java.util.ArrayList;
import java.util.List;

public class DistriCreditsActivity extends BaseActivity<DistriCreditsPresenter> implements DistriCreditsContract.View, View.OnClickListener {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_invite_more)
    TextView mTvInviteMore;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;

    private DistriCreditsAdapter mDistriCreditsAdapter;
    /**
     * Set from each response's isLastPage; while true, a refresh only stops the spinner and shows
     * a toast.
     */
    private boolean mLastPage;
    /**
     * The last page asked for after the first load; each pull-to-refresh asks for the one after it.
     */
    private int mPageNum = 1;
    private List<DistriBean> mDatas = new ArrayList<>();

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        mIvBack.setOnClickListener(this);
        mTvInviteMore.setOnClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);

        mDistriCreditsAdapter = new DistriCreditsAdapter(mDatas);
        mRecyclerView.setAdapter(mDistriCreditsAdapter);

        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!mLastPage) {
                    // Pre-increment means the counter starting at 1 asks for page 2 on the first
                    // pull, then 3, and so on.
                    mPresenter.getDistriData(++mPageNum);
                } else {
                    // mSwipeRefresh is null once unbind has cleared the bindings.
                    if (mSwipeRefresh != null) {
                        mSwipeRefresh.setRefreshing(false);
                    }
                    ToastUtil.shortShow("No more data");
                }
            }
        });

        mPresenter.getDistriData(0);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_distri_credits;
    }

    @Override
    public void getDistriData(DistriResBean distriResBean) {
        // The spinner is stopped first, so it ends even when the response is null or reports an
        // error.
        if (mSwipeRefresh != null) {
            mSwipeRefresh.setRefreshing(false);
        }

        // With a null response, or a missing data or pageData, nothing else happens, so the list
        // and mLastPage keep their previous values.
        if (distriResBean != null) {
            int code = distriResBean.getCode();
            String msg = distriResBean.getMsg();
            if (code == 0) {
                DistriDataBean distributionBeanData = distriResBean.getData();
                if (distributionBeanData != null) {
                    DistriPageBean distributionBeanPageData = distributionBeanData.getPageData();
                    if (distributionBeanPageData != null) {
                        mLastPage = distributionBeanPageData.isLastPage();
                        List<DistriBean> distributionBean = distributionBeanPageData.getList();
                        mDistriCreditsAdapter.setDatas(distributionBean);
                    }
                }
            } else {
                // Prefixing "" turns a null message into the text "null" instead of throwing.
                ToastUtil.shortShow("" + msg);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_back) {
            finish();

        } else if (i == R.id.tv_invite_more) {
            // The link is built from the stored invite code and this app's package name.
            String url = "https://app.example/download?inviteCode=" + App.getAppComponent().preferenceHelper().getInviteCode() + "&pk=" + Util.getPackageName(DistriCreditsActivity.this);
            String inviteMessage = "Call anywhere in the world, the key is not to have money, please enter the invitation code for download. " + url;
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, inviteMessage);
            // The chooser gets an empty title and lists the apps that accept plain-text sends.
            startActivity(Intent.createChooser(shareIntent, ""));
        }
    }
}
