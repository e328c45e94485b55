/*
 * Runs three independent server requests for a distribution screen: the credits total, the rate
 * levels and the distribution list. Each one builds a JSON payload with the account uuid, sip
 * account, password and platform plus its own fields, then AES-encrypts it with the app key and
 * vector into the data field of a JSON body. On reply, each decrypts the data field, parses it
 * into its own bean and calls one view method. Only the credits request writes state back, storing
 * the total points in DataManager before the view sees the response. No request reads another's
 * result.
 */
package com.cyvetia.happycall.presenter.distribution;

import android.text.TextUtils;

import com.cyvetia.happycall.app.Myconstants;
import com.cyvetia.happycall.base.RxPresenter;
import com.cyvetia.happycall.base.contract.distribuition.DistributionContract;
import com.cyvetia.happycall.model.DataManager;
import com.cyvetia.happycall.model.bean.DistriResBean;
import com.cyvetia.happycall.model.bean.PointsResBean;
import com.cyvetia.happycall.model.bean.RateLevelResBean;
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

public class DistributionPresenter extends RxPresenter<DistributionContract.View> implements DistributionContract.Presenter {
    private DataManager mDataManager;

    @Inject
    public DistributionPresenter(DataManager mDataManager) {
        this.mDataManager = mDataManager;
    }

    @Override
    public void getDistriCredits() {
        // Failures while building or encrypting the body are caught and printed, and no request is
        // sent.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uuid", mDataManager.getUUid());
            jsonObject.put("sip", mDataManager.getSipAccount());
            jsonObject.put("password", mDataManager.getPassword());
            jsonObject.put("platform", "android");
            // Only this request carries the extra drawType field, fixed to distribution.
            jsonObject.put("drawType", "distribution");
            String data = jsonObject.toString();
            JSONObject dataObj = new JSONObject();
            dataObj.put("sign", "");
            dataObj.put("data", AesUtils.encrypt(data, Myconstants.SECRET_KEY, Myconstants.VECTOR));
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), dataObj.toString());

            addSubscribe(mDataManager.getDistriCredits(requestBody).compose(RxUtil.rxSchedulerHelper()).subscribeWith(new CommonSubscriber<ResponseBean>(mView) {
                @Override
                public void onNext(ResponseBean responseBean) {
                    try {
                        String data = responseBean.getData();
                        if (!TextUtils.isEmpty(data)) {
                            String decrypt = AesUtils.decrypt(data, Myconstants.SECRET_KEY, Myconstants.VECTOR);
                            LogUtils.d("DistributionPresenter", "getDistriCredits-----------getDistriCredits-----------" + decrypt);
                            PointsResBean response = GsonUtils.getResponse(decrypt, PointsResBean.class);
                            if (response != null) {
                                // The total is stored only when the inner data object is present.
                                // Otherwise the stored total keeps its previous value, but the
                                // view still receives the response.
                                if (response.getData() != null) {
                                    mDataManager.setTotalCredits(response.getData().getTotalPoints());
                                }
                                mView.getCreditsResult(response);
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

    @Override
    public void getDistriRate() {
        // This request carries only the base account fields.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uuid", mDataManager.getUUid());
            jsonObject.put("sip", mDataManager.getSipAccount());
            jsonObject.put("password", mDataManager.getPassword());
            jsonObject.put("platform", "android");
            String data = jsonObject.toString();
            JSONObject dataObj = new JSONObject();
            dataObj.put("sign", "");
            dataObj.put("data", AesUtils.encrypt(data, Myconstants.SECRET_KEY, Myconstants.VECTOR));
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), dataObj.toString());

            addSubscribe(mDataManager.getDistriRate(requestBody).compose(RxUtil.rxSchedulerHelper()).subscribeWith(new CommonSubscriber<ResponseBean>(mView) {
                @Override
                public void onNext(ResponseBean responseBean) {
                    try {
                        String data = responseBean.getData();
                        // An empty data field, a null parse or an exception in decrypting or
                        // parsing ends without a view call.
                        if (!TextUtils.isEmpty(data)) {
                            String decrypt = AesUtils.decrypt(data, Myconstants.SECRET_KEY, Myconstants.VECTOR);
                            LogUtils.d("DistributionPresenter", "decrypt-----------decrypt-----------" + decrypt);
                            RateLevelResBean response = GsonUtils.getResponse(decrypt, RateLevelResBean.class);
                            if (response != null) {
                                mView.getRateResult(response);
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

    @Override
    public void getDistriData() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uuid", mDataManager.getUUid());
            jsonObject.put("sip", mDataManager.getSipAccount());
            jsonObject.put("password", mDataManager.getPassword());
            jsonObject.put("platform", "android");
            // Both paging fields are the string 0 here. DistriCreditsPresenter sends its page
            // number and a size of 10 through the same DataManager.getDistriData call.
            jsonObject.put("pageNumber", "0");
            jsonObject.put("pageSize", "0");
            String data = jsonObject.toString();
            JSONObject dataObj = new JSONObject();
            dataObj.put("sign", "");
            dataObj.put("data", AesUtils.encrypt(data, Myconstants.SECRET_KEY, Myconstants.VECTOR));
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), dataObj.toString());

            addSubscribe(mDataManager.getDistriData(requestBody).compose(RxUtil.rxSchedulerHelper()).subscribeWith(new CommonSubscriber<ResponseBean>(mView) {
                @Override
                public void onNext(ResponseBean responseBean) {
                    try {
                        String data = responseBean.getData();
                        if (!TextUtils.isEmpty(data)) {
                            String decrypt = AesUtils.decrypt(data, Myconstants.SECRET_KEY, Myconstants.VECTOR);
                            LogUtils.d("DistributionPresenter", "decrypt-----------decrypt-----------" + decrypt);
                            DistriResBean response = GsonUtils.getResponse(decrypt, DistriResBean.class);
                            if (response != null) {
                                // The result goes to getDistriDataResult, while
                                // DistriCreditsPresenter passes its result to its own view's
                                // getDistriData.
                                mView.getDistriDataResult(response);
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
