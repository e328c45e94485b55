/*
 * Shows a list of calling rates. At start the presenter fetches the top rates, and the world
 * button opens CountryCodeActivity to choose a country whose rates then replace the list. The
 * presenter answers through getCountryRateList and getSearchRatesResult. On success both hand the
 * row lists to the adapter; otherwise they show the server message. initInject fills mPresenter,
 * which the start-up request and onActivityResult use.
 */
package com.cyvetia.happycall.ui.act;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyvetia.happycall.R;
import com.cyvetia.happycall.base.BaseActivity;
import com.cyvetia.happycall.base.contract.country.CountryRateContract;
import com.cyvetia.happycall.model.bean.CountryRateBean;
import com.cyvetia.happycall.presenter.country.CountryRatePresenter;
import com.cyvetia.happycall.ui.adapter.CountryRateAdapter;
import com.cyvetia.happycall.util.StatusBarUtils;
import com.cyvetia.happycall.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CountryRateActivity extends BaseActivity<CountryRatePresenter> implements View.OnClickListener, CountryRateContract.View {
    /**
     * Request code that onActivityResult matches to know the result came from the country picker.
     */
    private static final int REQ_GET_ISO = 18;


    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_world)
    ImageView mIvWorld;
    @BindView(R.id.rv_rate)
    RecyclerView mRvRate;
    @BindView(R.id.tv_name)
    TextView mTvName;

    /**
     * Each row is a list of strings; the adapter is built on this empty list and is later fed by
     * setDatas.
     */
    private List<List<String>> mDatas = new ArrayList<>();
    private CountryRateAdapter mRateAdapter;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setStatusBarDarkTheme(this, true);

        mIvBack.setOnClickListener(this);
        mIvWorld.setOnClickListener(this);

        mPresenter.getTopRates();
        initRvRate();
    }

    private void initRvRate() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRvRate.setLayoutManager(layoutManager);

        mRateAdapter = new CountryRateAdapter(mDatas, this);
        mRvRate.setAdapter(mRateAdapter);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_country_rate;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_back) {
            finish();

        } else if (i == R.id.iv_world) {
            Intent intent = new Intent(this, CountryCodeActivity.class);
            // The "price" title makes the picker show the price heading instead of the countries
            // heading.
            intent.putExtra("title", "price");
            startActivityForResult(intent, REQ_GET_ISO);
        }
    }

    @Override
    public void getCountryRateList(CountryRateBean bean) {
        // Code 0 means success; any other code shows the server's message as a toast.
        if(bean.getCode()==0){
            List<List<String>> data = bean.getData();
            mRateAdapter.setDatas(data);
        }else{
            ToastUtil.shortShow(bean.getMsg());
        }
    }

    @Override
    public void getSearchRatesResult(CountryRateBean searchBean) {
        if(searchBean.getCode()==0){
            List<List<String>> data = searchBean.getData();
            mRateAdapter.setDatas(data);
        }else {
            ToastUtil.shortShow(searchBean.getMsg());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The picker returns RES_COUNTRY_CODE rather than RESULT_OK; backing out of it matches
        // neither value, so data is not read.
        if (requestCode == REQ_GET_ISO && resultCode == CountryCodeActivity.RES_COUNTRY_CODE) {
            String iso = data.getStringExtra("iso");

            // The header switches to "Country" before the presenter is asked for that ISO's rates.
            mTvName.setText("Country");
            mPresenter.getRatesByIso(iso);
        }
    }
}
