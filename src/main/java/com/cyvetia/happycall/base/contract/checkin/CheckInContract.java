/*
 * Pairs the check-in presenter and view: checkIn takes a token, and getCheckInResult receives a
 * PointsResBean. toFinishThis lets the presenter ask the view to close, and clickAds takes four
 * strings.
 */
package com.cyvetia.happycall.base.contract.checkin;

import com.cyvetia.happycall.base.BasePresenter;
import com.cyvetia.happycall.base.BaseView;
import com.cyvetia.happycall.model.bean.PointsResBean;

public interface CheckInContract {

    interface Presenter extends BasePresenter<View> {
        void checkIn(String token);
        void clickAds(String token, String id, String page, String type);
    }

    interface View extends BaseView {
        void getCheckInResult(PointsResBean result);
        void toFinishThis();
    }
}
