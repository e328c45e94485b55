/*
 * Pairs the extra-credits presenter and view: getExtraCredits takes a token, and the view's
 * getExtraCreditsResult receives a PointsResBean.
 */
package com.cyvetia.happycall.base.contract.extra;

import com.cyvetia.happycall.base.BasePresenter;
import com.cyvetia.happycall.base.BaseView;
import com.cyvetia.happycall.model.bean.PointsResBean;

public interface ExtraContract {

    interface Presenter extends BasePresenter<View> {
        void getExtraCredits(String token);
    }

    interface View extends BaseView {
        void getExtraCreditsResult(PointsResBean result);
    }
}
