/*
 * Sends the caller's call-rate lookups and ad-click reports to the server as AES-encrypted JSON,
 * and also keeps the chosen country details. Each request puts the uuid, SIP account and password
 * from DataManager into a JSON object along with the call's own fields. It encrypts the serialized
 * text with the shared key and vector and wraps it under "data". On reply it decrypts "data" and
 * parses it, then hands the rate to the view or stores the ad-click limit flag in AppCache.
 * Subscriptions go through RxPresenter's addSubscribe and addRxBusSubscribe helpers, and any
 * exception while building or parsing is printed and swallowed, so a failure leaves the view
 * untouched.
 */
package com.cyvetia.happycall.presenter.phone;

import android.text.TextUtils;

import com.cyvetia.happycall.app.AppCache;
import com.cyvetia.happycall.app.Myconstants;
import com.cyvetia.happycall.base.RxPresenter;
import com.cyvetia.happycall.base.contract.phone.PhoneContract;
import com.cyvetia.happycall.model.DataManager;
import com.cyvetia.happycall.model.bean.PointsBean;
import com.cyvetia.happycall.model.bean.PointsResBean;
import com.cyvetia.happycall.model.bean.RateResBean;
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

public class PhonePresenter extends RxPresenter<PhoneContract.View> implements PhoneContract.Presenter {

    /**
     * Supplies the stored credentials, the network calls and the country setters used below.
     */
    private DataManager mDataManager;

    @Inject
    public PhonePresenter(DataManager dataManager) {
        this.mDataManager = dataManager;
    }

    @Override
    public void attachView(PhoneContract.View view) {
        super.attachView(view);

        // Integer events arriving on the RxBus are handled here; any value other than 2 is
        // ignored.
        addRxBusSubscribe(Integer.class, new Consumer<Integer>() {
            @Override public void accept(Integer integer) throws Exception {

                // event 2 asks the view to refresh the credits
                if (2 == integer.intValue()){
                    mView.updateCredits();
                }

            }
        });

    }

    /**
     * The result reaches the view only when the response carries non-empty data that parses to a
     * non-null RateResBean; in every other case nothing is reported from this method.
     */
    @Override
    public void getCallRate(String phone) {
        try {
            // The payload is the stored credentials, a fixed platform value and the dialled
            // number.
            JSONObject json = new JSONObject();
            json.put("uuid", mDataManager.getUUid());
            json.put("sip", mDataManager.getSipAccount());
            json.put("password", mDataManager.getPassword());
            json.put("platform", "android");
            json.put("phone", phone);

            String result = json.toString();

            JSONObject allObject = new JSONObject();
            allObject.put("sign", "");
            // Only the ciphertext of the whole serialized payload goes to the server, under the
            // "data" key.
            String encrypt = AesUtils.encrypt(result, Myconstants.SECRET_KEY, Myconstants.VECTOR);
            allObject.put("data", encrypt);

            RequestBody body = RequestBody.create
                    (MediaType.parse("application/json; charset=utf-8"),allObject.toString());

            // The shared scheduler transformer is applied before subscribing, and the subscription
            // is registered with the presenter through addSubscribe.
            addSubscribe(mDataManager.getCallRate(body)
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribeWith(new CommonSubscriber<ResponseBean>(mView) {
                        @Override
                        public void onNext(ResponseBean responseBean) {
                            try {
                                String oldData = responseBean.getData();
                                // TextUtils.isEmpty is true for both null and an empty string, so
                                // either case skips decryption.
                                if (!TextUtils.isEmpty(oldData)){
                                    String decrypt = AesUtils.decrypt(oldData,
                                            Myconstants.SECRET_KEY, Myconstants.VECTOR);

                                    LogUtils.d("PhonePresenter" ,
                                            "decrypt-----------decrypt-----------"+decrypt);

                                    RateResBean rateResBean = GsonUtils.getResponse(decrypt, RateResBean.class);
                                    if (rateResBean != null) {
                                        mView.getCallRateResult(rateResBean);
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
     * Each value is saved only when it is non-empty, so a null or empty argument keeps what was
     * stored before. For example, ("86", "", null) updates only the country code.
     */
    @Override
    public void savePhoneCache(String code, String countryName,String iso) {
        if (!TextUtils.isEmpty(code)){
            mDataManager.setCountryCode(code);
        }

        if (!TextUtils.isEmpty(countryName)){
            mDataManager.setCountryName(countryName);
        }

        if (!TextUtils.isEmpty(iso)){
            mDataManager.setIso(iso);
        }

    }

    /**
     * Reports an ad click with its source, format, placement id and placement. The reply is not
     * passed to the view; its ad-click limit flag is copied into the AppCache singleton.
     */
    @Override
    public void clickAds(String name, String formatType, String placeID, String place) {
        try {
            JSONObject json = new JSONObject();
            json.put("uuid", mDataManager.getUUid());
            json.put("sip", mDataManager.getSipAccount());
            json.put("password", mDataManager.getPassword());
            json.put("platform", "android");
            json.put("adSourceName", name);
            json.put("adFormatType", formatType);
            json.put("adPlaceID",placeID);
            json.put("adPlace",place);

            String result = json.toString();

            JSONObject allObject = new JSONObject();
            allObject.put("sign", "");
            String encrypt = AesUtils.encrypt(result, Myconstants.SECRET_KEY, Myconstants.VECTOR);
            allObject.put("data", encrypt);

            RequestBody body = RequestBody.create
                    (MediaType.parse("application/json; charset=utf-8"),allObject.toString());
            addSubscribe(mDataManager.clickAd(body)
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribeWith(new CommonSubscriber<ResponseBean>(mView) {
                        @Override
                        public void onNext(ResponseBean responseBean) {
                            LogUtils.d("PhonePresenter" , "----------------------clickAds----------------------");
                            try {
                                String oldData = responseBean.getData();
                                if (!TextUtils.isEmpty(oldData)){
                                    String decrypt = AesUtils.decrypt(oldData,
                                            Myconstants.SECRET_KEY, Myconstants.VECTOR);

                                    LogUtils.d("PhonePresenter" ,
                                            "decrypt-----------decrypt-----------"+decrypt);

                                    PointsResBean pointsResBean =
                                            GsonUtils.getResponse(decrypt, PointsResBean.class);
                                    if (pointsResBean != null) {
                                        // Both the wrapper and its inner data must be non-null;
                                        // otherwise the cached flag keeps its previous value.
                                        PointsBean pointsBean = pointsResBean.getData();
                                        if (pointsBean != null){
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
}
