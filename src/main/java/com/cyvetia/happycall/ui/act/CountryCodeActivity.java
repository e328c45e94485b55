/*
 * Shows a country list read from the bundled code.json asset and lets the user narrow it by typing
 * or jump to a letter with the side bar. It returns the picked entry's dial code, ISO and English
 * name to the caller. initEventAndData builds the adapter on the parsed list, then loadData
 * replaces sourceDataList with sorted copies that each carry an index letter. The search watcher
 * filters that list, or reloads it when the box is emptied. onItemClick packs the choice into a
 * result Intent under RES_COUNTRY_CODE and closes the screen.
 */
package com.cyvetia.happycall.ui.act;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyvetia.happycall.R;
import com.cyvetia.happycall.base.BaseActivity;
import com.cyvetia.happycall.model.bean.CodeBean;
import com.cyvetia.happycall.ui.adapter.CountrySortAdapter;
import com.cyvetia.happycall.util.CodeComparator;
import com.cyvetia.happycall.util.CodeUtils;
import com.cyvetia.happycall.util.LogUtils;
import com.cyvetia.happycall.util.PinyinUtils;
import com.cyvetia.happycall.util.StatusBarUtils;
import com.cyvetia.happycall.util.Util;
import com.cyvetia.happycall.widget.CustomEditText;
import com.cyvetia.happycall.widget.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CountryCodeActivity extends BaseActivity implements CountrySortAdapter.OnItemClickListener, View.OnClickListener, SideBar.OnTouchingLetterChangedListener {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.sideBar)
    SideBar sideBar;
    @BindView(R.id.dialog)
    TextView dialog;
    @BindView(R.id.et_search)
    CustomEditText etSearch;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    private CountrySortAdapter mAdapter;
    private LinearLayoutManager manager;
    /**
     * Replaced by loadData with the sorted copies; filterCodeData searches whatever this holds at
     * the time it runs.
     */
    private List<CodeBean> sourceDataList = new ArrayList<>();
    private CodeComparator pinyinComparator;
    private InputMethodManager mInputManager;
    /**
     * Result code passed to setResult when an entry is picked; CountryRateActivity checks for this
     * value, not RESULT_OK, before reading the extras.
     */
    public final static int RES_COUNTRY_CODE = 33;

    @Override
    protected void initInject() {

    }

    @Override
    protected void initEventAndData() {
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setStatusBarDarkTheme(this, true);
        mIvBack.setOnClickListener(this);
        String title = getIntent().getStringExtra("title");
        // Any title extra other than "country", including a missing one, selects the price
        // heading.
        mTvTitle.setText(getString("country".equals(title) ? R.string.countries : R.string.price));
        mInputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        pinyinComparator = new CodeComparator();
        sideBar.setOnTouchingLetterChangedListener(this);
        sideBar.setTextView(dialog);
        manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        // The adapter is created on the parsed list, but loadData right after swaps in the sorted
        // copies, so those are what the list shows.
        sourceDataList = CodeUtils.getCodeList(CodeUtils.getJson(this, "code.json"));
        mAdapter = new CountrySortAdapter(this, sourceDataList);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
        loadData(sourceDataList);

        initListener();
    }

    private void initListener() {
        etSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String codeStr = s.toString();
                // An emptied box goes through loadData rather than just showing sourceDataList, so
                // the list is rebuilt and resorted from the current copies.
                if (!TextUtils.isEmpty(codeStr)) {
                    filterCodeData(codeStr);
                } else {
                    loadData(sourceDataList);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 动态加载本地数据
     *
     * @param list
     */
    private void loadData(List<CodeBean> list) {
        // sourceDataList becomes the fresh copies, so later filtering searches these copies rather
        // than the list passed in.
        sourceDataList = filledData(list);

        // 根据a-z排序
        if (!Util.listIsEmpty(sourceDataList)) {
            // Ordering comes from CodeComparator; an empty list skips the sort, and the adapter is
            // handed an empty list.
            Collections.sort(sourceDataList, pinyinComparator);
        }
        mAdapter.updateList(sourceDataList);
    }

    /**
     * Builds new CodeBean objects, so the beans passed in are not changed. Each copy takes the
     * English name in both name fields and gets a one-letter index from the first character of
     * that name's pinyin. For example, pinyin starting with "f" gives "F", while pinyin starting
     * with a digit or symbol gives "#". onTouchingLetterChanged later passes such a letter to the
     * adapter's getPositionForSection.
     */
    private List<CodeBean> filledData(List<CodeBean> dataList) {
        List<CodeBean> sortList = new ArrayList<>();

        if (!Util.listIsEmpty(dataList)) {
            for (int i = 0; i < dataList.size(); i++) {
                CodeBean sortModel = new CodeBean();
                String name = dataList.get(i).getCountry_us();
                sortModel.setCountry_cn(name);
                sortModel.setIso(dataList.get(i).getIso());
                sortModel.setCountryCode(dataList.get(i).getCountryCode());
                sortModel.setCountry_us(dataList.get(i).getCountry_us());
                String pinyin = PinyinUtils.getPinyin(name);
                String sortString = pinyin.substring(0, 1).toUpperCase();
                if (sortString.matches("[A-Z]")) {
                    sortModel.setLetters(sortString.toUpperCase());
                } else {
                    sortModel.setLetters("#");
                }
                sortList.add(sortModel);
            }
        }
        return sortList;
    }


    /*
     *根据输入框中的值来过滤数据并更新RecyclerView
     * @param filterStr
     */
    private void filterCodeData(String filterStr) {
        // Matches are case-sensitive substring tests on the English name, ISO and dial code, plus
        // a prefix test on the getFirstSpell string of the name and the ISO, in both lower and
        // upper case. For example, typing "86" keeps every entry whose dial code contains 86.
        List<CodeBean> filterCodeList = new ArrayList<>();

        if (TextUtils.isEmpty(filterStr) || Util.listIsEmpty(sourceDataList)) {

        } else {
            filterCodeList.clear();
            for (CodeBean codeBean : sourceDataList) {
                String name = codeBean.getCountry_us();
                String iso = codeBean.getIso();
                String codeNumber = codeBean.getCountryCode();
                if (name.indexOf(filterStr) != -1
                        || iso.indexOf(filterStr) != -1
                        || codeNumber.indexOf(filterStr) != -1
                        || PinyinUtils.getFirstSpell(name).toLowerCase().startsWith(filterStr)
                        || PinyinUtils.getFirstSpell(name).toUpperCase().startsWith(filterStr)
                        || PinyinUtils.getFirstSpell(iso).toLowerCase().startsWith(filterStr)
                        || PinyinUtils.getFirstSpell(iso).toUpperCase().startsWith(filterStr)) {
                    filterCodeList.add(codeBean);
                }
            }
        }
        // Only the adapter gets the filtered list; sourceDataList is left whole, so the next
        // keystroke searches the full list again.
        mAdapter.updateList(filterCodeList);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_country_code;
    }


    @Override
    public void onItemClick(View view, final int position, CodeBean codeBean) {
        String code = codeBean.getCountryCode();
        String iso = codeBean.getIso();
        String countryName = codeBean.getCountry_us();
        Intent intent = new Intent();
        intent.putExtra("countryCode", code);
        intent.putExtra("iso", iso);
        intent.putExtra("countryName", countryName);
        // The caller reads these three extras after checking the result code.
        setResult(RES_COUNTRY_CODE, intent);
        LogUtils.d("", "CountryCode=" + code + " Iso=" + iso + " CountryName=" + countryName);
        finish();
        hideSoftInput();
    }

    /**
     * 隐藏输入法键盘
     */
    public void hideSoftInput() {
        // Sets the window's soft input mode to always hidden, and also hides the keyboard tied to
        // the search box's window token.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        mInputManager.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);

    }

    @Override
    public void onTouchingLetterChanged(String str) {
        // Only the first character of the touched label is used; -1 means no entry has that
        // letter, and the list stays where it is.
        int position = mAdapter.getPositionForSection(str.charAt(0));
        if (position != -1) {
            // An offset of 0 puts the matching entry at the top of the visible list.
            manager.scrollToPositionWithOffset(position, 0);
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_back) {
            finish();
        }
    }
}
