/*
 * Retrofit interface whose proxy RetrofitHelper delegates to. Every endpoint is a POST of the
 * given RequestBody and returns, through the RxJava 2 call adapter, a Flowable of the ResponseBean
 * envelope. The body goes out as built, so the caller supplies its media type and its
 * AES-encrypted JSON, and the configured converter maps the reply JSON to ResponseBean. A non-2xx
 * status reaches the subscriber as an error, not as a ResponseBean.
 */
package com.cyvetia.happycall.model.http.api;

import com.cyvetia.happycall.model.bean.ResponseBean;

import io.reactivex.Flowable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The Retrofit API. Every path is the method name, relative to the base URL (no leading "/",
 * so the "/api/" part of the base URL is kept).
 */
public interface CommonApis {

    /**
     * Each path string must equal the server endpoint name exactly. Renaming a method alone leaves
     * the URL as it was; only the annotation sets it.
     */
    @POST("signUp")
    Flowable<ResponseBean> signUp(@Body RequestBody body);

    @POST("loginIn")
    Flowable<ResponseBean> loginIn(@Body RequestBody body);

    @POST("getTopRates")
    Flowable<ResponseBean> getTopRates(@Body RequestBody body);

    @POST("getRatesByIso")
    Flowable<ResponseBean> getRatesByIso(@Body RequestBody body);

    @POST("setBindPhone")
    Flowable<ResponseBean> setBindPhone(@Body RequestBody body);

    @POST("playWheel")
    Flowable<ResponseBean> playWheel(@Body RequestBody body);

    @POST("getAdParams")
    Flowable<ResponseBean> getAdParams(@Body RequestBody body);

    @POST("clickAd")
    Flowable<ResponseBean> clickAd(@Body RequestBody body);

    /**
     * Path and method both read finishVedio. The URL comes from the annotation, so only the
     * annotation has to match the server.
     */
    @POST("finishVedio")
    Flowable<ResponseBean> finishVedio(@Body RequestBody body);

    @POST("checkIn")
    Flowable<ResponseBean> checkIn(@Body RequestBody body);

    @POST("getCallRate")
    Flowable<ResponseBean> getCallRate(@Body RequestBody body);

    @POST("feedback")
    Flowable<ResponseBean> feedback(@Body RequestBody body);

    @POST("getPhoneRecord")
    Flowable<ResponseBean> getPhoneRecord(@Body RequestBody body);

    @POST("getMyInvite")
    Flowable<ResponseBean> getMyInvite(@Body RequestBody body);

    @POST("getInviteRank")
    Flowable<ResponseBean> getInviteRank(@Body RequestBody body);

    @POST("getInviteRecommend")
    Flowable<ResponseBean> getInviteRecommend(@Body RequestBody body);

    @POST("createCdr")
    Flowable<ResponseBean> createCdr(@Body RequestBody body);

    @POST("fetchAd")
    Flowable<ResponseBean> fetchAd(@Body RequestBody body);

    @POST("fetchExtra")
    Flowable<ResponseBean> fetchExtra(@Body RequestBody body);

    @POST("submitVoiceQuality")
    Flowable<ResponseBean> submitVoiceQuality(@Body RequestBody body);

    @POST("checkNewVersion")
    Flowable<ResponseBean> checkNewVersion(@Body RequestBody body);

    @POST("getMarquee")
    Flowable<ResponseBean> getMarquee(@Body RequestBody body);

    @POST("getDistriCredits")
    Flowable<ResponseBean> getDistriCredits(@Body RequestBody body);

    @POST("getDistriRate")
    Flowable<ResponseBean> getDistriRate(@Body RequestBody body);

    @POST("getDistriData")
    Flowable<ResponseBean> getDistriData(@Body RequestBody body);

    @POST("setDisplayNum")
    Flowable<ResponseBean> setDisplayNum(@Body RequestBody body);

    @POST("updateToken")
    Flowable<ResponseBean> updateToken(@Body RequestBody body);

    @POST("newUserDailyCheckIn")
    Flowable<ResponseBean> newUserDailyCheckIn(@Body RequestBody body);

    @POST("fetchCreditsByScore")
    Flowable<ResponseBean> fetchCreditsByScore(@Body RequestBody body);

    /**
     * Keep the path fetchFeedackReply letter for letter; HttpHelper and RetrofitHelper use the
     * same method name.
     */
    @POST("fetchFeedackReply")
    Flowable<ResponseBean> fetchFeedackReply(@Body RequestBody body);

    @POST("fetchNotice")
    Flowable<ResponseBean> fetchNotice(@Body RequestBody body);

    /**
     * A new endpoint needs a matching method here, in HttpHelper and in RetrofitHelper, since
     * RetrofitHelper delegates call by call.
     */
    @POST("fetchPoint")
    Flowable<ResponseBean> fetchPoint(@Body RequestBody body);

}
