/*
 * Asks the server whether a newer app version exists and hands the parsed answer to the attached
 * view. checkUpdate builds a small JSON payload and encrypts its text with AesUtils, using the key
 * and vector from Myconstants. It posts the ciphertext inside an outer JSON envelope through
 * DataManager. The reply's data field is decrypted with the same key and vector, parsed into
 * VersionResBean and passed to mView.getResult. The subscription is registered through
 * addSubscribe on the RxPresenter base.
 */
package com.cyvetia.happycall.presenter.about;

import android.text.TextUtils;

import com.cyvetia.happycall.app.Myconstants;
import com.cyvetia.happycall.base.RxPresenter;
import com.cyvetia.happycall.base.contract.about.AboutContract;
import com.cyvetia.happycall.model.DataManager;
import com.cyvetia.happycall.model.bean.ResponseBean;
import com.cyvetia.happycall.model.bean.VersionResBean;
import com.cyvetia.happycall.util.AesUtils;
import com.cyvetia.happycall.util.GsonUtils;
import com.cyvetia.happycall.util.LogUtils;
import com.cyvetia.happycall.util.RxUtil;
import com.cyvetia.happycall.widget.CommonSubscriber;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class AboutPresenter extends RxPresenter<AboutContract.View> implements AboutContract.Presenter {
    /**
     * Injected data layer; here it is used only for the version-check request.
     */
    private DataManager mDataManager;

    @Inject
    public AboutPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    @Override
    public void checkUpdate(String version) {
        try {
            //platform：操作系统（iOS / Android）version: 当前用户版本号
            JSONObject json = new JSONObject();
            // platform is fixed to android, while version is sent exactly as the caller supplies
            // it, so the server compares against that string.
            json.put("platform", "android");
            json.put("version", version);
            String result = json.toString();
            JSONObject body = new JSONObject();
            body.put("sign", "");
            // Only the inner JSON text is encrypted; the outer object carries the ciphertext under
            // data, next to an empty sign field.
            body.put("data", AesUtils.encrypt(result, Myconstants.SECRET_KEY, Myconstants.VECTOR));
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString());
            // The request is composed with the project's scheduler helper before the subscriber is
            // attached.
            addSubscribe(mDataManager.checkNewVersion(requestBody)
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribeWith(new CommonSubscriber<ResponseBean>(mView) {
                        @Override
                        public void onNext(ResponseBean responseBean) {
                            try {
                                String data = responseBean.getData();
                                // A null or empty data field ends handling here, so the view
                                // receives no callback at all.
                                if (!TextUtils.isEmpty(data)) {
                                    String decrypt = AesUtils.decrypt(data, Myconstants.SECRET_KEY, Myconstants.VECTOR);
                                    LogUtils.d("AboutPresenter", "decrypt-----------decrypt-----------" + decrypt);
                                    VersionResBean resBean = GsonUtils.getResponse(decrypt, VersionResBean.class);
                                    // If parsing yields null, the view is not notified.
                                    if (resBean != null) {
                                        mView.getResult(resBean);
                                    }
                                }

                            } catch (Exception e) {
                                // Any decrypt or parse failure is only printed; the view gets no
                                // result.
                                e.printStackTrace();
                            }
                        }
                    }));
        } catch (Exception e) {
            // Failures while building or encrypting the payload are printed, and no request is
            // sent.
            e.printStackTrace();
        }
    }

}
