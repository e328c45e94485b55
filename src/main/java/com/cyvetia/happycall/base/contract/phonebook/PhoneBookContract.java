/*
 * Pairs the phone-book presenter and view: checkPermissions takes an RxPermissions instance, and
 * agreePermission takes no flag, unlike the boolean variants elsewhere.
 */
package com.cyvetia.happycall.base.contract.phonebook;

import com.cyvetia.happycall.base.BasePresenter;
import com.cyvetia.happycall.base.BaseView;
import com.tbruyelle.rxpermissions2.RxPermissions;

public interface PhoneBookContract {

    interface Presenter extends BasePresenter<View> {
        void checkPermissions(RxPermissions rxPermissions);
    }

    interface View extends BaseView {
        void agreePermission();
    }
}
