/*
 * Declares the app's server calls as one interface, which RetrofitHelper implements by delegating
 * to CommonApis. Every method takes a RequestBody that already holds the encrypted JSON and
 * returns a Flowable that emits the raw ResponseBean envelope. The envelope's data is AES text,
 * which must be decrypted and then parsed into the matching reply bean. Nothing is sent until the
 * Flowable is subscribed, and each subscription sends a fresh request.
 */
package com.cyvetia.happycall.model.http;

import com.cyvetia.happycall.model.bean.ResponseBean;

import io.reactivex.Flowable;
import okhttp3.RequestBody;

/**
 * The server calls. Each one posts an AES-wrapped JSON body and gets the AES-wrapped reply back
 * in a ResponseBean.
 */
public interface HttpHelper {

    /**
     * Its reply data decrypts to LoginResBean, the same bean that loginIn's reply uses.
     */
    Flowable<ResponseBean> signUp(RequestBody body);

    Flowable<ResponseBean> loginIn(RequestBody body);

    /**
     * The reply decrypts to CountryRateBean, as getRatesByIso's reply does.
     */
    Flowable<ResponseBean> getTopRates(RequestBody body);

    Flowable<ResponseBean> getRatesByIso(RequestBody body);

    Flowable<ResponseBean> setBindPhone(RequestBody body);

    Flowable<ResponseBean> playWheel(RequestBody body);

    Flowable<ResponseBean> getAdParams(RequestBody body);

    Flowable<ResponseBean> clickAd(RequestBody body);

    Flowable<ResponseBean> finishVedio(RequestBody body);

    Flowable<ResponseBean> checkIn(RequestBody body);

    Flowable<ResponseBean> getCallRate(RequestBody body);

    Flowable<ResponseBean> feedback(RequestBody body);

    Flowable<ResponseBean> getPhoneRecord(RequestBody body);

    /**
     * The reply decrypts to InviteResBean, which is shared with getInviteRank.
     */
    Flowable<ResponseBean> getMyInvite(RequestBody body);

    Flowable<ResponseBean> getInviteRank(RequestBody body);

    Flowable<ResponseBean> getInviteRecommend(RequestBody body);

    Flowable<ResponseBean> createCdr(RequestBody body);

    Flowable<ResponseBean> fetchAd(RequestBody body);

    Flowable<ResponseBean> fetchExtra(RequestBody body);

    Flowable<ResponseBean> submitVoiceQuality(RequestBody body);

    Flowable<ResponseBean> checkNewVersion(RequestBody body);

    Flowable<ResponseBean> getMarquee(RequestBody body);

    Flowable<ResponseBean> getDistriCredits(RequestBody body);

    /**
     * The reply decrypts to RateLevelResBean, while getDistriData's reply decrypts to
     * DistriResBean.
     */
    Flowable<ResponseBean> getDistriRate(RequestBody body);

    Flowable<ResponseBean> getDistriData(RequestBody body);

    Flowable<ResponseBean> setDisplayNum(RequestBody body);

    Flowable<ResponseBean> updateToken(RequestBody body);

    Flowable<ResponseBean> newUserDailyCheckIn(RequestBody body);

    Flowable<ResponseBean> fetchCreditsByScore(RequestBody body);

    Flowable<ResponseBean> fetchFeedackReply(RequestBody body);

    Flowable<ResponseBean> fetchNotice(RequestBody body);

    Flowable<ResponseBean> fetchPoint(RequestBody body);

}
