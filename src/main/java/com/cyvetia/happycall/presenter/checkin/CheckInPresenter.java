/*
 * Drives the daily check-in screen. On attach, it resets the per-day values when the stored date
 * differs from today and listens on the Rx bus for a close signal. checkIn and clickAds build a
 * JSON payload from DataManager's uuid, SIP account and password plus call-specific fields,
 * encrypt it with AesUtils and post it in a sign/data envelope. Each then decrypts the reply's
 * data field. Check-in replies update the stored total and today's credits before the view is
 * told. Ad-click replies only set the ad-click-exceeded flag in AppCache.
 */
package com.cyvetia.happycall.presenter.checkin;

import android.text.TextUtils;

import com.cyvetia.happycall.app.AppCache;
import com.cyvetia.happycall.app.Myconstants;
import com.cyvetia.happycall.base.RxPresenter;
import com.cyvetia.happycall.base.contract.checkin.CheckInContract;
import com.cyvetia.happycall.model.DataManager;
import com.cyvetia.happycall.model.bean.PointsBean;
import com.cyvetia.happycall.model.bean.PointsResBean;
import com.cyvetia.happycall.model.bean.ResponseBean;
import com.cyvetia.happycall.util.AesUtils;
import com.cyvetia.happycall.util.DateTimeUtil;
import com.cyvetia.happycall.util.GsonUtils;
import com.cyvetia.happycall.util.LogUtils;
import com.cyvetia.happycall.util.RxUtil;
import com.cyvetia.happycall.widget.CommonSubscriber;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class CheckInPresenter extends RxPresenter<CheckInContract.View> implements CheckInContract.Presenter {
    private DataManager mDataManager;

    @Inject
    public CheckInPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    @Override
    public void attachView(CheckInContract.View view) {
        super.attachView(view);

        // dateCache is the timestamp of the last daily reset; comparing formatted dates instead of
        // raw millis makes any two times on the same formatted day count as equal.
        long dateCache = mDataManager.getDateCache();
        long currentTimeMillis = System.currentTimeMillis();

        String dateFormat = DateTimeUtil.getDateFormat(dateCache);
        String currentDateFormat = DateTimeUtil.getDateFormat(currentTimeMillis);
        LogUtils.d("", "---------------date---------------" + dateFormat);
        LogUtils.d("", "---------------current---------------" + currentDateFormat);
        // Example: a cache from 23:50 yesterday and a current time of 00:05 today give different
        // strings, so the sign list is emptied, the cache moves to now and today's credits drop to
        // 0. A second attach later the same day finds equal strings and keeps them.
        if (!currentDateFormat.equals(dateFormat)) {//不是同一天 清除数据
            mDataManager.setSignList("");
            mDataManager.setDateCache(System.currentTimeMillis());
            mDataManager.setTodayCredits(0);
        }

        //rx消息总线监听
        addRxBusSubscribe(Integer.class, new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                if (10 == integer.intValue()) {
                    mView.toFinishThis();
                }
            }
        });
    }

    @Override
    public void checkIn(final String hour) {
        try {
            //uuid：用户识别码; sip：用户SIP账号; platform：操作系统（iOS/Android）; hour：当前用户所在时区
            JSONObject json = new JSONObject();
            json.put("uuid", mDataManager.getUUid());
            json.put("sip", mDataManager.getSipAccount());
            json.put("password", mDataManager.getPassword());
            json.put("platform", "android");
            json.put("hour", hour);
            String result = json.toString();
            JSONObject body = new JSONObject();
            body.put("sign", "");
            body.put("data", AesUtils.encrypt(result, Myconstants.SECRET_KEY, Myconstants.VECTOR));
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString());
            addSubscribe(mDataManager.checkIn(requestBody)
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribeWith(new CommonSubscriber<ResponseBean>(mView) {
                        @Override
                        public void onNext(ResponseBean responseBean) {
                            try {
                                String data = responseBean.getData();
                                // A null or empty data field skips both the credit update and the
                                // view callback.
                                if (!TextUtils.isEmpty(data)) {
                                    String decrypt = AesUtils.decrypt(data, Myconstants.SECRET_KEY, Myconstants.VECTOR);
                                    LogUtils.d("CheckInPresenter", "decrypt-----------decrypt-----------" + decrypt);
                                    PointsResBean resBean = GsonUtils.getResponse(decrypt, PointsResBean.class);
                                    if (resBean != null) {
                                        PointsBean bean = resBean.getData();
                                        if (bean != null) {
                                            // The server total replaces the stored total outright,
                                            // while today's credits accumulate. For example, a
                                            // stored today value of 20 and a reply with points 5
                                            // store 25, and a reply total of 300 stores 300
                                            // whatever was held before.
                                            mDataManager.setTotalCredits(bean.getTotalPoints());

                                            int todayCredits = mDataManager.getTodayCredits();
                                            mDataManager.setTodayCredits(todayCredits + bean.getPoints());
                                        }
                                        // The view is notified whenever the reply parses, even
                                        // when its nested data is null; in that case no credits
                                        // change.
                                        mView.getCheckInResult(resBean);//签到结果
                                    }
                                }
                            } catch (Exception e) {
                                // Decrypt or parse failures are printed; the credits stay as they
                                // were, and the view gets no result.
                                e.printStackTrace();
                            }
                        }
                    }));
        } catch (Exception e) {
        }
    }

    /**
     * 上传用户点击广告次数
     *
     * @param adSourceName 广告来源网站
     * @param adFormatType 广告形式类型
     * @param adPlaceId    广告ID
     * @param adPlace      广告位置
     */
    @Override
    public void clickAds(String adSourceName, String adFormatType, String adPlaceId, String adPlace) {
        // Same payload and reply handling as AccountPresenter.clickAds, including the adPlaceID
        // key spelling.
        try {
            //uuid：用户识别码; sip：用户SIP账号; adSourceName：广告来源网站; adFormatType：广告形式类型; adPlaceID：广告ID;adPlace：广告位置
            JSONObject json = new JSONObject();
            json.put("uuid", mDataManager.getUUid());
            json.put("sip", mDataManager.getSipAccount());
            json.put("password", mDataManager.getPassword());
            json.put("platform", "android");
            json.put("adSourceName", adSourceName);
            json.put("adFormatType", adFormatType);
            json.put("adPlaceID", adPlaceId);
            json.put("adPlace", adPlace);
            String result = json.toString();
            JSONObject body = new JSONObject();
            body.put("sign", "");
            body.put("data", AesUtils.encrypt(result, Myconstants.SECRET_KEY, Myconstants.VECTOR));
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString());
            addSubscribe(mDataManager.clickAd(requestBody)
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribeWith(new CommonSubscriber<ResponseBean>(mView) {
                        @Override
                        public void onNext(ResponseBean responseBean) {
                            // Logged before decoding, so each delivered response is logged, even
                            // when data is empty.
                            LogUtils.d("CheckInPresenter", "----------------------clickAds----------------------");
                            try {
                                String data = responseBean.getData();
                                if (!TextUtils.isEmpty(data)) {
                                    String decrypt = AesUtils.decrypt(data, Myconstants.SECRET_KEY, Myconstants.VECTOR);
                                    LogUtils.d("CheckInPresenter", "decrypt-----------decrypt-----------" + decrypt);
                                    PointsResBean resBean = GsonUtils.getResponse(decrypt, PointsResBean.class);
                                    if (resBean != null) {
                                        PointsBean bean = resBean.getData();
                                        if (bean != null) {
                                            // Only the AppCache flag is updated; credits and the
                                            // view are left untouched, even if the reply carries
                                            // points.
                                            AppCache.getInstance().setAdClickExceed(bean.isAdClickExceed());
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }));
        } catch (Exception e) {
            // Failures while building or encrypting the request are printed, and no request is
            // made.
            e.printStackTrace();
        }

    }

}
