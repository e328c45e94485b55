/*
 * Pairs the call-screen presenter and view: checkPermission takes an RxPermissions instance, and
 * the view's agreePermission reports whether it was granted.
 */
package com.cyvetia.happycall.base.contract.conversation;

import com.cyvetia.happycall.base.BasePresenter;
import com.cyvetia.happycall.base.BaseView;
import com.tbruyelle.rxpermissions2.RxPermissions;

public interface ConversationContract {

    interface Presenter extends BasePresenter<View> {
        void checkPermission(RxPermissions rxPermissions);
        void savePhoneRecord(String conId, String phone, String token, String start, String end, String duration);
        /**
         * Unlike savePhoneRecord, which takes every value as a String, this takes the duration as
         * a long and a separate int second count.
         */
        void updatePhoneRecord(String conId, long duration, String startTime, int second);
        void createCdr(String conId);
        void updateCallFailData(boolean isCallFail);
    }

    interface View extends BaseView {
        void agreePermission(boolean isAgree);
    }
}
