/*
 * Implements HttpHelper over Retrofit by handing each call unchanged to the injected CommonApis.
 * It adds no encryption, retry, threading or error mapping of its own. Body and reply pass
 * straight through: the caller builds the encrypted RequestBody and decrypts the ResponseBean's
 * data. Each returned Flowable is cold, so the HTTP request runs when it is subscribed and runs
 * again on every further subscription.
 */
package com.cyvetia.happycall.model.http;

import com.cyvetia.happycall.model.bean.ResponseBean;
import com.cyvetia.happycall.model.http.api.CommonApis;

import javax.inject.Inject;

import io.reactivex.Flowable;
import okhttp3.RequestBody;

/**
 * HttpHelper over Retrofit: each call is handed on to CommonApis as it is.
 */
public class RetrofitHelper implements HttpHelper {

    /**
     * Retrofit proxy for the endpoint paths. The constructor sets it once and every method uses
     * it, so it must not be null.
     */
    private CommonApis mCommonApis;

    /**
     * Dagger builds this through RetrofitHelper_Factory, passing in the CommonApis it provides;
     * nothing here creates or configures Retrofit.
     */
    @Inject
    public RetrofitHelper(CommonApis commonApis) {
        this.mCommonApis = commonApis;
    }


    /**
     * No session state is kept here, so storing the login result is left to whoever subscribes.
     */
    @Override
    public Flowable<ResponseBean> signUp(RequestBody body) {
        return mCommonApis.signUp(body);
    }

    @Override
    public Flowable<ResponseBean> loginIn(RequestBody body) {
        return mCommonApis.loginIn(body);
    }

    @Override
    public Flowable<ResponseBean> getTopRates(RequestBody body) {
        return mCommonApis.getTopRates(body);
    }

    @Override
    public Flowable<ResponseBean> getRatesByIso(RequestBody body) {
        return mCommonApis.getRatesByIso(body);
    }

    @Override
    public Flowable<ResponseBean> setBindPhone(RequestBody body) {
        return mCommonApis.setBindPhone(body);
    }

    @Override
    public Flowable<ResponseBean> playWheel(RequestBody body) {
        return mCommonApis.playWheel(body);
    }

    @Override
    public Flowable<ResponseBean> getAdParams(RequestBody body) {
        return mCommonApis.getAdParams(body);
    }

    @Override
    public Flowable<ResponseBean> clickAd(RequestBody body) {
        return mCommonApis.clickAd(body);
    }

    @Override
    public Flowable<ResponseBean> finishVedio(RequestBody body) {
        return mCommonApis.finishVedio(body);
    }

    @Override
    public Flowable<ResponseBean> checkIn(RequestBody body) {
        return mCommonApis.checkIn(body);
    }

    /**
     * The reply decrypts to RateResBean. The body is passed on untouched, so the caller must
     * already have encrypted its fields.
     */
    @Override
    public Flowable<ResponseBean> getCallRate(RequestBody body) {
        return mCommonApis.getCallRate(body);
    }

    @Override
    public Flowable<ResponseBean> feedback(RequestBody body) {
        return mCommonApis.feedback(body);
    }

    /**
     * The reply decrypts to PhoneRecordRes, which wraps the server's PhoneRecordBean.
     */
    @Override
    public Flowable<ResponseBean> getPhoneRecord(RequestBody body) {
        return mCommonApis.getPhoneRecord(body);
    }

    @Override
    public Flowable<ResponseBean> getMyInvite(RequestBody body) {
        return mCommonApis.getMyInvite(body);
    }

    @Override
    public Flowable<ResponseBean> getInviteRank(RequestBody body) {
        return mCommonApis.getInviteRank(body);
    }

    @Override
    public Flowable<ResponseBean> getInviteRecommend(RequestBody body) {
        return mCommonApis.getInviteRecommend(body);
    }

    @Override
    public Flowable<ResponseBean> createCdr(RequestBody body) {
        return mCommonApis.createCdr(body);
    }

    /**
     * The reply decrypts to InternalAdRes, which holds the placement's InternalAd.
     */
    @Override
    public Flowable<ResponseBean> fetchAd(RequestBody body) {
        return mCommonApis.fetchAd(body);
    }

    @Override
    public Flowable<ResponseBean> fetchExtra(RequestBody body) {
        return mCommonApis.fetchExtra(body);
    }

    @Override
    public Flowable<ResponseBean> submitVoiceQuality(RequestBody body) {
        return mCommonApis.submitVoiceQuality(body);
    }

    /**
     * The reply decrypts to VersionResBean.
     */
    @Override
    public Flowable<ResponseBean> checkNewVersion(RequestBody body) {
        return mCommonApis.checkNewVersion(body);
    }

    /**
     * The reply decrypts to MarqueeResBean.
     */
    @Override
    public Flowable<ResponseBean> getMarquee(RequestBody body) {
        return mCommonApis.getMarquee(body);
    }

    @Override
    public Flowable<ResponseBean> getDistriCredits(RequestBody body) {
        return mCommonApis.getDistriCredits(body);
    }

    @Override
    public Flowable<ResponseBean> getDistriRate(RequestBody body) {
        return mCommonApis.getDistriRate(body);
    }

    @Override
    public Flowable<ResponseBean> getDistriData(RequestBody body) {
        return mCommonApis.getDistriData(body);
    }

    @Override
    public Flowable<ResponseBean> setDisplayNum(RequestBody body) {
        return mCommonApis.setDisplayNum(body);
    }

    @Override
    public Flowable<ResponseBean> updateToken(RequestBody body) {
        return mCommonApis.updateToken(body);
    }

    @Override
    public Flowable<ResponseBean> newUserDailyCheckIn(RequestBody body) {
        return mCommonApis.newUserDailyCheckIn(body);
    }

    @Override
    public Flowable<ResponseBean> fetchCreditsByScore(RequestBody body) {
        return mCommonApis.fetchCreditsByScore(body);
    }

    /**
     * Keep this spelling: it must match HttpHelper's method for the override and the CommonApis
     * method, whose annotation holds the server path. The reply decrypts to ReplyResBean.
     */
    @Override
    public Flowable<ResponseBean> fetchFeedackReply(RequestBody body) {
        return mCommonApis.fetchFeedackReply(body);
    }

    /**
     * The reply decrypts to NoticeResBean.
     */
    @Override
    public Flowable<ResponseBean> fetchNotice(RequestBody body) {
        return mCommonApis.fetchNotice(body);
    }

    @Override
    public Flowable<ResponseBean> fetchPoint(RequestBody body) {
        return mCommonApis.fetchPoint(body);
    }
}
