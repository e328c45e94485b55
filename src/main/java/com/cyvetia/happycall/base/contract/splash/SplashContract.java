/*
 * Pairs the splash presenter and view, covering ads, login, sign-up and permissions. The view
 * receives a LoginResBean, an AdsResBean and a boolean permission answer, and toMain lets the view
 * be told to move on.
 */
package com.cyvetia.happycall.base.contract.splash;

import android.content.Context;

import com.cyvetia.happycall.base.BasePresenter;
import com.cyvetia.happycall.base.BaseView;
import com.cyvetia.happycall.model.bean.AdsResBean;
import com.cyvetia.happycall.model.bean.LoginResBean;
import com.tbruyelle.rxpermissions2.RxPermissions;

public interface SplashContract {

    /**
     * getAdsData takes only a latitude string, while getAds, loginIn and signUp need an Android
     * Context; loginIn also takes android_id, mac and id strings.
     */
    interface Presenter extends BasePresenter<View> {
        void getAdsData(String latitude);
        void getAds(Context context);
        void loginIn(Context context, String android_id, String mac, String id);
        void signUp(Context context);
        void checkPermissions(RxPermissions rxPermissions);
        void clickAds(String token, String id, String page, String type);
    }

    interface View extends BaseView {
        void getLoginResult(LoginResBean resultBean);
        void getAdsResult(AdsResBean result);
        void toMain();
        void agreePermission(boolean isAgree);
    }
}
