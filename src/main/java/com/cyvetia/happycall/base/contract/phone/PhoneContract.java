/*
 * Pairs the dialer presenter and view: getCallRate takes a phone number, and getCallRateResult
 * receives a RateResBean. savePhoneCache takes a phone, a credit rate and a start time, and
 * updateCredits asks the view to refresh.
 */
package com.cyvetia.happycall.base.contract.phone;

import com.cyvetia.happycall.base.BasePresenter;
import com.cyvetia.happycall.base.BaseView;
import com.cyvetia.happycall.model.bean.RateResBean;

public interface PhoneContract {

    interface Presenter extends BasePresenter<View> {
        void getCallRate(String phone);
        void clickAds(String token, String id, String page, String type);
        void savePhoneCache(String phone, String creditRate, String startTime);
    }

    interface View extends BaseView {
        void getCallRateResult(RateResBean rateResBean);
        void updateCredits();
    }
}
