/*
 * Sends the user's choice of whether their number is displayed to the server and passes the
 * outcome to the settings view. setDisplayNum builds a JSON object from the stored uuid, SIP
 * account and password plus the flag. It AES-encrypts that object with the shared key and vector,
 * wraps it under "data" in an outer JSON body and posts it through the DataManager. On arrival,
 * the response's data field is decrypted and parsed. The subscription is registered with the base
 * presenter so it can be disposed with it.
 */
package com.cyvetia.happycall.presenter.setting;

import android.text.TextUtils;

import com.cyvetia.happycall.app.Myconstants;
import com.cyvetia.happycall.base.RxPresenter;
import com.cyvetia.happycall.base.contract.set.SetContract;
import com.cyvetia.happycall.model.DataManager;
import com.cyvetia.happycall.model.bean.ResponseBean;
import com.cyvetia.happycall.util.AesUtils;
import com.cyvetia.happycall.util.GsonUtils;
import com.cyvetia.happycall.util.LogUtils;
import com.cyvetia.happycall.util.RxUtil;
import com.cyvetia.happycall.widget.CommonSubscriber;

import javax.inject.Inject;

import io.reactivex.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class SetPresenter extends RxPresenter<SetContract.View> implements SetContract.Presenter{
    /**
     * Supplies the stored credentials and the network call; it is set once, by injection.
     */
    private DataManager mDataManager;

    @Inject
    public SetPresenter(DataManager dataManager){
        mDataManager=dataManager;
    }

    @Override
    public void setDisplayNum(int isDisplayNumber) {
        LogUtils.d("","status===="+isDisplayNumber);
        try {
            // Only this inner payload is encrypted, and it goes out solely in encrypted form
            // inside the outer body.
            JSONObject contentMap = new JSONObject();
            contentMap.put("uuid", mDataManager.getUUid());
            contentMap.put("sip", mDataManager.getSipAccount());
            contentMap.put("password", mDataManager.getPassword());
            contentMap.put("platform", "android");
            contentMap.put("isDisplayNumber",isDisplayNumber);

            String jsonData = contentMap.toString();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("sign", "");
            // An encryption failure throws into the outer catch, so no request is sent and the
            // view gets no callback.
            jsonObject.put("data", AesUtils.encrypt(jsonData, Myconstants.SECRET_KEY, Myconstants.VECTOR));
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                    , jsonObject.toString());
            // rxSchedulerHelper sets the threads for the request and the result; CommonSubscriber
            // receives mView so it can report to the view.
            Disposable disposable=mDataManager.setDisplayNum(requestBody)
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribeWith(new CommonSubscriber<ResponseBean>(mView){
                        @Override
                        public void onNext(ResponseBean responseBean) {
                            LogUtils.d("SettingPresenter","decrypt-----------decrypt-----------"+responseBean.toString());
                            try{
                                String content = responseBean.getData();
                                // A null or empty data field skips decryption and the view
                                // callback entirely.
                                if (!TextUtils.isEmpty(content)) {
                                    content = AesUtils.decrypt(content, Myconstants.SECRET_KEY, Myconstants.VECTOR);
                                    LogUtils.d("SettingPresenter","decrypt-----------decrypt-----------"+content);
                                    ResponseBean rsp = GsonUtils.getResponse(content, ResponseBean.class);
                                    // The view is called only when the decrypted content parses to
                                    // a non-null bean; decrypt or parse exceptions are printed and
                                    // swallowed.
                                    if (rsp != null){
                                        mView.getDisNumSetResult(responseBean);
                                    }
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    });
            // Registering the subscription lets the base presenter dispose of it with its other
            // subscriptions.
            addSubscribe(disposable);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
