/*
 * Keeps local call records and call counters in DataManager, and reports a call room to the
 * server. savePhoneRecord stores a record when a call starts, and updatePhoneRecord later fills in
 * that record's duration by the same id, computes the withholding and may arm the rating prompt.
 * createCdr posts an AES-encrypted JSON envelope built the same way as in the other presenters.
 * updateCallFailData keeps the failure counter, and checkPermission forwards the microphone grant
 * to the view. All state lives in DataManager, and the presenter holds none of its own.
 */
package com.cyvetia.happycall.presenter.conversation;

import android.Manifest;
import android.text.TextUtils;

import com.cyvetia.happycall.app.Myconstants;
import com.cyvetia.happycall.base.RxPresenter;
import com.cyvetia.happycall.base.contract.conversation.ConversationContract;
import com.cyvetia.happycall.db.PhoneRecordBean;
import com.cyvetia.happycall.model.DataManager;
import com.cyvetia.happycall.model.bean.ResponseBean;
import com.cyvetia.happycall.util.AesUtils;
import com.cyvetia.happycall.util.GsonUtils;
import com.cyvetia.happycall.util.LogUtils;
import com.cyvetia.happycall.util.RxUtil;
import com.cyvetia.happycall.widget.CommonSubscriber;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.Calendar;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class ConversationPresenter extends RxPresenter<ConversationContract.View> implements ConversationContract.Presenter {

    private DataManager mDataManager;

    @Inject
    public ConversationPresenter(DataManager mDataManager) {
        this.mDataManager = mDataManager;
    }

    @Override
    public void savePhoneRecord(String id, String countryCode, String countryName, String iso, String phone, String roomId) {
        // The call time comes from the wall clock at save time, and the uuid comes from
        // DataManager rather than from the caller.
        PhoneRecordBean bean = new PhoneRecordBean();
        bean.setId(id);
        bean.setCountryCode(countryCode);
        bean.setCountryName(countryName);
        bean.setIso(iso);
        bean.setPhone(phone);
        bean.setRoomId(roomId);
        bean.setCallTime(System.currentTimeMillis());
        bean.setUuid(mDataManager.getUUid());
        mDataManager.insertPhoneRecord(bean);
    }

    @Override
    public void updatePhoneRecord(String id, long callTime, String phone, int withholdRate) {
        // The score flag is cleared on every call, before any branch, so it ends false unless the
        // branch below sets it again.
        mDataManager.setIsShowScore(false);
        // A zero or negative duration updates nothing else.
        if (callTime > 0) {
            mDataManager.updateConversationTime(id, callTime);
            // Counts whole minutes plus one. For example, 125000 ms gives 125000 / 60000 = 2, then
            // 3 minutes, and with a withholdRate of 5 the withholding is 15.
            int callMinute = (int) (callTime / (1000 * 60)) + 1; // 不足一分钟，按一分钟计算
            int withholding = callMinute * withholdRate;
            mDataManager.updateWithholding(mDataManager.getUUid(), phone, withholding);
            // Only calls of at least 50000 ms (50 s) can arm the rating prompt.
            if (callTime >= 50 * 1000) {
                // 判断评分时间(30天评一次)
                long currentTimeMillis = System.currentTimeMillis();
                long showScoreTime = mDataManager.getShowScoreTime();
                // A stored time of 0 counts as no time set, so the first qualifying call passes
                // this test.
                boolean timeFlag = showScoreTime == 0 || currentTimeMillis > showScoreTime;
                if (timeFlag && !mDataManager.isShowScore()) {
                    mDataManager.setIsShowScore(true);
                    Calendar calendar = Calendar.getInstance();
                    // The default Calendar is lenient, so a day past the year's end (for example
                    // 350 + 30) rolls into the next year. The stored value is the earliest time
                    // the next prompt may show.
                    calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + 30);
                    mDataManager.setShowScoreTime(calendar.getTimeInMillis());
                }
            }
        }
    }

    @Override
    public void createCdr(String roomId) {
        // Any failure while building or encrypting the body is caught and printed, and no request
        // is sent.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uuid", mDataManager.getUUid());
            jsonObject.put("sip", mDataManager.getSipAccount());
            jsonObject.put("password", mDataManager.getPassword());
            jsonObject.put("platform", "android");
            jsonObject.put("roomId", roomId);
            String data = jsonObject.toString();
            JSONObject dataObj = new JSONObject();
            // The payload JSON is AES-encrypted with the app key and vector and travels as the
            // data field of an outer JSON object.
            dataObj.put("sign", "");
            dataObj.put("data", AesUtils.encrypt(data, Myconstants.SECRET_KEY, Myconstants.VECTOR));
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), dataObj.toString());

            addSubscribe(mDataManager.createCdr(requestBody).compose(RxUtil.rxSchedulerHelper()).subscribeWith(new CommonSubscriber<ResponseBean>(mView) {
                @Override
                public void onNext(ResponseBean responseBean) {
                    try {
                        String data = responseBean.getData();
                        // A null or empty data field skips decryption, and decrypt or parse errors
                        // are caught and printed inside onNext.
                        if (!TextUtils.isEmpty(data)) {
                            String decrypt = AesUtils.decrypt(data, Myconstants.SECRET_KEY, Myconstants.VECTOR);
                            LogUtils.d("ConversationPresenter", "decrypt-----------decrypt-----------" + decrypt);
                            ResponseBean response = GsonUtils.getResponse(decrypt, ResponseBean.class);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateCallFailData(boolean callSuccess) {
        // A failure increments the stored count and stamps the freezing time with now. A success
        // resets only the count and leaves the freezing time unchanged.
        if (!callSuccess) {
            int currentFailTime = mDataManager.getCallFailureTime();
            mDataManager.setCallFailureTime(currentFailTime + 1);
            mDataManager.setFreezingTime(System.currentTimeMillis());
        } else {
            mDataManager.setCallFailureTime(0);
        }
    }

    @Override
    public void checkPermission(RxPermissions rxPermissions) {
        // RxPermissions emits true only when the permission is granted, and the boolean goes
        // straight to the view.
        addSubscribe(rxPermissions.request(Manifest.permission.RECORD_AUDIO).subscribe(aBoolean -> {
            mView.agreePermission(aBoolean);
        }));
    }
}
