/*
 * Shows the saved call history for the stored UUID, one row per distinct phone number. A delete
 * tap asks for confirmation through a dialog, then removes that number's row and all of its
 * database records. A call tap returns the record's country code, ISO, country name and phone to
 * the calling activity under RES_PHONE_DATA_CODE and closes the screen.
 */
package com.cyvetia.happycall.ui.act;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garterio.webrtc2sip.util.Utils;
import com.cyvetia.happycall.R;
import com.cyvetia.happycall.app.App;
import com.cyvetia.happycall.base.BaseActivity;
import com.cyvetia.happycall.db.DBHelperImpl;
import com.cyvetia.happycall.db.PhoneRecordBean;
import com.cyvetia.happycall.di.component.AppComponent;
import com.cyvetia.happycall.model.prefs.PreferenceHelperImpl;
import com.cyvetia.happycall.ui.adapter.CallHistoryAdapter;
import com.cyvetia.happycall.util.LogUtils;
import com.cyvetia.happycall.widget.EditContactDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 描述:通话记录页面
 */
public class CallHistoryActivity extends BaseActivity implements View.OnClickListener, CallHistoryAdapter.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.rv_call_history)
    RecyclerView mRvCallHistory;

    /**
     * The adapter is handed this same list, so changes here are reflected after setDatas.
     */
    private List<PhoneRecordBean> mDatas = new ArrayList<>();
    private CallHistoryAdapter mCallHistoryAdapter;
    private PreferenceHelperImpl mSpfs;
    private DBHelperImpl mDbHelper;
    private EditContactDialog mDialog;

    private String mUuid;

    /**
     * The caller must compare the result code with this constant, since RESULT_OK is never sent.
     */
    public static final int RES_PHONE_DATA_CODE = 0X21;

    @Override
    protected void initEventAndData() {
        mIvBack.setOnClickListener(this);
        AppComponent appComponent = App.getAppComponent();
        mSpfs = appComponent.preferenceHelper();
        mDbHelper = appComponent.dbHelper();
        mRvCallHistory.setLayoutManager(new LinearLayoutManager(this));
        mCallHistoryAdapter = new CallHistoryAdapter(mDatas, this);
        mCallHistoryAdapter.setOnClickListener(this);
        mRvCallHistory.setAdapter(mCallHistoryAdapter);

        // The list is loaded once per creation. getDatas appends to mDatas without clearing it
        // first.
        getDatas();
    }

    /**
     * Collects every record's phone, removes repeats while keeping first-seen order, then queries
     * the database once per distinct number. Example: phones [A, B, A, C] become [A, B, C], giving
     * three lookups and three rows.
     */
    private void getDatas() {
        mUuid = mSpfs.getUUid();
        List<PhoneRecordBean> list = mDbHelper.getAllPhoneRecord(mUuid);
        List<String> phones = new ArrayList<>();
        if(!Utils.listIsEmpty(list)) {
            for(PhoneRecordBean bean : list) {
                phones.add(bean.getPhone());
            }
        }

        // Keep one (the first) record per distinct phone number
        if(!Utils.listIsEmpty(phones)) {
            List<String> temp = new ArrayList<>();
            Set<String> set = new HashSet<>();
            for(String phone : phones) {
                if(set.add(phone)) {
                    temp.add(phone);
                }
            }
            // Numbers whose first-record lookup returns null are left out of the list.
            for(int i = 0; i < temp.size(); i++) {
                PhoneRecordBean phoneRecord = mDbHelper.getFirstPhoneRecord(mUuid, temp.get(i));
                if(null != phoneRecord) {
                    mDatas.add(phoneRecord);
                }
            }
        }

        if(null != mCallHistoryAdapter) {
            mCallHistoryAdapter.setDatas(mDatas);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * There is no injection here, so dependencies are fetched from the App component in
     * initEventAndData.
     */
    @Override
    protected void initInject() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_call_history;
    }

    @Override
    public void onDeleteClick(int position) {
        // The phone is captured at tap time so the confirm action deletes the number that was
        // tapped.
        String phone = mDatas.get(position).getPhone();
        // One dialog is reused across taps, and each tap replaces its listener with one bound to
        // the new position and phone.
        if(null == mDialog) {
            mDialog = new EditContactDialog(this);
        }
        mDialog.setOnClickListener(() -> {
            if(null != mCallHistoryAdapter) {
                // The list row is removed before the database delete. The delete removes every
                // record for that number, matching the one-row-per-number view.
                mDatas.remove(position);
                mCallHistoryAdapter.setDatas(mDatas);
            }
            String uuid = mSpfs.getUUid();
            App.getAppComponent().dbHelper().deletePhoneRecordByPhone(uuid, phone);
        });
        mDialog.show();
    }

    @Override
    public void onCallClick(PhoneRecordBean bean) {
        LogUtils.d("", "" + bean.toString());
        String countryCode = bean.getCountryCode();
        String iso = bean.getIso();
        String countryName = bean.getCountryName();

        Intent intent = new Intent();
        intent.putExtra("countryCode", countryCode);
        intent.putExtra("iso", iso);
        intent.putExtra("countryName", countryName);
        intent.putExtra("phone",bean.getPhone());
        // Only the country fields and phone go back; the rest of the record stays here.
        setResult(RES_PHONE_DATA_CODE, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a showing dialog from outliving the activity window.
        if(null != mDialog) {
            mDialog.dismiss();
        }
    }
}
