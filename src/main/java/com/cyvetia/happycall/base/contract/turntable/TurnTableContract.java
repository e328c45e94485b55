/*
 * Pairs the turntable presenter and view: marquee, distribution data, wheel play, ad clicks and
 * video completion. playWheel takes a boolean that marks a free spin.
 */
package com.cyvetia.happycall.base.contract.turntable;

import com.cyvetia.happycall.base.BasePresenter;
import com.cyvetia.happycall.base.BaseView;
import com.cyvetia.happycall.model.bean.DistriResBean;
import com.cyvetia.happycall.model.bean.MarqueeResBean;
import com.cyvetia.happycall.model.bean.PointsResBean;

public interface TurnTableContract {

    interface Presenter extends BasePresenter<View> {
        void getMarquee();
        void getDistriData();
        void playWheel(boolean isFree);
        void clickAds(String token, String id, String page, String type);
        void finishVideo();
    }

    /**
     * Wheel-play and video results share the PointsResBean type, and getWheelAdsLoadStatus carries
     * no data.
     */
    interface View extends BaseView {
        void getMarqueeResult(MarqueeResBean resBean);
        void getDistriDataResult(DistriResBean result);
        void getPlayWheelResult(PointsResBean result);
        void getVideoResult(PointsResBean points);
        void getWheelAdsLoadStatus();
    }
}
