/*
 * Runs the main screen by reacting to RxBus events and sending encrypted account requests to the
 * server. attachView subscribes to three event types. A string either opens the extra-credit flow
 * or is sent as a new FCM token. An integer is dispatched to a view action or to the rating
 * reward. An interstitial-ad object is reported through clickAds. Each network method builds a
 * JSON object from the stored uuid, SIP account and password plus its own fields, AES-encrypts it
 * into the "data" field of an outer envelope and posts it through DataManager. Replies are
 * decrypted with the same key and vector, parsed, and used to update stored credits, fee state,
 * AppCache flags or the view.
 */
package com.cyvetia.happycall.presenter.main;

import android.text.TextUtils;

import com.garterio.webrtc2sip.util.JSONUtil;
import com.cyvetia.happycall.app.AppCache;
import com.cyvetia.happycall.app.Myconstants;
import com.cyvetia.happycall.base.RxPresenter;
import com.cyvetia.happycall.base.contract.main.MainContract;
import com.cyvetia.happycall.db.PhoneRecordBean;
import com.cyvetia.happycall.model.DataManager;
import com.cyvetia.happycall.model.bean.MyInterstitialAd;
import com.cyvetia.happycall.model.bean.NoticeResBean;
import com.cyvetia.happycall.model.bean.PhoneRecordRes;
import com.cyvetia.happycall.model.bean.PointsBean;
import com.cyvetia.happycall.model.bean.PointsResBean;
import com.cyvetia.happycall.model.bean.ReplyResBean;
import com.cyvetia.happycall.model.bean.ResponseBean;
import com.cyvetia.happycall.util.AesUtils;
import com.cyvetia.happycall.util.GsonUtils;
import com.cyvetia.happycall.util.LogUtils;
import com.cyvetia.happycall.util.RxUtil;
import com.cyvetia.happycall.util.Util;
import com.cyvetia.happycall.widget.CommonSubscriber;

import io.reactivex.functions.Consumer;

import java.util.List;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Keeps no state of its own besides the DataManager. Shared state lives in DataManager
 * (credentials, call records, credit totals, click counters) and in the AppCache singleton
 * (sync-round counter, ad-click-exceed flag).
 */
public class MainPresenter extends RxPresenter<MainContract.View> implements MainContract.Presenter {

    /**
     * Source of stored credentials, call records and credit totals, and of every endpoint call;
     * set once by the injected constructor.
     */
    private DataManager mDataManager;

    /**
     * Dagger calls this through MainPresenter_Factory, passing the graph's DataManager.
     */
    @Inject
    public MainPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    @Override
    public void attachView(MainContract.View view) {
        // The base attach runs first so the view reference is in place before any bus subscription
        // below delivers an event that reaches mView.
        super.attachView(view);
        // A string event has two meanings: the literal "extra_credits" asks for an ad-click reward
        // check, and any other string is taken as a refreshed FCM token.
        addRxBusSubscribe(String.class, new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                if("extra_credits".equals(s)){
                    // Only reacts while a view is attached, because the reward screen is opened
                    // through mView.
                    if(null != mView){
                        int admobClicks = mDataManager.getDailyAdmobClicks();
                        // A reward is offered only at exactly the 5th or 10th daily ad click;
                        // counts such as 4, 6 or 11 fall through with no action.
                        if(admobClicks == 5 || admobClicks == 10){
                            // admobType carries the milestone name to the reward screen, in the
                            // same form that extraCreditsType is compared against.
                            String admobType = "";
                            if(admobClicks == 5){
                                admobType = "click5";
                            } else if(admobClicks == 10){
                                admobType = "click10";
                            }
                            // extraCreditsType records which milestone has already been rewarded,
                            // so the same reward screen does not open twice. Example: 5 clicks
                            // with "click5" stored returns early, while 10 clicks with "click5"
                            // stored opens the screen with "click10".
                            String extraCreditsType = mDataManager.getExtraCreditsType();

                            if(admobClicks == 5 && "click5".equals(extraCreditsType)){
                                //当前是第五次，且已获取过积分
                                LogUtils.d("","当前是第五次，且已获取过积分");
                                return;//本次不需要获取
                            }
                            if(admobClicks == 10 && "click10".equals(extraCreditsType)){
                                //当前是第10次，且已获取过积分
                                LogUtils.d("","当前是第10次，且已获取过积分");
                                return;//本次不需要获取
                            }
                            //跳转到获取积分界面
                            mView.toExtraCreditAct(admobType);
                        }
                    }
                }else {
                    // Every other string, null included, goes to the server as the new push token.
                    updateToken(s);
                }
            }
        });

        // Integer codes map to actions: 1 opens scoring, 3 and 4 play a sound with the code passed
        // on, 11 requests the rating reward, and 12 to 14 are forwarded as a tab-switch result.
        // Any other value is ignored. This handler calls mView directly, so it relies on a view
        // being attached.
        addRxBusSubscribe(Integer.class, new Consumer<Integer>() {
            @Override
            public void accept(Integer type) throws Exception {
                if (1 == type) {
                    mView.toScore();
                } else if(3 == type || 4 == type){
                    mView.playSound(type);
                } else if(11 == type){
                    getCreditsByScore();
                } else if(12 == type || 13 == type || 14 == type){
                    mView.getSwitchTabResult(type);
                }
            }
        });

        // Forwards each interstitial ad click to clickAds; a null event is skipped.
        addRxBusSubscribe(MyInterstitialAd.class, new Consumer<MyInterstitialAd>() {
            @Override
            public void accept(MyInterstitialAd myInterstitialAd) throws Exception {
                if (null != myInterstitialAd) {
                    String adPlaceID = myInterstitialAd.getAdPlaceID();
                    String adSourceName = myInterstitialAd.getAdSourceName();
                    String adFormatType = myInterstitialAd.getAdFormatType();
                    String adPlace = myInterstitialAd.getAdPlace();
                    //广告点击
                    clickAds(adSourceName, adFormatType, adPlaceID, adPlace);
                }
            }
        });
    }

    //同步单个通话记录的扣费状态
    @Override
    public void getPhoneRecord(String roomId) {
        // Asks the server for the fee state of one call, identified by roomId. If building or
        // encrypting the request fails, the outer catch prints the error and nothing is sent.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uuid", mDataManager.getUUid());
            jsonObject.put("sip", mDataManager.getSipAccount());
            jsonObject.put("password", mDataManager.getPassword());
            jsonObject.put("platform", "android");
            jsonObject.put("roomId", roomId);
            String jsonString = jsonObject.toString();
            LogUtils.d("", "getPhoneRecord===================" + roomId);
            // Only the AES ciphertext of the plain JSON goes on the wire, made with the shared
            // SECRET_KEY and VECTOR and placed in the envelope's data field.
            JSONObject dataObject = new JSONObject();
            dataObject.put("sign", "");
            dataObject.put("data", AesUtils.encrypt(jsonString, Myconstants.SECRET_KEY, Myconstants.VECTOR));
            RequestBody bodyContent = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), dataObject.toString());
            // The subscription is handed to the base presenter through addSubscribe; the handler
            // below runs for each emitted ResponseBean.
            addSubscribe(mDataManager.getPhoneRecord(bodyContent)
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribeWith(new CommonSubscriber<ResponseBean>(mView) {
                        @Override
                        public void onNext(ResponseBean responseBody) {
                            try {
                                String data = responseBody.getData();
                                // An empty data field leaves nothing to decrypt, so the reply is
                                // dropped.
                                if (!TextUtils.isEmpty(data)) {
                                    // decrypt
                                    String decryptedStr = AesUtils.decrypt(data, Myconstants.SECRET_KEY, Myconstants.VECTOR);
                                    if(!TextUtils.isEmpty(decryptedStr)){
                                        JSONObject jsonObject = new JSONObject(decryptedStr);
                                        String totalPoints = JSONUtil.getString(jsonObject, "totalPoints", "");
                                        // The credit total is refreshed first. A non-numeric value
                                        // makes Integer.valueOf throw, and the catch below then
                                        // also skips the fee-status update that follows.
                                        if(!TextUtils.isEmpty(totalPoints)){
                                            mDataManager.setTotalCredits(Integer.valueOf(totalPoints));
                                        }
                                    }
                                    LogUtils.d("MainPresenter", "decrypt-----------decrypt-----------" + decryptedStr);
                                    // The same decrypted text is parsed again as a typed
                                    // PhoneRecordRes, and only a result with code 0 is acted on.
                                    PhoneRecordRes phoneRecordRes = GsonUtils.getResponse(decryptedStr, PhoneRecordRes.class);
                                    if (null != phoneRecordRes) {
                                        if(0 == phoneRecordRes.getCode()){
                                            PhoneRecordBean phoneRecordBean = phoneRecordRes.getData();
                                            if(null != phoneRecordBean){
                                                int feeStatus = phoneRecordBean.getFeeStatus();
                                                // Fee status 1 from the server means the charge is
                                                // settled. The local record's withholding flag is
                                                // cleared to 0 and its fee status set to 1, which
                                                // takes it out of the set that synchronousMenu
                                                // re-queries.
                                                if(feeStatus == 1){//同步菜单成功，需要更新扣费状态
                                                    mDataManager.updateWithholding(mDataManager.getUUid(), roomId, 0);
                                                    mDataManager.updateFeeStatus(mDataManager.getUUid(), roomId, 1);
                                                }
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                // Decryption and parsing errors end here; steps after the failing
                                // one are not applied.
                                e.printStackTrace();
                            }
                        }

                    }));
        } catch (Exception e) {
            // Catches errors raised while building the request; in that case no call is made.
            e.printStackTrace();
        }
    }

    //对扣费中，同步菜单
    @Override
    public void synchronousMenu(){
        // Re-queries the server for each local call record whose fee status is still 0. The
        // AppCache counter limits this to two rounds.
        String uuid = mDataManager.getUUid();
        List<PhoneRecordBean> listPhoneRecords = mDataManager.getAllPhoneRecord(uuid);
        int syncMenuTime = AppCache.getInstance().getSyncMenuTime();
        // Exact match on 2. Example: a counter of 0 runs and stores 1, the next call stores 2, and
        // later calls return here.
        if(2 == syncMenuTime){
            //只同步2次
            return;
        }
        if(!Util.listIsEmpty(listPhoneRecords)){
            LogUtils.d("", listPhoneRecords.toString());
            // Each pending record gets its own getPhoneRecord request; the loop only starts the
            // requests, and their results are handled in getPhoneRecord's response handler.
            for(int i = 0; i < listPhoneRecords.size(); i++){
                //扣费状态为0的，都需要同步
                int feeStatus = listPhoneRecords.get(i).getFeeStatus();
                if(feeStatus == 0){
                    String roomId = listPhoneRecords.get(i).getRoomId();
                    getPhoneRecord(roomId);
                }
            }
            // The counter rises only when the list was non-empty, so calls made while no records
            // exist do not use up a round.
            syncMenuTime = syncMenuTime + 1;
            AppCache.getInstance().setSyncMenuTime(syncMenuTime);
        }
    }

    //重置扣费状态
    public void resetWithholding(String uuid){
        // Sets the withholding flag to 0 on every stored call record of the given uuid. It changes
        // neither fee status nor anything on the server, and it is not declared as a contract
        // override.
        List<PhoneRecordBean> listPhoneRecords = mDataManager.getAllPhoneRecord(uuid);
        if(!Util.listIsEmpty(listPhoneRecords)){
            int size = listPhoneRecords.size();
            for(int i = 0; i < size; i++){
                String roomId = listPhoneRecords.get(i).getRoomId();
                mDataManager.updateWithholding(uuid, roomId, 0);
            }
        }
    }


    //广告点击
    @Override
    public void clickAds(String adSourceName, String adFormatType, String adPlaceID, String adPlace) {
        // Reports one ad click with its source, format, ID and placement; the reply only feeds the
        // ad-click-exceed flag.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uuid", mDataManager.getUUid());
            jsonObject.put("sip", mDataManager.getSipAccount());
            jsonObject.put("password", mDataManager.getPassword());
            jsonObject.put("platform", "android");
            jsonObject.put("adSourceName", adSourceName);//广告来源
            jsonObject.put("adFormatType", adFormatType);//广告格式
            jsonObject.put("adPlaceID", adPlaceID);//广告ID
            jsonObject.put("adPlace", adPlace);//广告位置

            String jsonString = jsonObject.toString();

            JSONObject dataObject = new JSONObject();
            dataObject.put("sign", "");
            dataObject.put("data", AesUtils.encrypt(jsonString, Myconstants.SECRET_KEY, Myconstants.VECTOR));
            okhttp3.RequestBody bodyContent = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), dataObject.toString());
            addSubscribe(mDataManager.clickAd(bodyContent)
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribeWith(new CommonSubscriber<ResponseBean>(mView) {
                        @Override
                        public void onNext(ResponseBean responseBody) {
                            LogUtils.d("MainPresenter", "----------------------clickAds----------------------");
                            try {
                                String data = responseBody.getData();
                                if (!TextUtils.isEmpty(data)) {
                                    // decrypt
                                    String decryptedStr = AesUtils.decrypt(data, Myconstants.SECRET_KEY, Myconstants.VECTOR);
                                    LogUtils.d("MainPresenter", "decrypt-----------decrypt-----------" + decryptedStr);
                                    PointsResBean pointsResBean = GsonUtils.getResponse(decryptedStr, PointsResBean.class);
                                    if (null != pointsResBean) {
                                        PointsBean pointsBean = pointsResBean.getData();
                                        // The server's verdict on whether the click limit is
                                        // exceeded is kept in AppCache. Any credit total in this
                                        // reply is ignored.
                                        if (null != pointsBean) {
                                            //记录广告点击是否超限
                                            AppCache.getInstance().setAdClickExceed(pointsBean.isAdClickExceed());
                                        }
                                    }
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

    //FCM更新token
    @Override
    public void updateToken(String newToken) {
        // Sends a refreshed FCM token to the server together with the account credentials.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uuid", mDataManager.getUUid());
            jsonObject.put("sip", mDataManager.getSipAccount());
            jsonObject.put("password", mDataManager.getPassword());
            jsonObject.put("platform", "android");
            jsonObject.put("fcmToken", newToken);

            String jsonString = jsonObject.toString();

            JSONObject dataObject = new JSONObject();
            dataObject.put("sign", "");
            dataObject.put("data", AesUtils.encrypt(jsonString, Myconstants.SECRET_KEY, Myconstants.VECTOR));
            okhttp3.RequestBody bodyContent = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), dataObject.toString());
            addSubscribe(mDataManager.updateToken(bodyContent)
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribeWith(new CommonSubscriber<ResponseBean>(mView) {
                        @Override
                        public void onNext(ResponseBean responseBody) {
                            LogUtils.d("MainPresenter", "----------------------updateToken----------------------");
                            try {
                                String data = responseBody.getData();
                                // The reply is only decrypted and the result discarded, so no
                                // local state changes after a token update.
                                if (!TextUtils.isEmpty(data)) {
                                    // decrypt
                                    AesUtils.decrypt(data, Myconstants.SECRET_KEY, Myconstants.VECTOR);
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

    //获取额外积分
    @Override
    public void getExtraCredits() {
        // Claims extra credits with draw type "push" and stores the new total; the view is not
        // notified.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uuid", mDataManager.getUUid());
            jsonObject.put("sip", mDataManager.getSipAccount());
            jsonObject.put("password", mDataManager.getPassword());
            jsonObject.put("platform", "android");
            jsonObject.put("drawType", "push");

            String jsonString = jsonObject.toString();

            JSONObject dataObject = new JSONObject();
            dataObject.put("sign", "");
            dataObject.put("data", AesUtils.encrypt(jsonString, Myconstants.SECRET_KEY, Myconstants.VECTOR));
            okhttp3.RequestBody bodyContent = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), dataObject.toString());
            addSubscribe(mDataManager.getDistriCredits(bodyContent)
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribeWith(new CommonSubscriber<ResponseBean>(mView) {
                        @Override
                        public void onNext(ResponseBean responseBody) {
                            try {
                                String data = responseBody.getData();
                                if (!TextUtils.isEmpty(data)) {
                                    // decrypt
                                    String decryptedStr = AesUtils.decrypt(data, Myconstants.SECRET_KEY, Myconstants.VECTOR);
                                    LogUtils.d("MainPresenter", "getDistriCredits-----------getDistriCredits-----------" + decryptedStr);
                                    PointsResBean pointsResBean = GsonUtils.getResponse(decryptedStr, PointsResBean.class);
                                    if (null != pointsResBean) {
                                        PointsBean pointsBean = pointsResBean.getData();
                                        if (null != pointsBean) {
                                            // The returned total replaces the stored credit count
                                            // rather than being added to it.
                                            int totalPoints = pointsBean.getTotalPoints();
                                            mDataManager.setTotalCredits(totalPoints);
                                        }
                                    }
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

    //新用户签到送积分
    @Override
    public void getNewUserCheckIn() {
        // Sends the stored check-in day for the new-user reward. On success it updates both the
        // stored total and the view.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uuid", mDataManager.getUUid());
            jsonObject.put("sip", mDataManager.getSipAccount());
            jsonObject.put("password", mDataManager.getPassword());
            jsonObject.put("platform", "android");
            // The day value is only read here; this method does not advance it.
            jsonObject.put("day", mDataManager.getCheckInDay());

            String jsonString = jsonObject.toString();

            JSONObject dataObject = new JSONObject();
            dataObject.put("sign", "");
            dataObject.put("data", AesUtils.encrypt(jsonString, Myconstants.SECRET_KEY, Myconstants.VECTOR));
            okhttp3.RequestBody bodyContent = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), dataObject.toString());
            addSubscribe(mDataManager.newUserDailyCheckIn(bodyContent)
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribeWith(new CommonSubscriber<ResponseBean>(mView) {
                        @Override
                        public void onNext(ResponseBean responseBody) {
                            try {
                                String data = responseBody.getData();
                                if (!TextUtils.isEmpty(data)) {
                                    // decrypt
                                    String decryptedStr = AesUtils.decrypt(data, Myconstants.SECRET_KEY, Myconstants.VECTOR);
                                    LogUtils.d("MainPresenter", "getDistriCredits-----------getDistriCredits-----------" + decryptedStr);
                                    PointsResBean pointsResBean = GsonUtils.getResponse(decryptedStr, PointsResBean.class);
                                    if (null != pointsResBean) {
                                        PointsBean pointsBean = pointsResBean.getData();
                                        // The view hears about the result only when the reply
                                        // carries a data object.
                                        if (null != pointsBean) {
                                            int totalPoints = pointsBean.getTotalPoints();
                                            mDataManager.setTotalCredits(totalPoints);
                                            mView.getCheckInResult(pointsResBean);
                                        }
                                    }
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

    //评分获取积分
    @Override
    public void getCreditsByScore() {
        // Claims the rating reward; integer bus event 11 also leads here.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uuid", mDataManager.getUUid());
            jsonObject.put("sip", mDataManager.getSipAccount());
            jsonObject.put("password", mDataManager.getPassword());
            jsonObject.put("platform", "android");

            String jsonString = jsonObject.toString();

            JSONObject dataObject = new JSONObject();
            dataObject.put("sign", "");
            dataObject.put("data", AesUtils.encrypt(jsonString, Myconstants.SECRET_KEY, Myconstants.VECTOR));
            okhttp3.RequestBody bodyContent = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), dataObject.toString());
            addSubscribe(mDataManager.fetchCreditsByScore(bodyContent)
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribeWith(new CommonSubscriber<ResponseBean>(mView) {
                        @Override
                        public void onNext(ResponseBean responseBody) {
                            try {
                                String data = responseBody.getData();
                                if (!TextUtils.isEmpty(data)) {
                                    // decrypt
                                    String decryptedStr = AesUtils.decrypt(data, Myconstants.SECRET_KEY, Myconstants.VECTOR);
                                    LogUtils.d("MainActivity", "getCreditsByScore-----------getCreditsByScore-----------" + decryptedStr);
                                    PointsResBean pointsResBean = GsonUtils.getResponse(decryptedStr, PointsResBean.class);
                                    if (null != pointsResBean) {
                                        PointsBean pointsBean = pointsResBean.getData();
                                        if (null != pointsBean) {
                                            int totalPoints = pointsBean.getTotalPoints();
                                            mDataManager.setTotalCredits(totalPoints);
                                        }
                                        // Unlike the check-in path, the view is notified whenever
                                        // the outer response parses, even with no points data, so
                                        // the view must cope with a null data field.
                                        mView.getScoringResult(pointsResBean);
                                    }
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

    //反馈回复
    @Override
    public void getFeedbackReply() {
        // Fetches replies to the user's feedback and passes the parsed ReplyResBean to the view
        // unchanged; nothing is stored.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uuid", mDataManager.getUUid());
            jsonObject.put("sip", mDataManager.getSipAccount());
            jsonObject.put("password", mDataManager.getPassword());
            jsonObject.put("platform", "android");

            String jsonString = jsonObject.toString();

            JSONObject dataObject = new JSONObject();
            dataObject.put("sign", "");
            dataObject.put("data", AesUtils.encrypt(jsonString, Myconstants.SECRET_KEY, Myconstants.VECTOR));
            okhttp3.RequestBody bodyContent = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), dataObject.toString());
            addSubscribe(mDataManager.fetchFeedackReply(bodyContent)
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribeWith(new CommonSubscriber<ResponseBean>(mView) {
                        @Override
                        public void onNext(ResponseBean responseBody) {
                            try {
                                String data = responseBody.getData();
                                if (!TextUtils.isEmpty(data)) {
                                    // decrypt
                                    String decryptedStr = AesUtils.decrypt(data, Myconstants.SECRET_KEY, Myconstants.VECTOR);
                                    LogUtils.d("MainActivity", "fetchFeedackReply-----------fetchFeedackReply-----------" + decryptedStr);
                                    ReplyResBean replyResBean = GsonUtils.getResponse(decryptedStr, ReplyResBean.class);
                                    if (null != replyResBean) {
                                        mView.getFeedbackReplyResult(replyResBean);
                                    }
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

    //获取通知
    @Override
    public void getNotice() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uuid", mDataManager.getUUid());
            jsonObject.put("sip", mDataManager.getSipAccount());
            jsonObject.put("password", mDataManager.getPassword());
            jsonObject.put("platform", "android");
            // lastTime is sent only when one is stored, so a fetch with nothing stored omits the
            // field; this method never updates it.
            String lastTime = mDataManager.getNoticeLastTime();
            if(!TextUtils.isEmpty(lastTime)){
                jsonObject.put("lastTime", lastTime);
            }

            String jsonString = jsonObject.toString();

            JSONObject dataObject = new JSONObject();
            dataObject.put("sign", "");
            dataObject.put("data", AesUtils.encrypt(jsonString, Myconstants.SECRET_KEY, Myconstants.VECTOR));
            okhttp3.RequestBody bodyContent = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), dataObject.toString());
            addSubscribe(mDataManager.fetchNotice(bodyContent)
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribeWith(new CommonSubscriber<ResponseBean>(mView) {
                        @Override
                        public void onNext(ResponseBean responseBody) {
                            try {
                                String data = responseBody.getData();
                                if (!TextUtils.isEmpty(data)) {
                                    // decrypt
                                    String decryptedStr = AesUtils.decrypt(data, Myconstants.SECRET_KEY, Myconstants.VECTOR);
                                    LogUtils.d("MainActivity", "fetchNotice-----------fetchNotice-----------" + decryptedStr);
                                    NoticeResBean noticeResBean = GsonUtils.getResponse(decryptedStr, NoticeResBean.class);
                                    if (null != noticeResBean) {
                                        // Parsed notices go straight to the view without being
                                        // stored.
                                        mView.getNoticeResult(noticeResBean);
                                    }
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

    //获取积分
    @Override
    public void getPoints() {
        // Requests points with the same day field as check-in but through fetchPoint.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uuid", mDataManager.getUUid());
            jsonObject.put("sip", mDataManager.getSipAccount());
            jsonObject.put("password", mDataManager.getPassword());
            jsonObject.put("platform", "android");
            jsonObject.put("day", mDataManager.getCheckInDay());

            String jsonString = jsonObject.toString();

            JSONObject dataObject = new JSONObject();
            dataObject.put("sign", "");
            dataObject.put("data", AesUtils.encrypt(jsonString, Myconstants.SECRET_KEY, Myconstants.VECTOR));
            okhttp3.RequestBody bodyContent = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), dataObject.toString());
            addSubscribe(mDataManager.fetchPoint(bodyContent)
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribeWith(new CommonSubscriber<ResponseBean>(mView) {
                        @Override
                        public void onNext(ResponseBean responseBody) {
                            try {
                                String data = responseBody.getData();
                                if (!TextUtils.isEmpty(data)) {
                                    // decrypt
                                    String decryptedStr = AesUtils.decrypt(data, Myconstants.SECRET_KEY, Myconstants.VECTOR);
                                    LogUtils.d("MainPresenter", "获取keyboard图片积分" + decryptedStr);
                                    PointsResBean pointsResBean = GsonUtils.getResponse(decryptedStr, PointsResBean.class);
                                    if (null != pointsResBean) {
                                        PointsBean pointsBean = pointsResBean.getData();
                                        // The total is stored and the view notified only when the
                                        // reply carries a data object.
                                        if (null != pointsBean) {
                                            int totalPoints = pointsBean.getTotalPoints();
                                            mDataManager.setTotalCredits(totalPoints);
                                            mView.getPointsResult(pointsResBean);
                                        }
                                    }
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
}
