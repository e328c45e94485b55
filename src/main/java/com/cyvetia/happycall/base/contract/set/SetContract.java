/*
 * Pairs the settings presenter and view: setDisplayNum takes an int, and the view's
 * getDisNumSetResult receives a ResponseBean.
 */
package com.cyvetia.happycall.base.contract.set;

import com.cyvetia.happycall.base.BasePresenter;
import com.cyvetia.happycall.base.BaseView;
import com.cyvetia.happycall.model.bean.ResponseBean;

public interface SetContract {

    interface Presenter extends BasePresenter<View> {
        void setDisplayNum(int num);
    }

    interface View extends BaseView {
        void getDisNumSetResult(ResponseBean result);
    }
}
