/*
 * Pages through distribution records for the account. getDistriData puts the uuid, sip account,
 * password, platform and paging fields into a JSON payload and AES-encrypts it into the data field
 * of a JSON request body. It then decrypts the reply, parses it into DistriResBean and passes any
 * non-null result to the view.
 */
package com.cyvetia.happycall.presenter.distribution;

import android.text.TextUtils;

import com.cyvetia.happycall.app.Myconstants;
import com.cyvetia.happycall.base.RxPresenter;
import com.cyvetia.happycall.base.contract.distribuition.DistriCreditsContract;
import com.cyvetia.happycall.model.DataManager;
import com.cyvetia.happycall.model.bean.DistriResBean;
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

public class DistriCreditsPresenter extends RxPresenter<DistriCreditsContract.View> implements DistriCreditsContract.Presenter {
    private DataManager mDataManager;

    @Inject
    public DistriCreditsPresenter(DataManager mDataManager) {
        this.mDataManager = mDataManager;
    }

    @Override
    public void getDistriData(int pageNum) {
        // Failures while building or encrypting the body are caught and printed, and the view then
        // gets no callback.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uuid", mDataManager.getUUid());
            jsonObject.put("sip", mDataManager.getSipAccount());
            jsonObject.put("password", mDataManager.getPassword());
            jsonObject.put("platform", "android");
            // Paging values are sent as strings, so pageNum 2 becomes "2". The page size is fixed
            // at 10, so callers choose only the page.
            jsonObject.put("pageNumber", String.valueOf(pageNum));
            jsonObject.put("pageSize", "10");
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
                        // An empty data field, a null parse result, or any decrypt or parse
                        // exception each end with no view call.
                        if (!TextUtils.isEmpty(data)) {
                            String decrypt = AesUtils.decrypt(data, Myconstants.SECRET_KEY, Myconstants.VECTOR);
                            LogUtils.d("DistriPresenter", "decrypt-----------decrypt-----------" + decrypt);
                            DistriResBean response = GsonUtils.getResponse(decrypt, DistriResBean.class);
                            if (response != null) {
                                mView.getDistriData(response);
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
