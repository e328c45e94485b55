/*
 * Pairs the end-of-call presenter and view: submit takes a token, content and id, clickAds takes
 * four strings, and toClose lets the view be told to close.
 */
package com.cyvetia.happycall.base.contract.endcall;

import com.cyvetia.happycall.base.BasePresenter;
import com.cyvetia.happycall.base.BaseView;

public interface EndCallContract {

    interface Presenter extends BasePresenter<View> {
        void submit(String token, String content, String id);
        void clickAds(String token, String id, String page, String type);
    }

    interface View extends BaseView {
        void toClose();
    }
}
