/*
 * Presenter for the turntable screen that sends five kinds of encrypted requests (spin, ad click,
 * video finished, marquee and distribution data) and hands the decrypted results to the attached
 * view. Each request method builds the same plaintext JSON of account fields, adds its own extras,
 * and AES-encrypts it into a "data" field with the shared key and vector. It then posts that
 * through DataManager, and in onNext decrypts the reply and parses it with Gson. The bus
 * subscription made in attachView links ad events to playWheel through the mIsClickAd flag, so
 * attachView must run before ad events can start a spin. Spin and video replies also update the
 * credit totals kept in DataManager.
 */
package com.cyvetia.happycall.presenter.turntable;

import android.text.TextUtils;

import com.cyvetia.happycall.app.AppCache;
import com.cyvetia.happycall.app.Myconstants;
import com.cyvetia.happycall.base.RxPresenter;
import com.cyvetia.happycall.base.contract.turntable.TurnTableContract;
import com.cyvetia.happycall.model.DataManager;
import com.cyvetia.happycall.model.bean.DistriResBean;
import com.cyvetia.happycall.model.bean.MarqueeResBean;
import com.cyvetia.happycall.model.bean.PointsBean;
import com.cyvetia.happycall.model.bean.PointsResBean;
import com.cyvetia.happycall.model.bean.ResponseBean;
import com.cyvetia.happycall.util.AesUtils;
import com.cyvetia.happycall.util.GsonUtils;
import com.cyvetia.happycall.util.LogUtils;
import com.cyvetia.happycall.util.RxUtil;
import com.cyvetia.happycall.widget.CommonSubscriber;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class TurnTablePresenter extends RxPresenter<TurnTableContract.View> implements TurnTableContract.Presenter {
    private DataManager mDataManager;
    /**
     * Set by event 9 and read by event 8, it records whether an ad click happened during the
     * current reward video so the spin request can report it. It is reset to false right after, so
     * each video starts with no click recorded.
     */
    private boolean mIsClickAd = false;

    @Inject
    public TurnTablePresenter(DataManager dataManager) {
        this.mDataManager = dataManager;
    }

    @Override
    public void attachView(TurnTableContract.View view) {
        // The base attach runs first, and only then is the bus subscription added. Until
        // attachView is called, no ad event reaches this presenter.
        super.attachView(view);
        //激励广告加载状态
        addRxBusSubscribe(Integer.class, new Consumer<Integer>() {
            @Override
            public void accept(Integer adLoadStatus) throws Exception {
                // Any Integer event other than 7, 8 or 9 falls through all three branches and is
                // ignored. Event 7 only asks the view to check the wheel ad load status, and the
                // presenter keeps no state for it.
                if (7 == adLoadStatus.intValue()) {

                    mView.getWheelAdsLoadStatus();
                } else if (9 == adLoadStatus.intValue()) {//用户点击广告
                    mIsClickAd = true;
                } else if (8 == adLoadStatus.intValue()) {//视频播放结束
                    // Passes the flag collected since the last video. For example, events 9 then 8
                    // send isClickAd=true, while 8 alone sends false. Clearing it afterwards keeps
                    // one click from counting for later spins.
                    playWheel(mIsClickAd);
                    mIsClickAd = false;
                }
            }
        });
    }

    /**
     * 转转盘
     *
     * @param isClickAd 是否点击了广告
     */
    @Override
    public void playWheel(boolean isClickAd) {
        try {
            // The plaintext payload holds the account identifiers read from DataManager, the fixed
            // platform string, and whether an ad was clicked.
            JSONObject obj = new JSONObject();
            obj.put("uuid", mDataManager.getUUid());
            obj.put("sip", mDataManager.getSipAccount());
            obj.put("password", mDataManager.getPassword());
            obj.put("platform", "android");
            obj.put("isClickAd", isClickAd);
            String objPre = obj.toString();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("sign", "");
            // Only the encrypted text of the inner JSON is sent, under "data" beside the sign
            // field. The reply's data is decrypted with the same key and vector.
            jsonObject.put("data", AesUtils.encrypt(objPre, Myconstants.SECRET_KEY, Myconstants.VECTOR));
            // The outer JSON string becomes the request body with a UTF-8 JSON media type; every
            // request method in this class builds its body the same way.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    jsonObject.toString());
            // addSubscribe passes the subscription to the base presenter, and the RxUtil
            // transformer is applied before subscribing with a CommonSubscriber bound to the view.
            addSubscribe(mDataManager.playWheel(requestBody)
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribeWith(new CommonSubscriber<ResponseBean>(mView) {
                        @Override
                        public void onNext(ResponseBean responseBean) {
                            try {
                                String result = responseBean.getData();
                                // A null or empty data string means there is nothing to decrypt,
                                // so neither the view nor the stored credits change.
                                if (!TextUtils.isEmpty(result)) {
                                    String decrypt = AesUtils.decrypt(result, Myconstants.SECRET_KEY, Myconstants.VECTOR);
                                    LogUtils.d("TurnTablePresenter", "decrypt-----------decrypt-----------" + decrypt);
                                    PointsResBean playWheel = GsonUtils.getResponse(decrypt, PointsResBean.class);
                                    if (null != playWheel) {
                                        // The view gets the whole parsed response before the
                                        // credits are stored, so it is called even when getData()
                                        // returns null.
                                        mView.getPlayWheelResult(playWheel);
                                        PointsBean playWheelPointBean = playWheel.getData();
                                        if (playWheelPointBean != null) {
                                            // The total is taken straight from the server, but
                                            // today's credits are added up on the device. For
                                            // example, a stored 30 plus 10 points from this spin
                                            // saves 40.
                                            mDataManager.setTotalCredits(playWheelPointBean.getTotalPoints());
                                            int todayPoint = mDataManager.getTodayCredits() + playWheelPointBean.getPoints();
                                            mDataManager.setTodayCredits(todayPoint);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                // A decrypt or parse failure is only printed, and the view gets no
                                // result callback for it.
                                e.printStackTrace();
                            }
                        }
                    }));
        } catch (Exception e) {
        }
    }

    /**
     * 点击广告接口
     */
    @Override
    public void clickAds(String adSourceName, String adFormatType, String adPlaceID, String adPlace) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("uuid", mDataManager.getUUid());
            obj.put("sip", mDataManager.getSipAccount());
            obj.put("password", mDataManager.getPassword());
            obj.put("platform", "android");
            // The four ad descriptors come from the caller as they are and are added to the usual
            // account fields.
            obj.put("adSourceName", adSourceName);//广告来源
            obj.put("adFormatType", adFormatType);//广告类型
            obj.put("adPlaceID", adPlaceID);//广告位ID
            obj.put("adPlace", adPlace);//广告位置
            String objPre = obj.toString();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("sign", "");
            jsonObject.put("data", AesUtils.encrypt(objPre, Myconstants.SECRET_KEY, Myconstants.VECTOR));
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    jsonObject.toString());
            addSubscribe(mDataManager.clickAd(requestBody)
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribeWith(new CommonSubscriber<ResponseBean>(mView) {
                        @Override
                        public void onNext(ResponseBean responseBean) {
                            LogUtils.d("TurnTablePresenter", "----------------------clickAds----------------------");
                            try {
                                String result = responseBean.getData();
                                if (!TextUtils.isEmpty(result)) {
                                    String decrypt = AesUtils.decrypt(result, Myconstants.SECRET_KEY, Myconstants.VECTOR);
                                    LogUtils.d("TurnTablePresenter", "decrypt-----------decrypt-----------" + decrypt);
                                    PointsResBean pointsResBean = GsonUtils.getResponse(decrypt, PointsResBean.class);

                                    if (null != pointsResBean) {

                                        PointsBean pointsBean = pointsResBean.getData();
                                        if (pointsBean != null) {
                                            // Only the ad-click-exceeded flag from the reply is
                                            // kept, in the AppCache singleton. The view is not
                                            // called and no credits change here.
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
     * 调用完成视频接口
     */
    @Override
    public void finishVideo() {
        try {
            // The payload carries only the account fields and platform, with no extra parameters.
            JSONObject obj = new JSONObject();
            obj.put("uuid", mDataManager.getUUid());
            obj.put("sip", mDataManager.getSipAccount());
            obj.put("password", mDataManager.getPassword());
            obj.put("platform", "android");
            String objPre = obj.toString();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("sign", "");
            jsonObject.put("data", AesUtils.encrypt(objPre, Myconstants.SECRET_KEY, Myconstants.VECTOR));
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    jsonObject.toString());
            addSubscribe(mDataManager.finishVedio(requestBody)
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribeWith(new CommonSubscriber<ResponseBean>(mView) {
                        @Override
                        public void onNext(ResponseBean responseBean) {
                            try {
                                String result = responseBean.getData();
                                if (!TextUtils.isEmpty(result)) {
                                    String decrypt = AesUtils.decrypt(result, Myconstants.SECRET_KEY, Myconstants.VECTOR);
                                    LogUtils.d("TurnTablePresenter", "decrypt-----------decrypt-----------" + decrypt);
                                    PointsResBean pointsResBean = GsonUtils.getResponse(decrypt, PointsResBean.class);

                                    if (null != pointsResBean) {
                                        PointsBean pointsBean = pointsResBean.getData();
                                        if (pointsBean != null) {
                                            // Same credit update as in playWheel: the server total
                                            // replaces the stored total, and this reply's points
                                            // are added to today's count.
                                            mDataManager.setTotalCredits(pointsBean.getTotalPoints());
                                            int todayPoint = mDataManager.getTodayCredits() + pointsBean.getPoints();
                                            mDataManager.setTodayCredits(todayPoint);
                                        }
                                        // Unlike playWheel, the view is called after the credits
                                        // are saved, and it is still called when getData() is
                                        // null.
                                        mView.getVideoResult(pointsResBean);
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
     * 跑马灯消息
     */
    @Override
    public void getMarquee() {
        try {
            JSONObject obj = new JSONObject();
            obj.put("uuid", mDataManager.getUUid());
            obj.put("sip", mDataManager.getSipAccount());
            obj.put("password", mDataManager.getPassword());
            obj.put("platform", "android");
            // returnTime is the value saved from the previous marquee reply. It is sent only when
            // it is non-empty, so the first request goes out without it.
            String returnTime = mDataManager.getReturnTime();
            if (!TextUtils.isEmpty(returnTime)) {
                obj.put("returnTime", returnTime);
            }
            String objPre = obj.toString();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("sign", "");
            jsonObject.put("data", AesUtils.encrypt(objPre, Myconstants.SECRET_KEY, Myconstants.VECTOR));
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    jsonObject.toString());
            addSubscribe(mDataManager.getMarquee(requestBody)
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribeWith(new CommonSubscriber<ResponseBean>(mView) {
                        @Override
                        public void onNext(ResponseBean responseBean) {
                            LogUtils.d("TurnTablePresenter", "getMarquee-----------getMarquee-----------" + responseBean.toString());
                            try {
                                String result = responseBean.getData();
                                if (!TextUtils.isEmpty(result)) {
                                    String decrypt = AesUtils.decrypt(result, Myconstants.SECRET_KEY, Myconstants.VECTOR);
                                    LogUtils.d("TurnTablePresenter", "getMarquee-----------getMarquee-----------" + decrypt);
                                    MarqueeResBean marqueeResBean = GsonUtils.getResponse(decrypt, MarqueeResBean.class);
                                    if (null != marqueeResBean) {
                                        // The view gets the result before returnTime is saved, so
                                        // the saved value changes only after the view has been
                                        // updated.
                                        mView.getMarqueeResult(marqueeResBean);
                                        if (marqueeResBean != null && marqueeResBean.getData() != null) {
                                            // Storing the server's returnTime makes it the
                                            // returnTime of the next request, which chains
                                            // successive marquee calls.
                                            mDataManager.setReturnTime(marqueeResBean.getData().getReturnTime());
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
     * 分发数据
     */
    @Override
    public void getDistriData() {
        try {
            JSONObject obj = new JSONObject();
            obj.put("uuid", mDataManager.getUUid());
            obj.put("sip", mDataManager.getSipAccount());
            obj.put("password", mDataManager.getPassword());
            obj.put("platform", "android");
            // Page number and page size are both sent as the string "0", not as JSON numbers.
            obj.put("pageNumber", "0");
            obj.put("pageSize", "0");
            String objPre = obj.toString();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("sign", "");
            jsonObject.put("data", AesUtils.encrypt(objPre, Myconstants.SECRET_KEY, Myconstants.VECTOR));
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    jsonObject.toString());
            addSubscribe(mDataManager.getDistriData(requestBody)
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribeWith(new CommonSubscriber<ResponseBean>(mView) {
                        @Override
                        public void onNext(ResponseBean responseBean) {
                            try {
                                String result = responseBean.getData();
                                if (!TextUtils.isEmpty(result)) {
                                    String decrypt = AesUtils.decrypt(result, Myconstants.SECRET_KEY, Myconstants.VECTOR);
                                    LogUtils.d("TurnTablePresenter", "decrypt-----------decrypt-----------" + decrypt);
                                    DistriResBean distriResBean = GsonUtils.getResponse(decrypt, DistriResBean.class);
                                    if (null != distriResBean) {
                                        // The parsed bean goes only to the view; this reply
                                        // changes no stored state.
                                        mView.getDistriDataResult(distriResBean);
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
