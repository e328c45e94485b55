/*
 * Drives the splash screen's start-up work: it asks for storage permission, logs in or registers
 * the device, downloads ad placement settings, reports ad clicks and fetches an in-house ad.
 * Results are stored through DataManager and the shared AppCache. Every network request follows
 * the same path: a JSONObject of fields is serialized, encrypted with AesUtils under the
 * Myconstants key and vector, and wrapped as an envelope with an empty sign and the ciphertext
 * under data. It is then posted through DataManager, and the reply's data string is decrypted and
 * parsed with GsonUtils in the subscriber. Successful login and sign-up both go through saveCache,
 * and login also resets per-day counters and advances the check-in day before the view gets the
 * response.
 */
package com.cyvetia.happycall.presenter.splash;

import android.Manifest;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.cyvetia.happycall.app.App;
import com.cyvetia.happycall.app.AppCache;
import com.cyvetia.happycall.app.Constants;
import com.cyvetia.happycall.app.Myconstants;
import com.cyvetia.happycall.base.RxPresenter;
import com.cyvetia.happycall.base.contract.splash.SplashContract;
import com.cyvetia.happycall.model.DataManager;
import com.cyvetia.happycall.model.bean.AdsBean;
import com.cyvetia.happycall.model.bean.AdsResBean;
import com.cyvetia.happycall.model.bean.CommonAdsBean;
import com.cyvetia.happycall.model.bean.InternalAd;
import com.cyvetia.happycall.model.bean.InternalAdRes;
import com.cyvetia.happycall.model.bean.LoginBean;
import com.cyvetia.happycall.model.bean.LoginResBean;
import com.cyvetia.happycall.model.bean.MyInterstitialAd;
import com.cyvetia.happycall.model.bean.PointsBean;
import com.cyvetia.happycall.model.bean.PointsResBean;
import com.cyvetia.happycall.model.bean.ResponseBean;
import com.cyvetia.happycall.util.AesUtils;
import com.cyvetia.happycall.util.DateTimeUtil;
import com.cyvetia.happycall.util.FileUtils;
import com.cyvetia.happycall.util.GsonUtils;
import com.cyvetia.happycall.util.LogUtils;
import com.cyvetia.happycall.util.RxUtil;
import com.cyvetia.happycall.util.Util;
import com.cyvetia.happycall.widget.CommonSubscriber;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class SplashPresenter extends RxPresenter<SplashContract.View> implements SplashContract.Presenter {

    /**
     * Single gateway for network calls and persisted preferences; injected once through the
     * constructor and never reassigned.
     */
    private DataManager mDataManager;


    /**
     * Constructed by Dagger through SplashPresenter_Factory, which supplies the DataManager.
     */
    @Inject
    public SplashPresenter(DataManager mDataManager) {
        this.mDataManager = mDataManager;
    }

    /**
     * After the base attach, registers two bus listeners: one for Integer events that can send the
     * view to the main screen, and one that turns each MyInterstitialAd event into a click report.
     */
    @Override
    public void attachView(SplashContract.View view) {
        super.attachView(view);
        addRxBusSubscribe(Integer.class, new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                // Only the value 5 triggers navigation; any other integer posted on the bus is
                // ignored here.
                if (5 == integer) {
                    mView.toMain();
                }
            }
        });
        addRxBusSubscribe(MyInterstitialAd.class, new Consumer<MyInterstitialAd>() {
            @Override
            public void accept(MyInterstitialAd myAd) throws Exception {
                // Null events are skipped; a non-null event is reported with its four fields
                // passed unchanged to clickAds.
                if (myAd != null) {
                    String adId = myAd.getAdPlaceID();
                    String sourceName = myAd.getAdSourceName();
                    String adFormatType = myAd.getAdFormatType();
                    String adPlace = myAd.getAdPlace();
                    // A null field leaves its key out of the click request, because JSONObject.put
                    // with a null value removes the mapping.
                    clickAds(sourceName, adFormatType, adId, adPlace);
                }
            }
        });
    }

    /**
     * Requests WRITE_EXTERNAL_STORAGE and hands the granted flag to the view; saveCache later
     * writes an account file under Constants.PATH_SDCARD.
     */
    @Override
    public void checkPermissions(RxPermissions rxPermissions) {
        Disposable disposable = rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    mView.agreePermission(granted);
                });
        // Registered with the presenter so the permission stream is disposed together with the
        // network subscriptions.
        addSubscribe(disposable);
    }

    /**
     * Logs in an account given by uuid, sip and password, adding the device id, platform and app
     * version name and code.
     */
    @Override
    public void loginIn(Context context, String uuid, String sip, String password) {
        try {

            JSONObject request = new JSONObject();
            // The device identifier is read from system settings under the ANDROID_ID key; signUp
            // sends the same value, so both requests identify the same device.
            String deviceId = Settings.System.getString(App.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
            String appVersion = Util.getVersionName(context);
            request.put("uuid", uuid);
            request.put("sip", sip);
            request.put("password", password);
            request.put("platform", "android");
            request.put("deviceId", deviceId);
            request.put("version", appVersion);
            request.put("versionCode", Util.getAppVersionCode(context));
            String loginIn = request.toString();
            // The whole plain JSON is encrypted and placed under data with an empty sign; the
            // reply comes back in the same shape and is decrypted with the same key and vector.
            JSONObject loginInBack = new JSONObject();
            loginInBack.put("sign", "");
            loginInBack.put("data", AesUtils.encrypt(loginIn, Myconstants.SECRET_KEY, Myconstants.VECTOR));
            // Sent as a JSON body with a UTF-8 charset.
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), loginInBack.toString());
            addSubscribe(mDataManager.loginIn(body)
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribeWith(new CommonSubscriber<ResponseBean>(mView) {
                        @Override
                        public void onNext(ResponseBean bean) {
                            // Any decryption or parsing exception is caught and printed; in that
                            // case, or when the bean or its data is empty, getLoginResult is never
                            // called.
                            try {
                                if (bean != null) {
                                    String data = bean.getData();
                                    if (!TextUtils.isEmpty(data)) {
                                        String decrypt = AesUtils.decrypt(data, Myconstants.SECRET_KEY, Myconstants.VECTOR);
                                        LogUtils.d("SplashPresenter", "loginIn-----------loginIn-----------");
                                        LoginResBean response = GsonUtils.getResponse(decrypt, LoginResBean.class);
                                        if (response != null) {
                                            // Code 0 means success; a non-zero response skips all
                                            // cache updates but is still handed to the view at the
                                            // end.
                                            if (response.getCode() == 0) {
                                                // Daily counters reset when the formatted date of
                                                // the last cached time differs from today's. For
                                                // example, a cache written at 23:50 and a login at
                                                // 00:10 the next day give two different dates. The
                                                // sign list, today's credits, the click, wheel and
                                                // video counts, the extra-credit type and the pick
                                                // time are then cleared, and the cache time moves to
                                                // now.
                                                long lastTime = mDataManager.getDateCache();
                                                long now = System.currentTimeMillis();
                                                String lastDate = DateTimeUtil.getDateFormat(lastTime);
                                                String currentDate = DateTimeUtil.getDateFormat(now);
                                                if (!currentDate.equals(lastDate)) {
                                                    mDataManager.setSignList("");
                                                    mDataManager.setDateCache(System.currentTimeMillis());
                                                    mDataManager.setTodayCredits(0);
                                                    mDataManager.setDailyAdmobClicks(0);
                                                    mDataManager.setDailyAdFbClicks(0);
                                                    mDataManager.setDailyWheels(0);
                                                    mDataManager.setDailyVideoClicks(0);
                                                    mDataManager.setExtraCreditsType("");
                                                    mDataManager.setPickPointsTime(0);
                                                }
                                                String firstLoginTime = Util.getFirstLoginTime();
                                                String checkInDay = mDataManager.getCheckInDay();
                                                // Check-in progress runs only when a first-login
                                                // time was recorded, which signUp does, and the
                                                // stored day is not 5, the last step.
                                                if (!TextUtils.isEmpty(firstLoginTime)) {
                                                    if (!"5".equals(checkInDay)) {
                                                        // firstLoginTime holds what getEndOfToday returned
                                                        // at sign-up, so timeLate compares two end-of-day
                                                        // marks, and each branch below treats 86400 as one
                                                        // day.
                                                        int firstNight = Integer.valueOf(firstLoginTime);
                                                        // 当前登录
                                                        int tonight = DateTimeUtil.getEndOfToday();
                                                        int timeLate = tonight - firstNight;
                                                        LogUtils.d("", "-------当前登录与首次登录的时间差----------" + timeLate);
                                                        LogUtils.d("", "-------checkInDay----------" + checkInDay);
                                                        LogUtils.d("", "-------当前登录与首次登录的时间差----------" + timeLate);
                                                        String checkShow = "0";
                                                        // Each one-day band moves checkInDay to the next
                                                        // number and shows the check-in only when the stored
                                                        // day is still below that number. For example, a
                                                        // timeLate of 172800 falls in the second band: a
                                                        // stored day 2 becomes 3 and is shown, while a
                                                        // stored 3 stays 3 and is not shown again. More than
                                                        // four days clears the day, and a timeLate of zero
                                                        // or less keeps the stored day.
                                                        if (timeLate > 0 && timeLate <= 86400) {
                                                            if ("1".equals(checkInDay)) {
                                                                checkShow = "1";
                                                            }
                                                            checkInDay = "2";
                                                        } else if (timeLate > 86400 && timeLate <= 86400 * 2) {
                                                            if ("1".equals(checkInDay) || "2".equals(checkInDay)) {
                                                                checkShow = "1";
                                                            }
                                                            checkInDay = "3";
                                                        } else if (timeLate > 86400 * 2 && timeLate <= 86400 * 3) {
                                                            if ("1".equals(checkInDay) || "2".equals(checkInDay) || "3".equals(checkInDay)) {
                                                                checkShow = "1";
                                                            }
                                                            checkInDay = "4";
                                                        } else if (timeLate > 86400 * 3 && timeLate <= 86400 * 4) {
                                                            if ("1".equals(checkInDay) || "2".equals(checkInDay) || "3".equals(checkInDay)
                                                                    || "4".equals(checkInDay)) {
                                                                checkShow = "1";
                                                            }
                                                            checkInDay = "5";
                                                        } else if (timeLate > 86400 * 4) {
                                                            checkInDay = "";
                                                        }
                                                        // Both values are written back even when no band
                                                        // matched, so the show flag drops to 0 in that case.
                                                        mDataManager.setCheckInDay(checkInDay);
                                                        mDataManager.setShowCheckIn(checkShow);
                                                    }
                                                }
                                                // saveCache runs only on success with a non-null
                                                // payload, and the view is notified after the cache
                                                // has been written.
                                                LoginBean loginBean = response.getData();
                                                if (loginBean != null) {
                                                    saveCache(loginBean);
                                                }
                                            }
                                            mView.getLoginResult(response);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }));

        } catch (Exception e) {

        }

    }

    /**
     * Registers a new device account, sending the country ISO, the stored referrer invite code and
     * the package name along with the device and version data.
     */
    @Override
    public void signUp(Context context) {
        try {
            JSONObject request = new JSONObject();
            String deviceId = Settings.System.getString(App.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
            String version = Util.getVersionName(context);
            request.put("platform", "android");
            request.put("deviceId", deviceId);
            request.put("version", version);
            request.put("iso", Util.getCountryIso(context));
            request.put("fromInviteCode", mDataManager.getReferrer());
            request.put("pk", Util.getPackageName(context));
            request.put("versionCode", Util.getAppVersionCode(context));
            // The plain request is encrypted the same way as in loginIn before posting.
            String signIn = request.toString();
            JSONObject signInBack = new JSONObject();
            signInBack.put("sign", "");
            signInBack.put("data", AesUtils.encrypt(signIn, Myconstants.SECRET_KEY, Myconstants.VECTOR));
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), signInBack.toString());
            addSubscribe(mDataManager.signUp(body)
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribeWith(new CommonSubscriber<ResponseBean>(mView) {
                        @Override
                        public void onNext(ResponseBean bean) {
                            try {
                                if (bean != null) {
                                    String data = bean.getData();
                                    if (!TextUtils.isEmpty(data)) {
                                        String decrypt = AesUtils.decrypt(data, Myconstants.SECRET_KEY, Myconstants.VECTOR);
                                        LogUtils.d("SplashPresenter", "signUp-----------signUp-----------");
                                        LoginResBean response = GsonUtils.getResponse(decrypt, LoginResBean.class);
                                        if (response != null) {
                                            if (response.getCode() == 0) {
                                                // Sign-up stamps the current time into the date
                                                // cache without clearing counters, so a login later
                                                // on the same day finds matching dates and does not
                                                // reset them.
                                                mDataManager.setDateCache(System.currentTimeMillis());
                                                LoginBean loginBean = response.getData();
                                                if (loginBean != null) {
                                                    saveCache(loginBean);
                                                    // 记录首次登录的时间
                                                    Util.setFirstLoginTime(DateTimeUtil.getEndOfToday());
                                                    // Starts the check-in sequence at day 1 with the
                                                    // check-in shown; later logins advance it through
                                                    // day 5.
                                                    mDataManager.setCheckInDay("1");
                                                    mDataManager.setShowCheckIn("1");
                                                }
                                            }
                                            // As in loginIn, a non-zero code is still passed to
                                            // the view, only without saving anything.
                                            mView.getLoginResult(response);
                                        }
                                    }

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }));
        } catch (Exception e) {

        }
    }

    /**
     * Downloads ad placement settings, authenticating with the uuid, sip and password that
     * saveCache stored, and caches each placement separately.
     */
    @Override
    public void getAds(Context context) {
        try {
            JSONObject object = new JSONObject();
            object.put("uuid", mDataManager.getUUid());
            object.put("sip", mDataManager.getSipAccount());
            object.put("password", mDataManager.getPassword());
            object.put("platform", "android");
            object.put("versionCode", Util.getAppVersionCode(context));
            String params = object.toString();
            JSONObject request = new JSONObject();
            request.put("sign", "");
            request.put("data", AesUtils.encrypt(params, Myconstants.SECRET_KEY, Myconstants.VECTOR));
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), request.toString());
            addSubscribe(mDataManager.getAdParams(body)
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribeWith(new CommonSubscriber<ResponseBean>(mView) {
                        @Override
                        public void onNext(ResponseBean bean) {
                            // A null bean ends the callback before any decryption.
                            if (bean == null) return;
                            try {
                                String data = bean.getData();
                                if (!TextUtils.isEmpty(data)) {
                                    String decrypt = AesUtils.decrypt(data, Myconstants.SECRET_KEY, Myconstants.VECTOR);
                                    AdsResBean response = GsonUtils.getResponse(decrypt, AdsResBean.class);
                                    if (response != null) {
                                        AdsBean ads = response.getData();
                                        // The view gets the parsed response before the placements
                                        // are saved, including when its data is null.
                                        mView.getAdsResult(response);
                                        if (ads != null) {

                                            CommonAdsBean closeAds = ads.getCloseAds();
                                            CommonAdsBean startAds = ads.getStartAds();
                                            CommonAdsBean videoAds = ads.getVideoAds();
                                            CommonAdsBean wheelAds = ads.getWheelAds();

                                            CommonAdsBean keyboardAds = ads.getKeyboardAds();
                                            CommonAdsBean keyboardAds2 = ads.getKeyboardAds2();
                                            CommonAdsBean accountAds = ads.getAccountAds();
                                            CommonAdsBean leaveCheckInAds = ads.getLeaveCheckInAds();
                                            CommonAdsBean leaveWheelAds = ads.getLeaveWheelAds();
                                            CommonAdsBean closeVoiceQualtityAds = ads.getCloseVoiceQualtityAds();
                                            CommonAdsBean voiceQualtityAds = ads.getVoiceQualtityAds();
                                            CommonAdsBean closeWheelPointAds = ads.getCloseWheelPointAds();
                                            CommonAdsBean wheelAds2 = ads.getWheelAds2();
                                            CommonAdsBean leaveCheckInAds2 = ads.getLeaveCheckInAds2();
                                            CommonAdsBean leaveWheelAds2 = ads.getLeaveWheelAds2();

                                            // Each placement is saved as its own JSON string; a
                                            // null placement is written as Gson's "null" text
                                            // rather than skipped.
                                            Gson gson = new Gson();
                                            mDataManager.setCloseAds(gson.toJson(closeAds));
                                            mDataManager.setStartAds(gson.toJson(startAds));
                                            mDataManager.setVideoAds(gson.toJson(videoAds));
                                            mDataManager.setWheelAds(gson.toJson(wheelAds));
                                            mDataManager.setKeyboardAds(gson.toJson(keyboardAds));
                                            mDataManager.setKeyboardAds2(gson.toJson(keyboardAds2));

                                            mDataManager.setAccountAds(gson.toJson(accountAds));
                                            mDataManager.setLeaveCheckInAds(gson.toJson(leaveCheckInAds));
                                            mDataManager.setLeaveCheckInAds2(gson.toJson(leaveCheckInAds2));
                                            mDataManager.setLeaveWheelAds(gson.toJson(leaveWheelAds));
                                            mDataManager.setLeaveWheelAds2(gson.toJson(leaveWheelAds2));

                                            mDataManager.setCloseVoiceQualtityAds(gson.toJson(closeVoiceQualtityAds));
                                            mDataManager.setVoiceQualtityAds(gson.toJson(voiceQualtityAds));
                                            // closeWheelPointAds and wheelAds2 are saved through
                                            // setCloseWheelAds and setWheel2Ads, whose names
                                            // differ from the placement names.
                                            mDataManager.setCloseWheelAds(gson.toJson(closeWheelPointAds));
                                            mDataManager.setWheel2Ads(gson.toJson(wheelAds2));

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

    /**
     * Reports one ad click with the stored account credentials and the ad's source, format,
     * placement id and place, then records whether the server says the click limit is exceeded.
     */
    @Override
    public void clickAds(String adSourceName, String adFormatType, String adPlaceID, String adPlace) {
        try {
            JSONObject request = new JSONObject();
            request.put("uuid", mDataManager.getUUid());
            request.put("sip", mDataManager.getSipAccount());
            request.put("password", mDataManager.getPassword());
            request.put("platform", "android");
            request.put("adSourceName", adSourceName);
            request.put("adFormatType", adFormatType);
            request.put("adPlaceID", adPlaceID);
            request.put("adPlace", adPlace);
            String adsDetail = request.toString();
            JSONObject adsBack = new JSONObject();
            adsBack.put("sign", "");
            // Same envelope as the other requests: an empty sign plus the encrypted JSON under
            // data.
            adsBack.put("data", AesUtils.encrypt(adsDetail, Myconstants.SECRET_KEY, Myconstants.VECTOR));
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), adsBack.toString());
            addSubscribe(mDataManager.clickAd(body)
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribeWith(new CommonSubscriber<ResponseBean>(mView) {
                        @Override
                        public void onNext(ResponseBean bean) {
                            try {
                                String data = bean.getData();
                                if (!TextUtils.isEmpty(data)) {
                                    String decrypt = AesUtils.decrypt(data, Myconstants.SECRET_KEY, Myconstants.VECTOR);
                                    LogUtils.d("SplashPresenter", "decrypt-----------decrypt-----------" + decrypt);
                                    PointsResBean response = GsonUtils.getResponse(decrypt, PointsResBean.class);
                                    if (response != null) {
                                        PointsBean pointsBean = response.getData();
                                        if (pointsBean != null) {
                                            // Only the exceed flag is read from the points reply;
                                            // it goes into AppCache, not DataManager, so it is
                                            // held in memory.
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

    /**
     * Fetches the in-house ad for one placement id and keeps it as a JSON string in DataManager.
     */
    @Override
    public void getAdsData(String adPlaceId) {
        try {
            JSONObject request = new JSONObject();
            request.put("adPlaceId", adPlaceId);
            String adDatas = request.toString();
            JSONObject datas = new JSONObject();
            datas.put("sign", "");
            datas.put("data", AesUtils.encrypt(adDatas, Myconstants.SECRET_KEY, Myconstants.VECTOR));
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), datas.toString());
            addSubscribe(mDataManager.fetchAd(body)
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribeWith(new CommonSubscriber<ResponseBean>(mView) {
                        @Override
                        public void onNext(ResponseBean bean) {
                            if (bean != null) {
                                try {
                                    String data = bean.getData();
                                    if (!TextUtils.isEmpty(data)) {
                                        String decrypt = AesUtils.decrypt(data, Myconstants.SECRET_KEY, Myconstants.VECTOR);
                                        InternalAdRes response = GsonUtils.getResponse(decrypt, InternalAdRes.class);
                                        if (response != null) {
                                            // On code 0 with data the ad is stored; on code 0
                                            // without data the earlier stored ad stays.
                                            if (response.getCode() == 0) {
                                                InternalAd internalAd = response.getData();
                                                if (internalAd != null) {
                                                    mDataManager.setInternalAd(new Gson().toJson(internalAd));
                                                }
                                            } else {
                                                // Any non-zero code clears the stored ad to an empty
                                                // string.
                                                mDataManager.setInternalAd("");
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Copies the LoginBean into DataManager, the in-memory AppCache and an account file; called
     * from loginIn and signUp only after a code-0 response with a non-null payload.
     */
    private void saveCache(LoginBean data) {
        String sip = data.getSip();
        String password = data.getPassword();
        // The file content joins uuid, sip and password with commas, e.g. u1,s1,p1.
        String fileContent = data.getUuid() + "," + sip + ",";
        fileContent += password;
        mDataManager.setPassword(data.getPassword());
        mDataManager.setUUid(data.getUuid());
        // Written to the file named account under Constants.PATH_SDCARD, which needs the storage
        // permission that checkPermissions requests.
        FileUtils.saveFile(fileContent, Constants.PATH_SDCARD, "account");
        // 保存用户信息
        mDataManager.setSipAccount(data.getSip());
        mDataManager.setPhone(data.getPhone());
        mDataManager.setAppId(data.getAppId());
        mDataManager.setTotalCredits(data.getTotalPoints());
        mDataManager.setMaxRate(data.getMaxRate());
        mDataManager.setInviteCode(data.getInviteCode());
        mDataManager.setWheelInterval(data.getWheelInterval());
        mDataManager.setMaxDailyWheels(data.getMaxDailyWheels());
        mDataManager.setMaxDailyAdmobClicks(data.getMaxDailyAdmobClicks());
        mDataManager.setMaxDailyFbClicks(data.getMaxDailyFbClicks());
        mDataManager.setMaxDailyVideoClicks(data.getMaxDailyVideos());
        mDataManager.setVideoInterval(data.getVideoInterval());
        mDataManager.setMinVersion(data.getMinVersion());
        // The exceed flags go to AppCache, while the daily limits and intervals above go to
        // DataManager.
        AppCache.getInstance().setVideoExceed(data.isVideoExceed());
        AppCache.getInstance().setAdClickExceed(data.isAdClickExceed());
        mDataManager.setIsDistributionPlan(data.getIsDistributionPlan());
        mDataManager.setMyInviteCode(data.getInviteCode());
        mDataManager.setIsDisplayNum(data.getIsDisplayNumber());
        AppCache.getInstance().setCheckInDatas(data.getNewUserCheckInPoints());
        AppCache.getInstance().setNewUserCheckInStatus(data.getNewUserCheckInStatus());

        // Both the check-in points value and the V2 check-in bean are kept, in DataManager and
        // AppCache respectively.
        mDataManager.setCheckInPoint(data.getCheckInPoints());

        AppCache.getInstance().setmCheckInBean(data.getCheckInPointsV2());

        // 后台传的是0就表示不用设置
        int leaveCheckInAdsFrequency = data.getLeaveCheckInAdsFrequency();
        // Negative values are skipped as well, so the interval saved earlier stays in effect.
        if(leaveCheckInAdsFrequency > 0) {
            mDataManager.setLeaveCheckInTime(leaveCheckInAdsFrequency);
        }

        int leaveWheelAdsFrequency = data.getLeaveWheelAdsFrequency();
        if(leaveWheelAdsFrequency > 0) {
            mDataManager.setLeaveWheelInTime(leaveWheelAdsFrequency);
        }

        // Pick limits, interval and exceed flag are held only in AppCache, while the pick time
        // itself is reset by loginIn through DataManager.
        AppCache.getInstance().setMaxDailyPicks(data.getMaxDailyPicks());
        AppCache.getInstance().setPickInterval(data.getPickInterval());
        AppCache.getInstance().setPickExceed(data.isPickExceed());
    }

}
