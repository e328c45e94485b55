/*
 * Lets the user enter a phone number, pick its country and submit both through SetPhonePresenter.
 * The country starts as code 86 with ISO CN and changes when CountryCodeActivity returns a result.
 * Done sends the code-prefixed number and shows a loading dialog, which getSetPhoneResult or
 * stateError closes. On success it opens MainActivity, finishes and calls App.clearActivity().
 */
package com.cyvetia.happycall.ui.act;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cyvetia.happycall.R;
import com.cyvetia.happycall.app.App;
import com.cyvetia.happycall.base.BaseActivity;
import com.cyvetia.happycall.base.contract.phone.SetPhoneContract;
import com.cyvetia.happycall.model.bean.PointsResBean;
import com.cyvetia.happycall.presenter.phone.SetPhonePresenter;
import com.cyvetia.happycall.util.ToastUtil;
import com.cyvetia.happycall.util.Util;
import com.cyvetia.happycall.widget.LoadingDialog;

public class SetPhoneActivity extends BaseActivity<SetPhonePresenter> implements View.OnClickListener, SetPhoneContract.View {

    @BindView(R.id.et_phoneNum)
    EditText mEtPhoneNum;
    @BindView(R.id.iv_country)
    ImageView mIvCountry;
    @BindView(R.id.tv_country_name)
    TextView mTvCountryName;
    @BindView(R.id.tv_choose)
    TextView mTvChoose;
    @BindView(R.id.tv_done)
    TextView mTvDone;
    @BindView(R.id.iv_back)
    ImageView mIvBack;

    /**
     * Default country until a pick arrives; it is kept paired with mIso.
     */
    private String mCountryCode = "86";
    /**
     * Request code that onActivityResult matches to recognise the country pick.
     */
    private static final int REQ_COUNTRY_CODE = 20;
    private String mIso = "CN";
    private LoadingDialog mLoadingDialog;
    private String mPhone;

    @Override
    protected int getLayout() {
        return R.layout.activity_set_phone;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        mIvBack.setOnClickListener(this);
        mTvDone.setOnClickListener(this);
        mTvChoose.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_choose:
                Intent intent = new Intent(this, CountryCodeActivity.class);
                intent.putExtra("title", "country");
                startActivityForResult(intent, REQ_COUNTRY_CODE);
                break;
            case R.id.tv_done:
                // Trimmed, so input made only of spaces counts as empty.
                mPhone = mEtPhoneNum.getText().toString().trim();
                if (TextUtils.isEmpty(mPhone)) {
                    ToastUtil.shortShow(getString(R.string.enter_your_phone_number));
                    return;
                }
                // The number sent is the dial code with the local digits appended, e.g. code 86
                // and "12345" give "8612345". The ISO and code are sent alongside it.
                mPresenter.setPhone(mCountryCode + mPhone, mIso, mCountryCode);
                if (mLoadingDialog == null) mLoadingDialog = new LoadingDialog(this, "");
                mLoadingDialog.show();
                break;
        }
    }

    @Override
    public void getSetPhoneResult(PointsResBean bean) {
        if (mLoadingDialog != null) mLoadingDialog.dismiss();
        // Code 0 means success. Any other code shows the server message and leaves the screen open
        // for another try.
        if (bean.getCode() == 0) {
            startActivity(new Intent(SetPhoneActivity.this, MainActivity.class));
            finish();
            App.getInstance().clearActivity();
        } else {
            ToastUtil.shortShow(bean.getMsg());
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepted only when the country screen returns its own result code. A back press or any
        // other result keeps the previous country.
        if (requestCode == REQ_COUNTRY_CODE && resultCode == CountryCodeActivity.RES_COUNTRY_CODE) {
            mCountryCode = data.getStringExtra("countryCode");
            String countryName = data.getStringExtra("countryName");
            mTvCountryName.setText(countryName);
            mIso = data.getStringExtra("iso");
            // The flag drawable is looked up by resource name from the new ISO value.
            mIvCountry.setImageResource(Util.getResIdByName(mIso, this));

        }
    }

    @Override
    public void stateError() {
        super.stateError();
        // Closes the loading dialog on a request error, since no result callback will arrive to
        // close it.
        if (mLoadingDialog != null) mLoadingDialog.dismiss();
    }
}
