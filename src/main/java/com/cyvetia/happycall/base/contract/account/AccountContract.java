/*
 * Pairs the account presenter and view: feedback takes free text, and the view's getFeedbackResult
 * receives a ResponseBean. clickAds takes token, id, page and type strings.
 */
package com.cyvetia.happycall.base.contract.account;

import com.cyvetia.happycall.base.BasePresenter;
import com.cyvetia.happycall.base.BaseView;
import com.cyvetia.happycall.model.bean.ResponseBean;

public interface AccountContract {

    interface Presenter extends BasePresenter<View> {
        void feedback(String content);
        void clickAds(String token, String id, String page, String type);
    }

    interface View extends BaseView {
        void getFeedbackResult(ResponseBean result);
    }
}
