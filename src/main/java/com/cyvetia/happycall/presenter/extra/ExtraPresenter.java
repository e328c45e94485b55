/*
 * Requests extra credits of a given type and folds the reply into stored credit counts.
 * getExtraCredits encrypts the account credentials and the type into the same "data"/"sign"
 * envelope used by the other presenters and posts it through DataManager.fetchExtra. The reply is
 * decrypted and parsed into PointsResBean, then passed to the view. The server's total and a
 * locally increased today-count are written back into DataManager.
 */
package com.cyvetia.happycall.presenter.extra;

import android.text.TextUtils;

import com.cyvetia.happycall.app.Myconstants;
import com.cyvetia.happycall.base.RxPresenter;
import com.cyvetia.happycall.base.contract.extra.ExtraContract;
import com.cyvetia.happycall.model.DataManager;
import com.cyvetia.happycall.model.bean.PointsBean;
import com.cyvetia.happycall.model.bean.PointsResBean;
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

public class ExtraPresenter extends RxPresenter<ExtraContract.View> implements ExtraContract.Presenter{

    private DataManager mDataManager;

    @Inject
    public ExtraPresenter(DataManager dataManager) {
        this.mDataManager = dataManager;
    }

    @Override
    public void getExtraCredits(String type) {
        JSONObject jsonParams = null;
        // Any exception while building or encrypting the request ends in the outer handler, and no
        // request is sent.
        try {
            jsonParams = new JSONObject();
            jsonParams.put("uuid",mDataManager.getUUid());
            jsonParams.put("sip",mDataManager.getSipAccount());
            jsonParams.put("password",mDataManager.getPassword());
            jsonParams.put("platform","android");
            jsonParams.put("type",type);
            String jsonData = jsonParams.toString();
            //secret_data
            JSONObject secretParams = new JSONObject();
            secretParams.put("sign","");
            // The plain JSON is AES-encrypted with the shared SECRET_KEY and VECTOR; only that
            // ciphertext is sent under "data".
            secretParams.put("data",AesUtils.encrypt(jsonData,Myconstants.SECRET_KEY,Myconstants.VECTOR));

            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), secretParams.toString());
            addSubscribe(mDataManager.fetchExtra(body)
                    .compose(RxUtil.<ResponseBean>rxSchedulerHelper())
                    .subscribeWith(new CommonSubscriber<ResponseBean>(mView){
                        @Override
                        public void onNext(ResponseBean responseBean) {
                            //保存type
                            mDataManager.setExtraCreditsType(type);
                            try {
                                String data = responseBean.getData();
                                if (!TextUtils.isEmpty(data)){
                                    String decrypt = AesUtils.decrypt(data, Myconstants.SECRET_KEY, Myconstants.VECTOR);
                                    LogUtils.d("ExtraPresenter", "decrypt-----------decrypt-----------"+decrypt);
                                    PointsResBean response = GsonUtils.getResponse(decrypt, PointsResBean.class);
                                    if (null != response){
                                        // The view receives the parsed response even when its
                                        // inner data is null; the credit updates below need both
                                        // to be present.
                                        mView.getExtraCreditsResult(response);
                                        PointsBean pointsBean = response.getData();
                                        if (null != pointsBean){
                                            //保存总积分
                                            mDataManager.setTotalCredits(pointsBean.getTotalPoints());
                                            int todayCredits = mDataManager.getTodayCredits();
                                            // Today's count is accumulated on the device: a stored
                                            // 30 plus a reply of 20 points stores 50.
                                            int currentCredits = todayCredits +pointsBean.getPoints();
                                            mDataManager.setTodayCredits(currentCredits);
                                        }
                                    }
                                }
                            }catch (Exception e){
                                // Decrypt or parse failures are printed here; the saved type
                                // stays, but the view and credit counts are not updated.
                                e.printStackTrace();
                            }
                        }
                    }));
        }catch (Exception e){

        }
    }
}
