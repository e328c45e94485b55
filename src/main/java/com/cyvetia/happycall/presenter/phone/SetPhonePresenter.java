/*
 * Binds a phone number to the account and records the credits the server grants for it. The
 * number, ISO code and prefix are sent together with the stored credentials as AES-encrypted JSON
 * under "data". On reply the decrypted PointsResBean goes to the view, then the stored credit
 * totals in DataManager are updated. Errors while building or parsing are printed and swallowed.
 */
package com.cyvetia.happycall.presenter.phone;

import android.text.TextUtils;

import com.cyvetia.happycall.app.Myconstants;
import com.cyvetia.happycall.base.RxPresenter;
import com.cyvetia.happycall.base.contract.phone.SetPhoneContract;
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

public class SetPhonePresenter extends RxPresenter<SetPhoneContract.View>
        implements SetPhoneContract.Presenter{

    private DataManager mDataManager;

    @Inject
    public SetPhonePresenter(DataManager dataManager) {
        this.mDataManager = dataManager;
    }

    @Override
    public void setPhone(String phone, String iso, String prefix) {
        try {
            JSONObject json = new JSONObject();
            json.put("uuid", mDataManager.getUUid());
            json.put("sip", mDataManager.getSipAccount());
            json.put("password", mDataManager.getPassword());
            json.put("platform", "android");
            json.put("phone", phone);
            json.put("iso", iso);
            json.put("prefix", prefix);

            String result = json.toString();
            JSONObject allObject = new JSONObject();
            allObject.put("sign", "");
            String encrypt = AesUtils.encrypt(result, Myconstants.SECRET_KEY, Myconstants.VECTOR);
            allObject.put("data", encrypt);

            RequestBody body = RequestBody.create
                    (MediaType.parse("application/json; charset=utf-8"),allObject.toString());

            addSubscribe(mDataManager.setBindPhone(body)
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribeWith(new CommonSubscriber<ResponseBean>(mView) {
                        @Override
                        public void onNext(ResponseBean responseBean) {
                            LogUtils.d("CountryRatePresenter" ,responseBean.toString());
                            try {
                                String oldData = responseBean.getData();
                                // A null or empty data field skips decryption, so neither the view
                                // nor the credits change.
                                if (!TextUtils.isEmpty(oldData)){
                                    String decrypt = AesUtils.decrypt(oldData,
                                            Myconstants.SECRET_KEY, Myconstants.VECTOR);

                                    LogUtils.d("SetPhonePresenter" ,
                                            "decrypt-----------decrypt-----------"+decrypt);

                                    PointsResBean pointsResBean =
                                            GsonUtils.getResponse(decrypt, PointsResBean.class);
                                    if (pointsResBean != null) {
                                        // The view is called before the credit values below are
                                        // written, so reading DataManager credits inside this
                                        // callback still gives the old numbers.
                                        mView.getSetPhoneResult(pointsResBean);

                                        PointsBean pointsBean = pointsResBean.getData();
                                        if (pointsBean != null){
                                            // The total is replaced by the server's value, while
                                            // today's credits are added up. For example, a stored
                                            // 30 plus 10 awarded points gives 40.
                                            mDataManager.setTotalCredits(pointsBean.getTotalPoints());
                                            int todayCredits = mDataManager.getTodayCredits()+
                                                    pointsBean.getPoints();
                                            mDataManager.setTodayCredits(todayCredits);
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
