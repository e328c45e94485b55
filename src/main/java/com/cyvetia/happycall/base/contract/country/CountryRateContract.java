/*
 * Pairs the country-rate presenter and view. getTopRates fills getCountryRateList, and
 * getRatesByIso takes an ISO code; both view callbacks receive a CountryRateBean.
 */
package com.cyvetia.happycall.base.contract.country;

import com.cyvetia.happycall.base.BasePresenter;
import com.cyvetia.happycall.base.BaseView;
import com.cyvetia.happycall.model.bean.CountryRateBean;

public interface CountryRateContract {

    interface Presenter extends BasePresenter<View> {
        void getTopRates();
        void getRatesByIso(String iso);
    }

    interface View extends BaseView {
        void getCountryRateList(CountryRateBean rate);
        void getSearchRatesResult(CountryRateBean rate);
    }
}
