/*
 * Lets the user pick a contact and returns its number split into country code and local part.
 * After the presenter's permission check calls agreePermission, the contacts are loaded, cleaned
 * and sorted by letter in loadData and shown by PhoneListAdapter. The search box narrows the list
 * by substring, and the side bar scrolls to a letter section. Tapping a contact fills the country
 * fields either from a leading +code or from saved preferences, puts them in a result Intent under
 * RES_PHONE_DATA_CODE and finishes.
 */
package com.cyvetia.happycall.ui.act;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garterio.webrtc2sip.util.Utils;
import com.cyvetia.happycall.R;
import com.cyvetia.happycall.app.App;
import com.cyvetia.happycall.base.BaseActivity;
import com.cyvetia.happycall.base.contract.phonebook.PhoneBookContract;
import com.cyvetia.happycall.model.bean.PhoneBean;
import com.cyvetia.happycall.model.prefs.PreferenceHelperImpl;
import com.cyvetia.happycall.presenter.phonebook.PhoneBookPresenter;
import com.cyvetia.happycall.ui.adapter.PhoneListAdapter;
import com.cyvetia.happycall.util.CodeUtils;
import com.cyvetia.happycall.util.LogUtils;
import com.cyvetia.happycall.util.PhoneComparator;
import com.cyvetia.happycall.util.PhoneUtils;
import com.cyvetia.happycall.util.PinyinUtils;
import com.cyvetia.happycall.util.StatusBarUtils;
import com.cyvetia.happycall.util.Util;
import com.cyvetia.happycall.widget.CustomEditText;
import com.cyvetia.happycall.widget.SideBar;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 选择联系人
 **/
public class PhoneBookActivity extends BaseActivity<PhoneBookPresenter> implements PhoneBookContract.View, View.OnClickListener, PhoneListAdapter.OnItemClickListener, SideBar.OnTouchingLetterChangedListener {
    /**
     * Tab labels that onClick swaps between the title and the change button.
     */
    private static final String Favourites = "Favourites";
    private static final String Contacts = "Contacts";
    /**
     * Result code passed to setResult in onItemClick; the caller has to compare against this
     * value, not RESULT_OK.
     */
    public static final int RES_PHONE_DATA_CODE = 33;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.et_search)
    CustomEditText mEtSearch;
    @BindView(R.id.tv_type_name)
    TextView mTvTypeName;
    @BindView(R.id.tv_change)
    TextView mTvChange;
    @BindView(R.id.recyclerView)
    RecyclerView mRvPhoneBook;
    @BindView(R.id.dialog)
    TextView mDialog;
    @BindView(R.id.sideBar)
    SideBar mSideBar;

    /**
     * The three country fields are filled either by formatNumber or from preferences in
     * onItemClick, and are then sent as Intent extras.
     */
    private String mCountryCode;
    private String mIso;
    private String mCountryName;
    private String mName;
    /**
     * Starts empty, is replaced by the contacts in agreePermission, and then by the cleaned,
     * sorted copy from loadData; search filtering never changes it.
     */
    private List<PhoneBean> mPhoneBeanList = new ArrayList<>();
    /**
     * Kept as a field so onTouchingLetterChanged can scroll to a section with an offset.
     */
    private LinearLayoutManager mManager;
    private PhoneListAdapter mPhoneListAdapter;


    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setStatusBarDarkTheme(this, true); //设置状态栏黑色字体
        mIvBack.setOnClickListener(this);
        mTvChange.setOnClickListener(this);
        mTvTypeName.setOnClickListener(this);

        //检查权限
        mPresenter.checkPermissions(new RxPermissions(this));

        // The adapter is created before the search listener is added, since filterCodeData calls
        // it without a null check.
        initRlvPhoneAddress();

        initListener();

    }

    private void initListener() {

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String searchKey = s.toString();
                // A non-empty key shows only matches; clearing the box rebuilds and shows the full
                // sorted list again.
                if (!TextUtils.isEmpty(searchKey)) {
                    filterCodeData(searchKey);
                } else {
                    loadData();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_phone_book;
    }

    private void initRlvPhoneAddress() {
        mManager = new LinearLayoutManager(this);
        mManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvPhoneBook.setLayoutManager(mManager);

        mPhoneListAdapter = new PhoneListAdapter(this, mPhoneBeanList);
        mPhoneListAdapter.setOnItemClickListener(this);

        mRvPhoneBook.setAdapter(mPhoneListAdapter);

        // 右侧字母选择器初始化
        mSideBar.setOnTouchingLetterChangedListener(this);
    }


    @Override
    public void agreePermission() {
        //初始化手机联系人
        mPhoneBeanList = new PhoneUtils(PhoneBookActivity.this).getPhone();
        loadData();
    }

    private void loadData() {
        // filledData can drop every entry that lacks a name or number, so the list is checked
        // again before sorting.
        if (!Util.listIsEmpty(mPhoneBeanList)) {
            mPhoneBeanList = filledData(mPhoneBeanList);
            PhoneComparator pinyinComparator = new PhoneComparator();
            if (!Util.listIsEmpty(mPhoneBeanList)) {
                Collections.sort(mPhoneBeanList, pinyinComparator);
                if (null != mPhoneListAdapter) {
                    mPhoneListAdapter.updateList(mPhoneBeanList);
                }
            }
        }
    }

    /*
     *将手机里面的通讯录填充进listView里
     */
    private List<PhoneBean> filledData(List<PhoneBean> phoneBean) {
        // Builds new beans from name and number only and tags each with a section letter. For
        // example, a pinyin of "zhang" gives "Z", and a pinyin starting with "1" gives "#".
        // Running it again on its own output gives the same result, which is why loadData can call
        // it on the already cleaned list.
        List<PhoneBean> addressBookList = new ArrayList<>();
        for (int i = 0; i < phoneBean.size(); i++) {
            String name = phoneBean.get(i).getName();
            String phone = phoneBean.get(i).getTelPhone();
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(phone)) {
                PhoneBean simpleBean = new PhoneBean();
                simpleBean.setTelPhone(phone);
                simpleBean.setName(name);
                //汉字转换成拼音
                String pinyin = PinyinUtils.getPinyin(name);
                String sortString = pinyin.substring(0, 1).toUpperCase();
                // 正则表达式，判断首字母是否是英文字母
                if (sortString.matches("[A-Z]")) {
                    simpleBean.setLetters(sortString.toUpperCase());
                } else {
                    simpleBean.setLetters("#");
                }
                addressBookList.add(simpleBean);
            }

        }
        return addressBookList;

    }

    /**
     * Matching is a case-sensitive substring test on the name and on the number with spaces
     * removed. For example, the key "1380" matches "138 0013 8000" because it becomes
     * "13800138000", but "ann" does not match "Anna".
     */
    private void filterCodeData(String key) {
        List<PhoneBean> dataList = new ArrayList<>();
        if (!TextUtils.isEmpty(key) && !Utils.listIsEmpty(mPhoneBeanList)) {
            dataList.clear();
            for (PhoneBean phoneBean : mPhoneBeanList) {
                String name = phoneBean.getName();
                String telPhone = phoneBean.getTelPhone();
                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(telPhone)) {
                    telPhone = telPhone.replace(" ", "");
                    int index1 = name.indexOf(key);
                    int index2 = telPhone.indexOf(key);
                    if (index1 != -1 || index2 != -1) {
                        dataList.add(phoneBean);
                    }
                }
            }
        }

        // The adapter always gets the new list, so a key with no matches shows an empty list.
        mPhoneListAdapter.updateList(dataList);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_change:
                // The clicked label decides the new state: if it read "Contacts", the title
                // becomes Contacts, the button becomes Favourites and the list shows; otherwise
                // the list is hidden.
                mName = mTvChange.getText().toString();
                mTvTypeName.setText(Contacts.equals(mName) ? Contacts : Favourites);
                mTvChange.setText(Contacts.equals(mName) ? Favourites : Contacts);
                if (Contacts.equals(mName)) {
                    mRvPhoneBook.setVisibility(View.VISIBLE);
                } else {
                    mRvPhoneBook.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * 联系列表
     **/
    @Override
    public void onItemClick(View view, int position, String phone, String name) {
        // An empty number sets no result; the screen stays open.
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        // A "00" international prefix is turned into "+", so "0044207..." becomes "+44207...".
        if (phone.startsWith("00")) {
            phone = "+" + phone.substring(2, phone.length());
        }

        //直接选取的情况含有+
        if (phone.startsWith("+")) {
            // Numbers of four characters or fewer with "+" are returned whole, and the country
            // fields stay as they were.
            int length = 4;
            if (phone.length() > 4) {
                // The tried prefixes include the "+". For example, with "+8613800138000", if
                // CodeUtils does not know "+861", length is 0 and the number is unchanged. Then
                // "+86" is tried; if it matches, the number becomes "13800138000" and mCountryCode
                // becomes "+86". If no prefix matches, the number keeps its "+" and the country
                // fields are not updated.
                String firstFourCode = phone.substring(0, 4);

                // 依次尝试前4位、前3位、前2位作为国家代码
                length = formatNumber(firstFourCode, length);
                phone = phone.substring(length, phone.length());
                if (length == 0) {
                    String nextThreeCode = phone.substring(0, 3);
                    length = formatNumber(nextThreeCode, 3);
                    phone = phone.substring(length, phone.length());
                    if (length == 0) {
                        //北美的情况+1
                        String nextTwoCode = phone.substring(0, 2);
                        length = formatNumber(nextTwoCode, 2);
                        phone = phone.substring(length, phone.length());

                    }
                }
            }
        } else {
            //去取本地的国家号和国家名字iso
            PreferenceHelperImpl preferenceHelper = App.getAppComponent().preferenceHelper();
            mCountryCode = preferenceHelper.getCountryCode();
            mIso = preferenceHelper.getIso();
            mCountryName = preferenceHelper.getCountryName();

        }
        Intent intent = new Intent();
        // The "+" is stripped so the extra holds digits only, e.g. "+86" becomes "86".
        if (!TextUtils.isEmpty(mCountryCode) && mCountryCode.contains("+")) {
            mCountryCode = mCountryCode.replace("+", "");
        }
        intent.putExtra("countryCode", mCountryCode);
        intent.putExtra("iso", mIso);
        intent.putExtra("countryName", mCountryName);
        intent.putExtra("phone", phone);

        // finish only schedules closing, so the log line after it still runs.
        setResult(RES_PHONE_DATA_CODE, intent);

        finish();

        LogUtils.d("", "--------phone--------" + phone);
    }

    /**
     * 若code是国家代码则记录国家信息并返回length，否则返回0
     **/
    private int formatNumber(String code, int length) {
        // The country fields are written only on a match, so a failed try leaves the values from
        // any earlier match in place.
        boolean hasCountryCode = CodeUtils.isHasCountryCode(code, this);
        if (hasCountryCode) {
            mCountryCode = code;
            mIso = CodeUtils.getIsoByCode(mCountryCode, this);
            mCountryName = CodeUtils.getNameByIso(mIso, this);
        } else {
            length = 0;
        }
        return length;
    }

    /**
     * 右侧点击
     **/
    @Override
    public void onTouchingLetterChanged(String s) {
        if (mPhoneListAdapter != null) {
            // Only the first character of the touched letter is used; -1 means no contact has that
            // letter, so nothing scrolls.
            int position = mPhoneListAdapter.getPositionForSection(s.charAt(0));
            if (position != -1) {
                // Offset 0 puts the first row of the section at the top of the list.
                mManager.scrollToPositionWithOffset(position, 0);
            }
        }
    }
}
