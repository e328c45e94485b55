/*
 * Asks for the READ_CONTACTS permission through RxPermissions and tells the view once it is
 * granted. A denial only shows a short "Error" toast. The request's subscription is registered
 * with the presenter through addSubscribe.
 */
package com.cyvetia.happycall.presenter.phonebook;

import android.Manifest;

import com.cyvetia.happycall.base.RxPresenter;
import com.cyvetia.happycall.base.contract.phonebook.PhoneBookContract;
import com.cyvetia.happycall.util.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

public class PhoneBookPresenter extends RxPresenter<PhoneBookContract.View>
        implements PhoneBookContract.Presenter{

    @Inject
    public PhoneBookPresenter() {
    }

    @Override
    public void checkPermissions(RxPermissions rxPermissions) {
        addSubscribe(rxPermissions
                .request(Manifest.permission.READ_CONTACTS)
                .subscribe(new Consumer<Boolean>() {
                    @Override public void accept(Boolean aBoolean) throws Exception {

                        // A true value means the permission was granted; false covers a refusal.
                        if (aBoolean){
                            mView.agreePermission();
                        }else {
                            ToastUtil.shortShow("Error");

                        }
                    }
                }));
    }
}
