/*
 * Pairs the main-screen presenter and view, the widest contract here. Most presenter methods take
 * no arguments; getPhoneRecord takes a number, updateToken a token, and clickAds four strings.
 */
package com.cyvetia.happycall.base.contract.main;

import com.cyvetia.happycall.base.BasePresenter;
import com.cyvetia.happycall.base.BaseView;
import com.cyvetia.happycall.model.bean.NoticeResBean;
import com.cyvetia.happycall.model.bean.PointsResBean;
import com.cyvetia.happycall.model.bean.ReplyResBean;

public interface MainContract {

    /**
     * Several requests return points data: scoring, points and new-user check-in each have their
     * own view callback, all typed PointsResBean.
     */
    interface Presenter extends BasePresenter<View> {
        void getCreditsByScore();
        void getNotice();
        void getPoints();
        void getExtraCredits();
        void getNewUserCheckIn();
        void getFeedbackReply();
        void synchronousMenu();
        void getPhoneRecord(String number);
        void updateToken(String token);
        void clickAds(String token, String id, String page, String type);
    }

    /**
     * Beyond data callbacks, the view exposes actions such as switching tabs by an int position,
     * opening scoring, playing a sound given an int and opening the extra-credit screen by id.
     */
    interface View extends BaseView {
        void getScoringResult(PointsResBean score);
        void getNoticeResult(NoticeResBean notice);
        void getPointsResult(PointsResBean points);
        void getCheckInResult(PointsResBean points);
        void getSwitchTabResult(int pos);
        void getFeedbackReplyResult(ReplyResBean reply);
        void toScore();
        void playSound(int voice);
        void toExtraCreditAct(String id);
    }
}
