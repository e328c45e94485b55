/*
 * Pairs the distribution presenter and view through three no-argument requests. Each request has
 * its own view callback: credits as a PointsResBean, rate as a RateLevelResBean and data as a
 * DistriResBean.
 */
package com.cyvetia.happycall.base.contract.distribuition;

import com.cyvetia.happycall.base.BasePresenter;
import com.cyvetia.happycall.base.BaseView;
import com.cyvetia.happycall.model.bean.DistriResBean;
import com.cyvetia.happycall.model.bean.PointsResBean;
import com.cyvetia.happycall.model.bean.RateLevelResBean;

public interface DistributionContract {

    /**
     * The methods take no token, unlike several other contracts.
     */
    interface Presenter extends BasePresenter<View> {
        void getDistriCredits();
        void getDistriRate();
        void getDistriData();
    }

    interface View extends BaseView {
        void getCreditsResult(PointsResBean credits);
        void getRateResult(RateLevelResBean rate);
        void getDistriDataResult(DistriResBean data);
    }
}
