/*
 * Drives the end-of-call screen in three ways: it closes the view when the Integer value 6 arrives
 * on the bus, it reports ad clicks, and it submits a call-quality rating. Both requests take the
 * same path. Account credentials from DataManager and the call-specific fields are put into a JSON
 * object. That object is AES-encrypted with the app's SECRET_KEY and VECTOR and placed under
 * "data" in an outer JSON with an empty "sign". The outer JSON is posted as a UTF-8 JSON body.
 * Replies carry an encrypted "data" string that is decrypted before use. Only the ad-click reply
 * changes state, by writing its click-limit flag into AppCache.
 */
package com.cyvetia.happycall.presenter.endcall;

import android.text.TextUtils;

import com.cyvetia.happycall.app.AppCache;
import com.cyvetia.happycall.app.Myconstants;
import com.cyvetia.happycall.base.RxPresenter;
import com.cyvetia.happycall.base.contract.endcall.EndCallContract;
import com.cyvetia.happycall.model.DataManager;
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

public class EndcallPresenter extends RxPresenter<EndCallContract.View> implements EndCallContract.Presenter{

    /**
     * The only source of stored account values and of the two network calls; it is set once
     * through the injected constructor.
     */
    private DataManager mDataManager;

    @Inject
    public EndcallPresenter(DataManager dataManager) {
        this.mDataManager = dataManager;
    }

    @Override
    public void attachView(EndCallContract.View view) {
        super.attachView(view);
        //注册rxbus
        addRxBusSubscribe(Integer.class, new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                if (6 == integer.intValue()){
                    mView.toClose();
                }
            }
        });
    }

    //点击广告
    @Override
    public void clickAds(String adSourceName,String adFormatType,String adPlaceID,String adPlace) {
        try {
            // The plain payload identifies the account by uuid, sip and password from DataManager,
            // fixes platform to "android" and passes the four ad arguments through unchanged;
            // Android's JSONObject.put drops a key whose value is null.
            JSONObject jsonParams = new JSONObject();
            jsonParams.put("uuid",mDataManager.getUUid());
            jsonParams.put("sip",mDataManager.getSipAccount());
            jsonParams.put("password",mDataManager.getPassword());
            jsonParams.put("platform","android");
            jsonParams.put("adSourceName",adSourceName);
            jsonParams.put("adFormatType",adFormatType);
            jsonParams.put("adPlaceID",adPlaceID);
            jsonParams.put("adPlace",adPlace);
            String jsonData = jsonParams.toString();

            //secret_data
            JSONObject secretParams = new JSONObject();
            secretParams.put("sign","");
            // The plain JSON text is never sent as is; only its ciphertext goes out, as the "data"
            // string of the envelope.
            secretParams.put("data", AesUtils.encrypt(jsonData,Myconstants.SECRET_KEY,Myconstants.VECTOR));

            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), secretParams.toString());
            // subscribeWith returns the subscriber itself, which addSubscribe hands to the base
            // presenter.
            addSubscribe(mDataManager.clickAd(body)
                    .compose(RxUtil.<ResponseBean>rxSchedulerHelper())
                    .subscribeWith(new CommonSubscriber<ResponseBean>(mView){
                        @Override
                        public void onNext(ResponseBean responseBean) {
                            LogUtils.d("EndCallPresenter","----------------------clickAds----------------------");
                            try {
                                String data = responseBean.getData();
                                // A null or empty data string skips decoding, so the cached flag
                                // keeps its previous value.
                                if (!TextUtils.isEmpty(data)){
                                    String decrypt = AesUtils.decrypt(data, Myconstants.SECRET_KEY, Myconstants.VECTOR);
                                    LogUtils.d("EndCallPresenter", "decrypt-----------decrypt-----------"+decrypt);
                                    // The decrypted text is parsed into PointsResBean; a null
                                    // result or null inner data also leaves the flag unchanged.
                                    PointsResBean response = GsonUtils.getResponse(decrypt, PointsResBean.class);
                                    if (null != response){
                                        PointsBean pointsBean = response.getData();
                                        if (null != pointsBean){
                                            // The click-limit flag is stored in the process-wide
                                            // AppCache singleton, not passed to the view.
                                            AppCache.getInstance().setAdClickExceed(pointsBean.isAdClickExceed());
                                        }
                                    }
                                }
                            }catch (Exception e){
                                // Decrypt or parse failures are only printed, so nothing is stored
                                // and the view receives nothing from this reply.
                                e.printStackTrace();
                            }
                        }
                    }));
        }catch (Exception e){
            // Reached if building or encrypting the payload throws; in that case no request is
            // sent.
            e.printStackTrace();
        }
    }

    @Override
    public void submit(String roomId,String qualityCode,String qualityText) {
        try {
            // Uses the same credential fields as clickAds, plus the room id and the code and text
            // of the user's rating.
            JSONObject jsonParams = new JSONObject();
            jsonParams.put("uuid",mDataManager.getUUid());
            jsonParams.put("sip",mDataManager.getSipAccount());
            jsonParams.put("password",mDataManager.getPassword());
            jsonParams.put("platform","android");
            jsonParams.put("roomId",roomId);
            jsonParams.put("qualityCode",qualityCode);
            jsonParams.put("qualityText",qualityText);
            String jsonData = jsonParams.toString();

            //secret_data
            JSONObject secretParams = new JSONObject();
            secretParams.put("sign","");
            secretParams.put("data", AesUtils.encrypt(jsonData,Myconstants.SECRET_KEY,Myconstants.VECTOR));

            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), secretParams.toString());
            addSubscribe(mDataManager.submitVoiceQuality(body)
                    .compose(RxUtil.<ResponseBean>rxSchedulerHelper())
                    .subscribeWith(new CommonSubscriber<ResponseBean>(mView){
                        @Override
                        public void onNext(ResponseBean responseBean) {
                            LogUtils.d("EndCallPresenter","----------------------submit----------------------");
                            try {
                                String data = responseBean.getData();
                                // This reply is decrypted only to be logged; nothing is parsed,
                                // stored or passed to the view.
                                if (!TextUtils.isEmpty(data)){
                                    String decrypt = AesUtils.decrypt(data, Myconstants.SECRET_KEY, Myconstants.VECTOR);
                                    LogUtils.d("EndCallPresenter", "decrypt-----------decrypt-----------"+decrypt);
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }));
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
