/*
 * Pairs the about-screen presenter and view: checkUpdate takes a token, and the view's getResult
 * receives a VersionResBean.
 */
package com.cyvetia.happycall.base.contract.about;

import com.cyvetia.happycall.base.BasePresenter;
import com.cyvetia.happycall.base.BaseView;
import com.cyvetia.happycall.model.bean.VersionResBean;

public interface AboutContract {

    interface Presenter extends BasePresenter<View> {
        void checkUpdate(String token);
    }
    interface View extends BaseView {
        void getResult(VersionResBean result);
    }
}
