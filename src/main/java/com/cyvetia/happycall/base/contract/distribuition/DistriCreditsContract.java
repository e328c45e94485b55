/*
 * Pairs a paged distribution presenter and view: the presenter's getDistriData takes an int page,
 * while the view's method of the same name receives a DistriResBean.
 */
package com.cyvetia.happycall.base.contract.distribuition;

import com.cyvetia.happycall.base.BasePresenter;
import com.cyvetia.happycall.base.BaseView;
import com.cyvetia.happycall.model.bean.DistriResBean;

public interface DistriCreditsContract {

    interface Presenter extends BasePresenter<View> {
        void getDistriData(int page);
    }

    interface View extends BaseView {
        void getDistriData(DistriResBean data);
    }
}
