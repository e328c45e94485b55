/*
 * Pairs the invite presenter and view through three no-argument requests with matching callbacks.
 * The recommendation result is a RecommendResBean, while the rank and my-invite results share the
 * InviteResBean type.
 */
package com.cyvetia.happycall.base.contract.invite;

import com.cyvetia.happycall.base.BasePresenter;
import com.cyvetia.happycall.base.BaseView;
import com.cyvetia.happycall.model.bean.InviteResBean;
import com.cyvetia.happycall.model.bean.RecommendResBean;

public interface InviteContract {

    interface Presenter extends BasePresenter<View> {
        void getRecommendCountry();
        void getInviteRank();
        void getMyInvite();
    }

    interface View extends BaseView {
        void getRecommendResult(RecommendResBean result);
        void getRankResult(InviteResBean result);
        void getMyInviteResult(InviteResBean result);
    }
}
