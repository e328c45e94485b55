/*
 * Loads three invite-related results for the invite screen: the user's own invites, the invite
 * ranking and recommended countries. Each method encrypts the same credential-only JSON into a
 * "data"/"sign" envelope and posts it to its own DataManager endpoint. It then decrypts the reply
 * and passes the parsed bean to a matching view callback. The first two parse into InviteResBean
 * and differ only in endpoint and callback; the third parses RecommendResBean. The methods share
 * no state besides mDataManager, so they can be called in any order, each with its own
 * subscription.
 */
package com.cyvetia.happycall.presenter.invite;

import android.text.TextUtils;

import com.cyvetia.happycall.app.Myconstants;
import com.cyvetia.happycall.base.RxPresenter;
import com.cyvetia.happycall.base.contract.invite.InviteContract;
import com.cyvetia.happycall.model.DataManager;
import com.cyvetia.happycall.model.bean.InviteResBean;
import com.cyvetia.happycall.model.bean.RecommendResBean;
import com.cyvetia.happycall.model.bean.ResponseBean;
import com.cyvetia.happycall.util.AesUtils;
import com.cyvetia.happycall.util.GsonUtils;
import com.cyvetia.happycall.util.LogUtils;
import com.cyvetia.happycall.util.RxUtil;
import com.cyvetia.happycall.widget.CommonSubscriber;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class InvitePresenter extends RxPresenter<InviteContract.View> implements InviteContract.Presenter {

    private DataManager mDataManager;

    @Inject
    public InvitePresenter(DataManager dataManager) {
        this.mDataManager = dataManager;
    }

    @Override
    public void getMyInvite() {
        try {
            // The payload holds only uuid, sip, password and the fixed platform "android"; no
            // method-specific parameters are sent.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uuid",mDataManager.getUUid());
            jsonObject.put("sip",mDataManager.getSipAccount());
            jsonObject.put("password",mDataManager.getPassword());
            jsonObject.put("platform","android");
            String jsonData = jsonObject.toString();
            //secret_data
            JSONObject secretParams = new JSONObject();
            secretParams.put("sign","");
            // Encrypted with the shared SECRET_KEY and VECTOR; the outer JSON carries that
            // ciphertext under "data" next to an empty "sign".
            secretParams.put("data",AesUtils.encrypt(jsonData,Myconstants.SECRET_KEY,Myconstants.VECTOR));
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), secretParams.toString());
            // subscribeWith returns the subscriber, which addSubscribe passes to the base
            // presenter.
            addSubscribe(mDataManager.getMyInvite(body)
                    .compose(RxUtil.<ResponseBean>rxSchedulerHelper())
                    .subscribeWith(new CommonSubscriber<ResponseBean>(mView){
                        @Override
                        public void onNext(ResponseBean responseBean) {
                            try {
                                String data = responseBean.getData();
                                // A null or empty data string means the view callback is never
                                // invoked for this reply.
                                if (!TextUtils.isEmpty(data)){
                                    String decrypt = AesUtils.decrypt(data, Myconstants.SECRET_KEY, Myconstants.VECTOR);
                                    LogUtils.d("InvitePresenter", "decrypt-----------decrypt-----------"+decrypt);
                                    InviteResBean inviteResBean = GsonUtils.getResponse(decrypt, InviteResBean.class);
                                    // Only a non-null parse result reaches the view; decrypt or
                                    // parse exceptions are caught below and printed instead.
                                    if (null != inviteResBean) {
                                        mView.getMyInviteResult(inviteResBean);
                                    }
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }));
        }catch (Exception e){
            // Reached if JSON building or encryption throws; no request is made.
            e.printStackTrace();
        }
    }

    @Override
    public void getInviteRank() {
        try {
            // Builds the same credential-only request as getMyInvite; only the endpoint below
            // differs.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uuid",mDataManager.getUUid());
            jsonObject.put("sip",mDataManager.getSipAccount());
            jsonObject.put("password",mDataManager.getPassword());
            jsonObject.put("platform","android");
            String jsonData = jsonObject.toString();
            //secret_data
            JSONObject secretParams = new JSONObject();
            secretParams.put("sign","");
            secretParams.put("data",AesUtils.encrypt(jsonData,Myconstants.SECRET_KEY,Myconstants.VECTOR));
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), secretParams.toString());
            addSubscribe(mDataManager.getInviteRank(body)
                    .compose(RxUtil.<ResponseBean>rxSchedulerHelper())
                    .subscribeWith(new CommonSubscriber<ResponseBean>(mView){
                        @Override
                        public void onNext(ResponseBean responseBean) {
                            try {
                                String data = responseBean.getData();
                                if (!TextUtils.isEmpty(data)){
                                    String decrypt = AesUtils.decrypt(data, Myconstants.SECRET_KEY, Myconstants.VECTOR);
                                    LogUtils.d("InvitePresenter", "decrypt-----------decrypt-----------"+decrypt);
                                    // Parses into the same InviteResBean type as getMyInvite but
                                    // delivers it through getRankResult.
                                    InviteResBean inviteResBean = GsonUtils.getResponse(decrypt, InviteResBean.class);
                                    if (null != inviteResBean) {
                                        mView.getRankResult(inviteResBean);
                                    }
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

    @Override
    public void getRecommendCountry() {
        try {
            // Builds the same credential-only request again, this time sent to the recommend
            // endpoint.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uuid",mDataManager.getUUid());
            jsonObject.put("sip",mDataManager.getSipAccount());
            jsonObject.put("password",mDataManager.getPassword());
            jsonObject.put("platform","android");
            String jsonData = jsonObject.toString();
            //secret_data
            JSONObject secretParams = new JSONObject();
            secretParams.put("sign","");
            secretParams.put("data",AesUtils.encrypt(jsonData,Myconstants.SECRET_KEY,Myconstants.VECTOR));
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), secretParams.toString());
            addSubscribe(mDataManager.getInviteRecommend(body)
                    .compose(RxUtil.<ResponseBean>rxSchedulerHelper())
                    .subscribeWith(new CommonSubscriber<ResponseBean>(mView){
                        @Override
                        public void onNext(ResponseBean responseBean) {
                            try {
                                String data = responseBean.getData();
                                if (!TextUtils.isEmpty(data)){
                                    String decrypt = AesUtils.decrypt(data, Myconstants.SECRET_KEY, Myconstants.VECTOR);
                                    LogUtils.d("InvitePresenter", "decrypt-----------decrypt-----------"+decrypt);
                                    // Parses into RecommendResBean, unlike the two methods above,
                                    // and delivers it through getRecommendResult.
                                    RecommendResBean recommendResBean = GsonUtils.getResponse(decrypt, RecommendResBean.class);
                                    if (null != recommendResBean) {
                                        mView.getRecommendResult(recommendResBean);
                                    }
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
