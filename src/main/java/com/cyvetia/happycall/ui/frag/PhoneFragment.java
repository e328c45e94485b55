/*
 * Runs a dial pad screen that builds a phone number from key presses, can play a tone for each
 * press, and spots a typed "+code" or "00code" as a new country code. The country and number can
 * also come back from the history, country and phone book screens through onActivityResult. The
 * call button asks the presenter for a rate, and the rate dialog then places a SIP call, first
 * connecting to the IM server if needed and calling from onLoginStatus once login succeeds. The
 * SIP callback registered in disableShowInput opens ConversationActivity on success. mPhoneNum,
 * mCountryCode, mIso and mCountryName are shared by all these paths and are read at the moment
 * each step runs.
 */
package com.cyvetia.happycall.ui.frag;

import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.garterio.webrtc2sip.callback.ConnectIMCallBack;
import com.garterio.webrtc2sip.callback.OnLoginStatusCallBack;
import com.garterio.webrtc2sip.common.WebRtc2SipInterface;
import com.garterio.webrtc2sip.util.Utils;
import com.cyvetia.happycall.R;
import com.cyvetia.happycall.app.App;
import com.cyvetia.happycall.app.AppCache;
import com.cyvetia.happycall.base.BaseFragment;
import com.cyvetia.happycall.base.contract.phone.PhoneContract;
import com.cyvetia.happycall.bean.UpdatePhoneBean;
import com.cyvetia.happycall.component.RxBus;
import com.cyvetia.happycall.db.DBHelperImpl;
import com.cyvetia.happycall.db.PhoneRecordBean;
import com.cyvetia.happycall.model.bean.RateBean;
import com.cyvetia.happycall.model.bean.RateResBean;
import com.cyvetia.happycall.model.prefs.PreferenceHelperImpl;
import com.cyvetia.happycall.presenter.phone.PhonePresenter;
import com.cyvetia.happycall.ui.act.CallHistoryActivity;
import com.cyvetia.happycall.ui.act.ConversationActivity;
import com.cyvetia.happycall.ui.act.CountryCodeActivity;
import com.cyvetia.happycall.ui.act.MainActivity;
import com.cyvetia.happycall.ui.act.PhoneBookActivity;
import com.cyvetia.happycall.ui.adapter.CallHistoryAdapter;
import com.cyvetia.happycall.util.CodeUtils;
import com.cyvetia.happycall.util.LogUtils;
import com.cyvetia.happycall.util.ToastUtil;
import com.cyvetia.happycall.util.Util;
import com.cyvetia.happycall.widget.CallRateDialog;
import com.cyvetia.happycall.widget.EditContactDialog;
import com.cyvetia.happycall.widget.LoadingDialog;
import com.cyvetia.happycall.widget.NumberRunningTextView;
import com.cyvetia.happycall.widget.VpnCloseDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 拨打电话
 */
public class PhoneFragment extends BaseFragment<PhonePresenter> implements View.OnClickListener, PhoneContract.View, ConnectIMCallBack, OnLoginStatusCallBack {
    /**
     * Serves both as the prefix shown before the country code and as the marker of a number typed
     * in international form, which the call checks refuse.
     */
    private static final String PLUS = "+";

    @BindView(R.id.iv_call_history)
    ImageView mIvCallHistory;
    @BindView(R.id.et_phoneNum)
    EditText mEtPhoneNum;
    @BindView(R.id.iv_delete)
    ImageView mIvDelete;
    @BindView(R.id.tv_one)
    TextView mTvOne;
    @BindView(R.id.ll_two)
    LinearLayout mLlTwo;
    @BindView(R.id.ll_three)
    LinearLayout mLlThree;
    @BindView(R.id.ll_four)
    LinearLayout mLlFour;
    @BindView(R.id.ll_five)
    LinearLayout mLlFive;
    @BindView(R.id.ll_six)
    LinearLayout mLlSix;
    @BindView(R.id.ll_seven)
    LinearLayout mLlSeven;
    @BindView(R.id.ll_eight)
    LinearLayout mLlEight;
    @BindView(R.id.ll_nine)
    LinearLayout mLlNine;
    @BindView(R.id.tv_star)
    TextView mTvStar;
    @BindView(R.id.tv_zero)
    TextView mTvZero;
    @BindView(R.id.tv_jing)
    TextView mTvJing;
    @BindView(R.id.iv_call)
    ImageView mIvCall;
    @BindView(R.id.iv_country)
    ImageView mIvCountry;
    @BindView(R.id.tv_country_code)
    TextView mTvCountryCode;
    @BindView(R.id.iv_contact)
    ImageView mIvContact;
    @BindView(R.id.tv_total_credits)
    NumberRunningTextView mTvTotalCredits;
    @BindView(R.id.ll_credits)
    LinearLayout mLlCredits;
    @BindView(R.id.rv_call_history)
    RecyclerView mRvCallHistory;

    @BindView(R.id.tv_change)
    ImageView mTvChange;
    @BindView(R.id.tv_phonebook)
    TextView mTvPhonebook;
    @BindView(R.id.ll_keyboard)
    LinearLayout mLlKeyboard;
    @BindView(R.id.ll_phone)
    LinearLayout mLlPhone;
    @BindView(R.id.iv_call_phone)
    ImageView mIvCallPhone;

    /**
     * One request code is shared by the history, country and phone book screens, so
     * onActivityResult tells their replies apart by result code only.
     */
    private static final int REQ_GET_PHONE_DATA_CODE = 17;
    private PreferenceHelperImpl mSpfs;
    private String mUuid;

    /**
     * The number as entered, without country code; every edit updates this string first and then
     * writes it back into mEtPhoneNum.
     */
    private String mPhoneNum = "";
    /**
     * Put in front of the country code only in call(), not in the rate lookup.
     */
    private String mCallPrefix = "91";
    /**
     * Filled from the rate reply and passed on to the conversation screen.
     */
    private int mRate;

    /**
     * Country code digits without the plus sign, e.g. "44"; prefixed to the number for both the
     * rate lookup and the call.
     */
    private String mCountryCode;

    /**
     * Holds the last known code so processNumber can restore mCountryCode if it ever becomes
     * empty.
     */
    private String mLastCountryCode;

    private String mIso;

    private String mCountryName;
    private EditContactDialog mDialog;
    private LoadingDialog mCallDialog;
    private LoadingDialog mLoadingDialog;
    private CallRateDialog mCallRateDialog;
    /**
     * Time of the last accepted call press; presses within 1000 ms of it are ignored.
     */
    private long callDelay = 0;//点击间隔
    private long delay = 0;

    private CallHistoryAdapter mCallHistoryAdapter;
    private List<PhoneRecordBean> datas = new ArrayList<>();
    private DBHelperImpl mDbHelper;
    /**
     * The text watcher puts the cursor back here after each change; only delete and clearPhone
     * move it.
     */
    private int cursorPosition;//光标所在的位置
    private SoundPool soundpool;
    /**
     * Maps the runId passed by onClick to the sound ID returned by SoundPool.load.
     */
    private Map<Integer, Integer> soundmap = new HashMap<>();
    private UnifiedNativeAd nativeAd;
    /**
     * Starting point for the two-minute check in onHiddenChanged.
     */
    private long mRefreshAdTime = System.currentTimeMillis();

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_phone;
    }

    @Override
    protected void initEventAndData() {
        // EventBus throws if the same subscriber registers twice, so the check lets this method
        // run again on a fresh view.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        // Each keypad and toolbar view shares the one onClick below, which branches on the view
        // id.
        mTvOne.setOnClickListener(this);
        mLlTwo.setOnClickListener(this);
        mLlThree.setOnClickListener(this);
        mLlFour.setOnClickListener(this);
        mLlFive.setOnClickListener(this);
        mLlSix.setOnClickListener(this);
        mLlSeven.setOnClickListener(this);
        mLlEight.setOnClickListener(this);
        mLlNine.setOnClickListener(this);
        mTvZero.setOnClickListener(this);
        mTvStar.setOnClickListener(this);
        mTvJing.setOnClickListener(this);

        mIvCall.setOnClickListener(this);
        mIvDelete.setOnClickListener(this);
        mIvCallHistory.setOnClickListener(this);
        mIvCountry.setOnClickListener(this);
        mLlCredits.setOnClickListener(this);
        mIvContact.setOnClickListener(this);
        // Besides blocking the soft keyboard, this registers the SIP call callback, so it must run
        // before any call is placed.
        disableShowInput();

        initListener();
        mSpfs = App.getAppComponent().preferenceHelper();

        // Both start from the saved code so the fallback in processNumber has a value from the
        // start.
        mLastCountryCode = mSpfs.getCountryCode();
        mCountryCode = mSpfs.getCountryCode();
        mCountryName = mSpfs.getCountryName();

        mIso = mSpfs.getIso();
        mIvCountry.setImageResource(Util.getResIdByName(mIso, getContext()));
        mTvCountryCode.setText(PLUS + mCountryCode);

        // The SIP library gets its app ID and account before any connect or call can happen.
        WebRtc2SipInterface.setAppID(mSpfs.getAppId());
        WebRtc2SipInterface.setUUidAndPassword(mSpfs.getSipAccount(), mSpfs.getPassword());
        WebRtc2SipInterface.setOnConnectIMCallBack(this);
        WebRtc2SipInterface.setOnLoginStatusCallBack(this);

        showCredits();
        // initMusic must run before the first key press because startMusic uses soundpool
        // directly.
        initMusic();
        initCallHistory();
        initEvent();
    }

    /**
     * Two buttons hide and show the keypad container mRltKeyboarder; the number and its state stay
     * untouched.
     */
    private void initEvent() {
        //关闭键盘
        mTvChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRltKeyboarder.setVisibility(View.GONE);
            }
        });
        //打开键盘
        mIvCallPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRltKeyboarder.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Bound by ButterKnife along with the fields above, so it is set before initEvent's listeners
     * can run.
     */
    @BindView(R.id.rlt_keyboarder)
    RelativeLayout mRltKeyboarder;

    private void initCallHistory() {
        // The list is cleared first because onUpdatePhoneEvent calls this again, and the rows
        // would otherwise pile up.
        datas.clear();
        mRvCallHistory.setLayoutManager(new LinearLayoutManager(getActivity()));
        mCallHistoryAdapter = new CallHistoryAdapter(datas, getActivity());
        mRvCallHistory.setAdapter(mCallHistoryAdapter);
        mUuid = mSpfs.getUUid();
        mDbHelper = App.getAppComponent().dbHelper();
        // Every record stored for the account read from preferences.
        List<PhoneRecordBean> phoneRecordBeanList = mDbHelper.getAllPhoneRecord(mUuid);
        List<String> array = new ArrayList<>();
        if(!Utils.listIsEmpty(phoneRecordBeanList)){
            for (PhoneRecordBean phoneRecordBean : phoneRecordBeanList){
                array.add(phoneRecordBean.getPhone());
            }
        }

        // The set keeps the first time each number appears, in order; for records with phones A,
        // B, A, list becomes A, B.
        if(!Utils.listIsEmpty(array)){
            List<String> list = new ArrayList<>();
            Set<String> set = new HashSet<>();

            for (String  string : array){//除重取第一条数据
                if(set.add(string)){
                    list.add(string);
                }
            }

            for(int i=0; i < list.size(); i++){
                // One record is fetched per distinct number, so the list shows one row per number;
                // null results are skipped.
                PhoneRecordBean phoneRecordBean = mDbHelper.getFirstPhoneRecord(mUuid, list.get(i));
                if(phoneRecordBean != null){
                    datas.add(phoneRecordBean);
                }
            }
        }
        if(mCallHistoryAdapter!=null){
            mCallHistoryAdapter.setDatas(datas);
        }
    }


    private void initMusic() {
        // API 22 and above build the pool with SoundPool.Builder; lower versions use the older
        // constructor with the same five streams and system stream type.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            SoundPool.Builder builder = new SoundPool.Builder();
            // 传入播放池大小
            builder.setMaxStreams(5);
            // 传入音频属性
            AudioAttributes.Builder attr = new AudioAttributes.Builder();
            // 设置音频流的合适的属性
            attr.setLegacyStreamType(AudioManager.STREAM_SYSTEM);
            builder.setAudioAttributes(attr.build());
            soundpool = builder.build();
        } else {
            // 第一个参数是允许有多少个声音流同时播放,第2个参数是声音类型,第三个参数是声音的品质(目前无效)
            soundpool = new SoundPool(5, AudioManager.STREAM_SYSTEM, 0);
        }
        //第三个参数priority 声音的优先级,Api中指出目前未用到
        soundmap.put(1, soundpool.load(getContext(), R.raw.dtmf_0, 1));
        // Keys match the runIds sent from onClick: 2 to 10 are digits 1 to 9, 11 is 0, 12 is star
        // and 13 is pound. Loading is asynchronous, so a press made before a sound has loaded may
        // play nothing.
        soundmap.put(2, soundpool.load(getContext(), R.raw.dtmf_1, 1));
        soundmap.put(3, soundpool.load(getContext(), R.raw.dtmf_2, 1));
        soundmap.put(4, soundpool.load(getContext(), R.raw.dtmf_3, 1));
        soundmap.put(5, soundpool.load(getContext(), R.raw.dtmf_4, 1));
        soundmap.put(6, soundpool.load(getContext(), R.raw.dtmf_5, 1));
        soundmap.put(7, soundpool.load(getContext(), R.raw.dtmf_6, 1));
        soundmap.put(8, soundpool.load(getContext(), R.raw.dtmf_7, 1));
        soundmap.put(9, soundpool.load(getContext(), R.raw.dtmf_8, 1));
        soundmap.put(10, soundpool.load(getContext(), R.raw.dtmf_9, 1));
        soundmap.put(11, soundpool.load(getContext(), R.raw.dtmf_0, 1));
        soundmap.put(12, soundpool.load(getContext(), R.raw.dtmf_star, 1));
        soundmap.put(13, soundpool.load(getContext(), R.raw.dtmf_pound, 1));
    }

    //开始播放声音
    private void startMusic(int runId) {
        // runId must be a key loaded in initMusic; for any other value get returns null and
        // unboxing it throws.
        soundpool.play(soundmap.get(runId), 1, 1, 0, 0, 1);
    }



    private void showCredits() {
        if (mTvTotalCredits != null) {
            // The cached total is turned into text by appending ""; the null check skips the
            // update while the view is not bound.
            mTvTotalCredits.setContent(AppCache.getInstance().getTotalCredits() + "");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes credits whenever the screen comes back, since they may change while another
        // screen is shown.
        showCredits();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            showCredits();
            // 120 * 1000 ms is two minutes: showing the tab 150 seconds after the last post sends
            // 12 on RxBus again, showing it after 60 seconds does not.
            if (System.currentTimeMillis() - mRefreshAdTime > 120 * 1000) {
                mRefreshAdTime = System.currentTimeMillis();
                RxBus.getDefault().post(12);
            }
        }
    }

    private void initListener() {
        // A long press on zero enters "+" only when the number is empty; returning true stops the
        // normal click from also adding a 0.
        mTvZero.setOnLongClickListener(v -> {
            if (TextUtils.isEmpty(mPhoneNum)) {
                mPhoneNum = PLUS;
                mEtPhoneNum.setText(PLUS);
                mEtPhoneNum.setSelection(mEtPhoneNum.getText().toString().length());
            }
            return true;
        });
        mEtPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Puts the cursor back to cursorPosition after any text change, but only while
                // that position still lies within the text.
                if (mEtPhoneNum.getText().toString().length() > 0 && cursorPosition <= mEtPhoneNum.length()) {
                    mEtPhoneNum.setSelection(cursorPosition);
                }
            }
        });
        mIvDelete.setOnLongClickListener(v -> {
            // A long press on delete wipes the whole number; returning false leaves the press not
            // marked as consumed.
            clearPhone();
            return false;
        });

    }

    private void clearPhone() {
        // Resets the number, the field and the stored cursor together so the text watcher does not
        // point past the new empty text.
        try {
            mEtPhoneNum.setText("");
            mPhoneNum = "";
            cursorPosition = 0;
            showAndHideUI();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void disableShowInput() {
        int currentapiVersion = Build.VERSION.SDK_INT;
        // Up to API 10 the input type is set to none; later versions turn off the soft keyboard on
        // focus through reflection.
        if (currentapiVersion <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            mEtPhoneNum.setInputType(InputType.TYPE_NULL);
        } else {
            try {
                // Each reflective call sits in its own try, so if one method is missing or fails,
                // the other is still tried and nothing is thrown.
                Method setShowSoftInputOnFocus = EditText.class.getMethod("setShowSoftInputOnFocus", boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(mEtPhoneNum, false);
            } catch (Exception e) {

            }
            try {
                Method setSoftInputShownOnFocus = EditText.class.getMethod("setSoftInputShownOnFocus", boolean.class);
                setSoftInputShownOnFocus.setAccessible(true);
                setSoftInputShownOnFocus.invoke(mEtPhoneNum, false);
            } catch (Exception e) {

            }
        }
        // Registers the SIP call result handler; call() runs this method again before each sipCall
        // so this fragment's handler is the one in place.
        WebRtc2SipInterface.setOnSipCallCallBack(bean -> {
            FragmentActivity activity = getActivity();
            // The reply can arrive after the screen has closed; without a live activity there is
            // nothing to show or start.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // The work is posted to the UI thread because it dismisses dialogs and starts an
            // activity.
            getActivity().runOnUiThread(() -> {
                // Both dialogs close whatever the outcome, so the user is never left waiting on a
                // spinner.
                if (mCallDialog != null) {
                    mCallDialog.dismiss();
                }
                if (mCallRateDialog != null) {
                    mCallRateDialog.dismiss();
                }
                if (bean != null) {
                    Log.e("--拨打号码--", "--拨打号码getRoomID--" + bean.getRoomID());
                    String code = bean.getCode();
                    String msg = bean.getMsg();
                    String errcode = bean.getErrcode();
                    String errmsg = bean.getErrmsg();
                    // errcode "0" together with any code other than "000172" opens the
                    // conversation; errcode "0" with "000172", or any other errcode, only shows
                    // errmsg.
                    if ("0".equals(errcode)) {
                        if ("000172".equals(code)) {
                            ToastUtil.shortShow(errmsg);
                        } else {
                            Intent intent = new Intent(getActivity(), ConversationActivity.class);
                            intent.putExtra("roomID", bean.getRoomID());
                            intent.putExtra("caller", bean.getCaller());
                            intent.putExtra("callee", bean.getCallee());
                            intent.putExtra("callType", bean.getCallType());
                            intent.putExtra("isSip", bean.getIsSip());
                            intent.putExtra("direction", bean.getDirection());
                            intent.putExtra("type", 1);//1 当前用户拨打别人
                            intent.putExtra("countryName", mCountryName);
                            intent.putExtra("countryCode", mCountryCode);
                            intent.putExtra("iso", mIso);
                            // The rate, country and number extras come from fields at the time the
                            // reply arrives, not from the SIP reply.
                            intent.putExtra("rate", mRate);
                            intent.putExtra("phone", mPhoneNum);
                            getActivity().startActivity(intent);
                            // Runs after startActivity so mPhoneNum is read into the intent before
                            // it is cleared.
                            clearPhone();
                        }
                    } else {
                        ToastUtil.shortShow(errmsg);
                    }
                }
            });
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Each key passes its character and the runId of its tone; zero uses 11 and star and
            // pound 12 and 13.
            case R.id.tv_one:
                processNumber("1", 2);
                break;
            case R.id.ll_two:
                processNumber("2", 3);
                break;
            case R.id.ll_three:
                processNumber("3", 4);
                break;
            case R.id.ll_four:
                processNumber("4", 5);
                break;
            case R.id.ll_five:
                processNumber("5", 6);
                break;
            case R.id.ll_six:
                processNumber("6", 7);
                break;
            case R.id.ll_seven:
                processNumber("7", 8);
                break;
            case R.id.ll_eight:
                processNumber("8", 9);
                break;
            case R.id.ll_nine:
                processNumber("9", 10);
                break;
            case R.id.tv_star:
                processNumber("*", 12);
                break;
            case R.id.tv_zero:
                processNumber("0", 11);
                break;
            case R.id.tv_jing:
                processNumber("#", 13);
                break;
            case R.id.iv_call_history:
                Intent intentHistory = new Intent(getContext(), CallHistoryActivity.class);
                // The history screen can send back a number to fill in, handled in
                // onActivityResult.
                startActivityForResult(intentHistory, REQ_GET_PHONE_DATA_CODE);
                break;
            case R.id.iv_delete:
                if (!TextUtils.isEmpty(mPhoneNum)) {
                    // Deleting uses the field's cursor. With the cursor at 0 the last character is
                    // removed instead, as though the cursor were at the end.
                    int selectionEnd = mEtPhoneNum.getSelectionEnd();
                    if (!TextUtils.isEmpty(mPhoneNum) && selectionEnd == 0) {
                        mPhoneNum = mPhoneNum.substring(0, mPhoneNum.length() - 1);
                        mEtPhoneNum.setText(mPhoneNum);
                        cursorPosition = mPhoneNum.length();
                    } else if (selectionEnd > 0) {
                        Editable editable = mEtPhoneNum.getEditableText();
                        cursorPosition = selectionEnd - 1;
                        if (cursorPosition < 0) {
                            cursorPosition = 0;
                        } else if (cursorPosition > mEtPhoneNum.length()) {
                            cursorPosition = mEtPhoneNum.length();
                        }
                        editable.delete(cursorPosition, selectionEnd);
                        mPhoneNum = editable.toString();
                    }
                }
                // Writing the text back fires the watcher, which puts the cursor at
                // cursorPosition.
                mEtPhoneNum.setText(mPhoneNum);
                showAndHideUI();
                break;
            case R.id.iv_call:
                // With a VPN active a dialog is shown first and the checks below only run when the
                // user taps continue in it.
                if(checkIsOpenVpn()){
                    VpnCloseDialog vpnCloseDialog = new VpnCloseDialog(getActivity());
                    vpnCloseDialog.show();
                    vpnCloseDialog.getTv_continue().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            vpnCloseDialog.dismiss();

                            // Failure counts 5 to 29 block calling for five minutes only on
                            // multiples of 5: count 10 with the freeze stamp 2 minutes old is
                            // blocked, count 12 is not. From 30 on, any press within five days
                            // (432000000 ms) of the stamp is blocked.
                            int callFrequency = AppCache.getInstance().getCallFailureTime();
                            long freezingTime = AppCache.getInstance().getFreezingTime();
                            if(callFrequency > 4 && callFrequency < 30){
                                if (callFrequency % 5 == 0 && (System.currentTimeMillis() - freezingTime < 300000L)) { //冻结5分钟
                                    ToastUtil.shortShow(getString(R.string.frozen_5_mins));
                                    return;
                                }
                            }else if(callFrequency > 29){
                                if (System.currentTimeMillis() - freezingTime < 432000000L) { //冻结5天
                                    ToastUtil.shortShow(getString(R.string.frozen_5_days));
                                    return;
                                }
                            }
                            // Ignores presses less than a second apart so one tap does not send
                            // two rate requests.
                            if (System.currentTimeMillis() - callDelay > 1000) {
                                if (TextUtils.isEmpty(mPhoneNum)) {
                                    ToastUtil.shortShow(getString(R.string.enter_your_phone_number));
                                } else {
                                    if(mPhoneNum.startsWith(PLUS)){
                                        ToastUtil.shortShow("The number you entered is in the wrong format.");
                                    }else {
                                        // One leading zero is dropped when the number has more
                                        // than two characters: "0207" becomes "207", while "01"
                                        // stays.
                                        if(mPhoneNum.startsWith("0") && mPhoneNum.length() > 2){
                                            mPhoneNum = mPhoneNum.substring(1);
                                        }
                                        if (mLoadingDialog == null) {
                                            mLoadingDialog = new LoadingDialog(getContext(), "");
                                        }
                                        mLoadingDialog.show();
                                        // The rate lookup uses country code and number without the
                                        // call prefix, e.g. "44" + "207"; callDelay is only
                                        // stamped once a request is sent.
                                        mPresenter.getCallRate(mCountryCode + mPhoneNum);
                                        callDelay = System.currentTimeMillis();
                                    }
                                }
                            }
                        }
                    });
                }else {
                    // Same freeze, throttle and format checks as the VPN branch, run directly.
                    int callFrequency = AppCache.getInstance().getCallFailureTime();
                    long freezingTime = AppCache.getInstance().getFreezingTime();
                    if(callFrequency > 4 && callFrequency < 30){
                        if (callFrequency % 5 == 0 && (System.currentTimeMillis() - freezingTime < 300000L)) { //冻结5分钟
                            ToastUtil.shortShow(getString(R.string.frozen_5_mins));
                            return;
                        }
                    }else if(callFrequency > 29){
                        if (System.currentTimeMillis() - freezingTime < 432000000L) { //冻结5天
                            ToastUtil.shortShow(getString(R.string.frozen_5_days));
                            return;
                        }
                    }
                    if (System.currentTimeMillis() - callDelay > 1000) {
                        if (TextUtils.isEmpty(mPhoneNum)) {
                            ToastUtil.shortShow(getString(R.string.enter_your_phone_number));
                        } else {
                            if(mPhoneNum.startsWith(PLUS)){
                                ToastUtil.shortShow("The number you entered is in the wrong format.");
                            }else {
                                if(mPhoneNum.startsWith("0") && mPhoneNum.length() > 2){
                                    mPhoneNum = mPhoneNum.substring(1);
                                }
                                if (mLoadingDialog == null) {
                                    mLoadingDialog = new LoadingDialog(getContext(), "");
                                }
                                mLoadingDialog.show();
                                mPresenter.getCallRate(mCountryCode + mPhoneNum);
                                callDelay = System.currentTimeMillis();
                            }
                        }
                    }
                }
                break;
            case R.id.iv_country:
                // The country picker replies with country code, name and ISO through the shared
                // request code.
                Intent intent = new Intent(getContext(), CountryCodeActivity.class);
                intent.putExtra("title", "country");
                startActivityForResult(intent, REQ_GET_PHONE_DATA_CODE);
                break;
            // The credits row casts the host activity to MainActivity and switches it to its
            // second tab.
            case R.id.ll_credits:
                ((MainActivity) getActivity()).mTabHost.setCurrentTab(1);
                break;
            case R.id.iv_contact:
                // The phone book replies with a number and possibly country details, read in
                // onActivityResult.
                Intent intentContact = new Intent(getContext(), PhoneBookActivity.class);
                startActivityForResult(intentContact, REQ_GET_PHONE_DATA_CODE);
                break;
        }
    }

    /**
     * True only when the active network is connected and, on API 23 or higher, reports
     * TRANSPORT_VPN.
     */
    private boolean checkIsOpenVpn() {
        // getActiveNetworkInfo returns null when no network is active, which this method treats as
        // no VPN.
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo != null && activeNetInfo.isConnected()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
                if (networkCapabilities != null && networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void processNumber(String number, int runId) {
        // The tone setting is read from preferences on every press, so changing it takes effect at
        // once.
        if (App.getAppComponent().preferenceHelper().isKeypadTone()) {
            startMusic(runId);
        }
        // Characters are always appended to the end of the string, wherever the cursor is in the
        // field.
        mPhoneNum += number;
        showAndHideUI();
        // "00" at the start becomes "+": typing 0, 0, 4 gives "004", which turns into "+4".
        if (mPhoneNum.startsWith("00")) {  //免加号设置键盘输入，00自动转换成+代表国际区号
            mPhoneNum = "+" + mPhoneNum.substring(2);
        }
        // Only "+" followed by one to three characters is checked. If "+44" is a known code,
        // mCountryCode becomes "44", the number is emptied and the flag, ISO and name follow it.
        if (mPhoneNum.startsWith("+") && (mPhoneNum.length() == 4 || mPhoneNum.length() == 3 || mPhoneNum.length() == 2)) {
            boolean isHasCountryCode = CodeUtils.isHasCountryCode(mPhoneNum, getContext());
            if (isHasCountryCode) {
                mCountryCode = mPhoneNum;
                if (mCountryCode.contains(PLUS)) {
                    mCountryCode = mCountryCode.replace(PLUS, "");
                }
                mLastCountryCode = mCountryCode;
                mTvCountryCode.setText(PLUS + mCountryCode);
                mPhoneNum = "";
                mIso = CodeUtils.getIsoByCode(mCountryCode, getContext());
                mCountryName = CodeUtils.getNameByIso(mIso, getContext());
                mIvCountry.setImageResource(Util.getResIdByName(mIso, getContext()));
            }
        }
        // Beyond 18 characters the appended character is dropped again and the method returns
        // before the field, the cursor and the cached country are updated.
        int length = mPhoneNum.length();
        if (length > 18) {
            // For example, a 19th key press leaves mPhoneNum with its first 18 characters, the
            // same as the field shows.
            mPhoneNum = mPhoneNum.substring(0, 18);
            return;
        }
        // setText fires the watcher first; the setSelection right after then moves the cursor to
        // the end.
        mEtPhoneNum.setText(mPhoneNum);
        mEtPhoneNum.setSelection(length);
        // Restores the last known code if the current one is empty, so the display never shows a
        // bare "+".
        if (TextUtils.isEmpty(mCountryCode)) {
            mCountryCode = mLastCountryCode;
            mTvCountryCode.setText(PLUS + mCountryCode);
        }
        // instanceof is false when mPresenter is null, so nothing is saved until a presenter
        // exists.
        if (mPresenter instanceof PhonePresenter) {
            mPresenter.savePhoneCache(mCountryCode, mCountryName, mIso);
        }
    }

    private void showAndHideUI() {
        // Redraws the flag from mIso and the code label from mCountryCode.
        mIvCountry.setImageResource(Util.getResIdByName(mIso, getContext()));
        mTvCountryCode.setText(PLUS + mCountryCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any of the three screens' result codes is accepted; other results, including cancels,
        // change nothing.
        if (requestCode == REQ_GET_PHONE_DATA_CODE && (resultCode == CountryCodeActivity.RES_COUNTRY_CODE || resultCode == PhoneBookActivity.RES_PHONE_DATA_CODE
                || resultCode == CallHistoryActivity.RES_PHONE_DATA_CODE)) {
            // Each extra replaces the current value only when it is present and not empty. A reply
            // that only carries a phone keeps the current country.
            String countryCode = data.getStringExtra("countryCode");
            if (!TextUtils.isEmpty(countryCode)) {
                this.mCountryCode = countryCode;
                this.mLastCountryCode = countryCode;
            }
            String countryName = data.getStringExtra("countryName");
            if (!TextUtils.isEmpty(countryName)) {
                mCountryName = countryName;
            }
            String iso = data.getStringExtra("iso");
            if (!TextUtils.isEmpty(iso)) {
                mIso = iso;
            }
            String phone = data.getStringExtra("phone");
            if (!TextUtils.isEmpty(phone)) {
                mPhoneNum = phone;
                mEtPhoneNum.setText(phone);
            }
            showAndHideUI();
            // Stores the chosen country through the presenter, whichever screen sent it.
            mPresenter.savePhoneCache(this.mCountryCode, mCountryName, mIso);
        }
    }

    @Override
    public void getCallRateResult(RateResBean bean) {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        // Any code other than 0 shows the server message and opens no dialog.
        if (bean.getCode() == 0) {
            RateBean data = bean.getData();
            if (data != null) {
                // The rate is cast to int before it is shown and passed on.
                mRate = (int) data.getRate();
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    // The dialog receives the country, number and rate as they are now; later
                    // edits to the fields do not change what it shows.
                    mCallRateDialog = new CallRateDialog(activity, mCountryCode, mPhoneNum, mIso, mCountryName, mRate);
                    mCallRateDialog.setOnClickListener(() -> {
                        // Fast repeated taps on the dialog's confirm are ignored so only one call
                        // attempt starts.
                        if (Util.isFastDoubleClick()) {
                            return;
                        }
                        if (mCallDialog == null) {
                            mCallDialog = new LoadingDialog(activity, "Calling...");
                        }
                        if (!activity.isFinishing()) {
                            mCallDialog.show();
                        }
                        // With a live connection the call goes out at once. Otherwise connecting
                        // starts, and onLoginStatus places the call after a successful login.
                        if (WebRtc2SipInterface.getConnectStatus()) {
                            call();
                        } else {
                            WebRtc2SipInterface.connectIMServers();
                        }
                    });
                    // Dialogs are only shown while the activity is alive.
                    if (!activity.isFinishing()) {
                        mCallRateDialog.show();
                    }
                }
            }
        } else {
            ToastUtil.shortShow(bean.getMsg());
        }
    }

    @Override
    public void updateCredits() {
        showCredits();
    }

    private void call() {
        // Checked again here because a number can also reach this point through onLoginStatus
        // after a login.
        if (!TextUtils.isEmpty(mPhoneNum)) {
            if(mPhoneNum.startsWith(PLUS)){
                ToastUtil.shortShow("The number you entered is in the wrong format.");
                return;
            }
            // Numbers under six characters are refused: "12345" is rejected, "123456" goes
            // through. The calling dialog is closed here since no SIP reply will come.
            if(mPhoneNum.length() < 6){
                ToastUtil.shortShow("he phone number you entered is too short.");
                if (mCallDialog != null) {
                    mCallDialog.dismiss();
                }
                return;
            }
            Log.e("--拨打号码--", "--拨打号码--" + mCallPrefix+ mCountryCode + mPhoneNum);
            // The dialed string is prefix + country code + number. For example, "91" + "44" +
            // "2071234567" gives "91442071234567".
            // Takes back the one SIP callback slot, which PhoneDetailActivty sets for its own calls.
            disableShowInput();
            // Places an audio call; its result comes back through the callback registered just
            // before.
            WebRtc2SipInterface.sipCall(mCallPrefix+ mCountryCode + mPhoneNum, true, "AUDIO");
        } else {
            ToastUtil.shortShow("Phone number cannot be empty!");
        }
    }

    @Override
    public void stateError() {
        // Closes both spinner dialogs so a failed request does not leave them on screen.
        super.stateError();
        if (mCallDialog != null) {
            mCallDialog.dismiss();
        }
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onConnectStatus(int stateCode) {
        // Connection state is only logged; placing the call waits for the login result.
        LogUtils.d("MainActivity", "连接IM服务器----------stateCode=" + stateCode);
    }

    @Override
    public void onLoginStatus(final String errCode, final String errMsg) {
        LogUtils.d("MainActivity", "登录IM服务器----------errCode=" + errCode + " ,errMsg=" + errMsg);
        // No activity means the fragment is detached, and the result is dropped.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Any successful login places a call with the current mPhoneNum. A failed
                    // login retries the connection once while a call waits (the calling dialog
                    // is showing) and closes the calling dialog.
                    if ("0".equals(errCode)) {//登录成功
                        PhoneFragment.this.call();
                    } else {
                        ToastUtil.shortShow("Fail to connect im server. Please try again later.");
                        if (mCallDialog != null && mCallDialog.isShowing()) {
                            WebRtc2SipInterface.connectIMServers();
                        }
                        if (mCallDialog != null) {
                            mCallDialog.dismiss();
                        }
                    }
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdatePhoneEvent(UpdatePhoneBean event) {
        initCallHistory();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the loaded tones; dialogs are dismissed so they do not outlive the screen, and
        // EventBus stops delivering to this fragment.
        if (soundpool != null) {
                soundpool.release();
        }
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        if (mCallRateDialog != null) {
            mCallRateDialog.dismiss();
        }
        if (mCallDialog != null) {
            mCallDialog.dismiss();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
