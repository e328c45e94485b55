/*
 * Pairs the set-phone presenter and view: setPhone takes a token, a password and a phone number,
 * and the view's getSetPhoneResult receives a PointsResBean.
 */
package com.cyvetia.happycall.base.contract.phone;

import com.cyvetia.happycall.base.BasePresenter;
import com.cyvetia.happycall.base.BaseView;
import com.cyvetia.happycall.model.bean.PointsResBean;

public interface SetPhoneContract {

    interface Presenter extends BasePresenter<View> {
        void setPhone(String token, String psw, String phone);
    }

    interface View extends BaseView {
        void getSetPhoneResult(PointsResBean result);
    }
}
