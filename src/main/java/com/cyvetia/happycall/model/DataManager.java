/*
 * Acts as a single facade that implements HttpHelper, DBHelper and PreferenceHelper at once by
 * forwarding every call to the matching helper passed to its constructor. Network methods take an
 * okhttp3 RequestBody and return the helper's RxJava Flowable of ResponseBean untouched.
 * Preference getters and setters read and write through the preference helper, and phone-record
 * methods go to the database helper. The three helpers share no state through this class, and no
 * method here depends on another having been called first. Holders of a DataManager reach all
 * three sources through one reference, while the real behavior of each call lives in the injected
 * implementations.
 */
package com.cyvetia.happycall.model;

import com.cyvetia.happycall.db.DBHelper;
import com.cyvetia.happycall.db.PhoneRecordBean;
import com.cyvetia.happycall.model.bean.ResponseBean;
import com.cyvetia.happycall.model.http.HttpHelper;
import com.cyvetia.happycall.model.prefs.PreferenceHelper;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.RequestBody;

/**
 * Because it implements all three helper interfaces, this object can be handed to anything typed
 * as HttpHelper, DBHelper or PreferenceHelper in place of the single helper. Adding a method to
 * any of those interfaces needs a matching forwarding method here, or this non-abstract class
 * stops compiling.
 */
public class DataManager implements HttpHelper, DBHelper, PreferenceHelper {

    /**
     * Receives every network call. The reference is stored as given, so any state inside that
     * helper instance is shared with every other holder of it.
     */
    private HttpHelper mHttpHelper;
    /**
     * Receives only the phone-record methods at the end of the class. Nothing else here touches
     * it.
     */
    private DBHelper mDBHelper;
    /**
     * Receives every stored-setting getter and setter, which make up most of this class. None of
     * them cache or transform the value, so a read always returns whatever this helper returns.
     */
    private PreferenceHelper mPreferenceHelper;

    /**
     * No null checks are done. A null helper is kept and fails with NullPointerException only when
     * a method from its group is first called; for example, a null DBHelper still lets network and
     * preference calls work. The fields are not final, but nothing in this class reassigns them
     * after construction.
     */
    public DataManager(HttpHelper mHttpHelper, DBHelper mDBHelper, PreferenceHelper mPreferenceHelper) {
        this.mHttpHelper = mHttpHelper;
        this.mDBHelper = mDBHelper;
        this.mPreferenceHelper = mPreferenceHelper;
    }

    /**
     * The network methods below share one pattern: the RequestBody is passed on unchanged and the
     * Flowable from the HTTP helper is handed back as-is. No scheduler, retry, error mapping or
     * caching is added here. When the request runs and on which thread are decided by the
     * HttpHelper implementation.
     */
    @Override
    public Flowable<ResponseBean> signUp(RequestBody body) {
        return mHttpHelper.signUp(body);
    }

    /**
     * This class never writes a network result into preferences or the database. A caller that
     * needs a response kept must call the matching setter or DB method itself after subscribing.
     */
    @Override
    public Flowable<ResponseBean> loginIn(RequestBody body) {
        return mHttpHelper.loginIn(body);
    }

    @Override
    public Flowable<ResponseBean> getTopRates(RequestBody body) {
        return mHttpHelper.getTopRates(body);
    }

    @Override
    public Flowable<ResponseBean> getRatesByIso(RequestBody body) {
        return mHttpHelper.getRatesByIso(body);
    }

    /**
     * Despite the set prefix, this is a network call and not a preference write. It goes to the
     * HTTP helper and does not change the local value returned by getPhone.
     */
    @Override
    public Flowable<ResponseBean> setBindPhone(RequestBody body) {
        return mHttpHelper.setBindPhone(body);
    }

    @Override
    public Flowable<ResponseBean> playWheel(RequestBody body) {
        return mHttpHelper.playWheel(body);
    }

    /**
     * The returned parameters are not stored here. Any ad-slot or position setting below changes
     * only when a caller invokes that setter.
     */
    @Override
    public Flowable<ResponseBean> getAdParams(RequestBody body) {
        return mHttpHelper.getAdParams(body);
    }

    @Override
    public Flowable<ResponseBean> clickAd(RequestBody body) {
        return mHttpHelper.clickAd(body);
    }

    @Override
    public Flowable<ResponseBean> finishVedio(RequestBody body) {
        return mHttpHelper.finishVedio(body);
    }

    @Override
    public Flowable<ResponseBean> checkIn(RequestBody body) {
        return mHttpHelper.checkIn(body);
    }

    @Override
    public Flowable<ResponseBean> getCallRate(RequestBody body) {
        return mHttpHelper.getCallRate(body);
    }

    @Override
    public Flowable<ResponseBean> feedback(RequestBody body) {
        return mHttpHelper.feedback(body);
    }

    /**
     * This is the server-side lookup through the HTTP helper. It is separate from
     * getAllPhoneRecord and the other local-database methods at the end of the class, and nothing
     * here keeps the two in sync.
     */
    @Override
    public Flowable<ResponseBean> getPhoneRecord(RequestBody body) {
        return mHttpHelper.getPhoneRecord(body);
    }

    @Override
    public Flowable<ResponseBean> getMyInvite(RequestBody body) {
        return mHttpHelper.getMyInvite(body);
    }

    @Override
    public Flowable<ResponseBean> getInviteRank(RequestBody body) {
        return mHttpHelper.getInviteRank(body);
    }

    @Override
    public Flowable<ResponseBean> getInviteRecommend(RequestBody body) {
        return mHttpHelper.getInviteRecommend(body);
    }

    @Override
    public Flowable<ResponseBean> createCdr(RequestBody body) {
        return mHttpHelper.createCdr(body);
    }

    /**
     * The fetched ad data goes back to the caller only. This class does not copy it into any of
     * the ad-slot strings kept through the preference setters.
     */
    @Override
    public Flowable<ResponseBean> fetchAd(RequestBody body) {
        return mHttpHelper.fetchAd(body);
    }

    @Override
    public Flowable<ResponseBean> fetchExtra(RequestBody body) {
        return mHttpHelper.fetchExtra(body);
    }

    @Override
    public Flowable<ResponseBean> submitVoiceQuality(RequestBody body) {
        return mHttpHelper.submitVoiceQuality(body);
    }

    /**
     * This only queries. The result is not compared with or written to the value kept by
     * setMinVersion in this class.
     */
    @Override
    public Flowable<ResponseBean> checkNewVersion(RequestBody body) {
        return mHttpHelper.checkNewVersion(body);
    }

    @Override
    public Flowable<ResponseBean> getMarquee(RequestBody body) {
        return mHttpHelper.getMarquee(body);
    }

    @Override
    public Flowable<ResponseBean> getDistriCredits(RequestBody body) {
        return mHttpHelper.getDistriCredits(body);
    }

    @Override
    public Flowable<ResponseBean> getDistriRate(RequestBody body) {
        return mHttpHelper.getDistriRate(body);
    }

    @Override
    public Flowable<ResponseBean> getDistriData(RequestBody body) {
        return mHttpHelper.getDistriData(body);
    }

    /**
     * This is another network call with a set prefix. It does not update the stored value read by
     * getIsDisplayNum, which changes only through setIsDisplayNum.
     */
    @Override
    public Flowable<ResponseBean> setDisplayNum(RequestBody body) {
        return mHttpHelper.setDisplayNum(body);
    }

    @Override
    public Flowable<ResponseBean> updateToken(RequestBody body) {
        return mHttpHelper.updateToken(body);
    }

    /**
     * This is a separate endpoint from checkIn. The two share no logic here, so choosing between
     * them, and updating any stored check-in day afterwards, is the caller's job.
     */
    @Override
    public Flowable<ResponseBean> newUserDailyCheckIn(RequestBody body) {
        return mHttpHelper.newUserDailyCheckIn(body);
    }

    @Override
    public Flowable<ResponseBean> fetchCreditsByScore(RequestBody body) {
        return mHttpHelper.fetchCreditsByScore(body);
    }

    @Override
    public Flowable<ResponseBean> fetchFeedackReply(RequestBody body) {
        return mHttpHelper.fetchFeedackReply(body);
    }

    @Override
    public Flowable<ResponseBean> fetchNotice(RequestBody body) {
        return mHttpHelper.fetchNotice(body);
    }

    @Override
    public Flowable<ResponseBean> fetchPoint(RequestBody body) {
        return mHttpHelper.fetchPoint(body);
    }

    /**
     * From here to the database section, the accessors come as get/set or is/set pairs. Each one
     * forwards to the same-named method on mPreferenceHelper. The default for a value that was
     * never set, and whether a write is applied immediately, are decided by that helper.
     */
    @Override
    public String getUUid() {
        return mPreferenceHelper.getUUid();
    }

    @Override
    public void setUUid(String value) {
        mPreferenceHelper.setUUid(value);
    }

    /**
     * The value is passed and returned exactly as the preference helper keeps it; this class
     * applies no encoding of its own.
     */
    @Override
    public String getPassword() {
        return mPreferenceHelper.getPassword();
    }

    @Override
    public void setPassword(String value) {
        mPreferenceHelper.setPassword(value);
    }

    @Override
    public String getSipAccount() {
        return mPreferenceHelper.getSipAccount();
    }

    @Override
    public void setSipAccount(String value) {
        mPreferenceHelper.setSipAccount(value);
    }

    @Override
    public String getAppId() {
        return mPreferenceHelper.getAppId();
    }

    @Override
    public void setAppId(String value) {
        mPreferenceHelper.setAppId(value);
    }

    @Override
    public String getPhone() {
        return mPreferenceHelper.getPhone();
    }

    @Override
    public void setPhone(String value) {
        mPreferenceHelper.setPhone(value);
    }

    /**
     * Credit values are plain ints passed through with no range check, so a negative value given
     * to setCredits is forwarded unchanged. Nothing here links it to the total, today or
     * withholding credit values; setting credits to 10 leaves getTotalCredits returning whatever
     * it returned before.
     */
    @Override
    public int getCredits() {
        return mPreferenceHelper.getCredits();
    }

    @Override
    public void setCredits(int value) {
        mPreferenceHelper.setCredits(value);
    }

    @Override
    public void setSkipSetPhone(boolean value) {
        mPreferenceHelper.setSkipSetPhone(value);
    }

    /**
     * The boolean flags use an is-prefixed getter paired with a set-prefixed setter. This flag is
     * stored on its own and is not derived from whether getPhone returns a value.
     */
    @Override
    public boolean isSkipSetPhone() {
        return mPreferenceHelper.isSkipSetPhone();
    }

    @Override
    public void setTotalCredits(int value) {
        mPreferenceHelper.setTotalCredits(value);
    }

    @Override
    public int getTotalCredits() {
        return mPreferenceHelper.getTotalCredits();
    }

    @Override
    public void setTodayCredits(int value) {
        mPreferenceHelper.setTodayCredits(value);
    }

    @Override
    public int getTodayCredits() {
        return mPreferenceHelper.getTodayCredits();
    }

    @Override
    public void setSignList(String value) {
        mPreferenceHelper.setSignList(value);
    }

    @Override
    public String getSignList() {
        return mPreferenceHelper.getSignList();
    }

    /**
     * Time-like values keep the type they are given: long here and for the freezing and show-score
     * times, but int or String for others such as the return time and notice time. No conversion
     * happens in this class, so each value must be read back with the type it was written.
     */
    @Override
    public void setDateCache(long value) {
        mPreferenceHelper.setDateCache(value);
    }

    @Override
    public long getDateCache() {
        return mPreferenceHelper.getDateCache();
    }

    @Override
    public void setKeypadTone(boolean value) {
        mPreferenceHelper.setKeypadTone(value);
    }

    @Override
    public boolean isKeypadTone() {
        return mPreferenceHelper.isKeypadTone();
    }

    /**
     * The ad-slot settings in this run are opaque strings passed straight through. This class
     * neither parses them nor relates one slot to another, so setKeyboardAds and setKeyboardAds2
     * are independent values.
     */
    @Override
    public void setWheelAds(String value) {
        mPreferenceHelper.setWheelAds(value);
    }

    @Override
    public String getWheelAds() {
        return mPreferenceHelper.getWheelAds();
    }

    @Override
    public void setVideoAds(String value) {
        mPreferenceHelper.setVideoAds(value);
    }

    @Override
    public String getVideoAds() {
        return mPreferenceHelper.getVideoAds();
    }

    @Override
    public void setStartAds(String value) {
        mPreferenceHelper.setStartAds(value);
    }

    @Override
    public String getStartAds() {
        return mPreferenceHelper.getStartAds();
    }

    @Override
    public void setCloseAds(String value) {
        mPreferenceHelper.setCloseAds(value);
    }

    @Override
    public String getCloseAds() {
        return mPreferenceHelper.getCloseAds();
    }

    @Override
    public void setKeyboardAds(String value) {
        mPreferenceHelper.setKeyboardAds(value);
    }

    @Override
    public String getKeyboardAds() {
        return mPreferenceHelper.getKeyboardAds();
    }

    @Override
    public void setKeyboardAds2(String value) {
        mPreferenceHelper.setKeyboardAds2(value);
    }

    @Override
    public String getKeyboardAds2() {
        return mPreferenceHelper.getKeyboardAds2();
    }

    @Override
    public void setAccountAds(String value) {
        mPreferenceHelper.setAccountAds(value);
    }

    @Override
    public String getAccountAds() {
        return mPreferenceHelper.getAccountAds();
    }

    @Override
    public void setLeaveCheckInAds(String value) {
        mPreferenceHelper.setLeaveCheckInAds(value);
    }

    @Override
    public String getLeaveCheckInAds() {
        return mPreferenceHelper.getLeaveCheckInAds();
    }

    @Override
    public void setLeaveCheckInAds2(String value) {
        mPreferenceHelper.setLeaveCheckInAds2(value);
    }

    @Override
    public String getLeaveCheckInAds2() {
        return mPreferenceHelper.getLeaveCheckInAds2();
    }

    @Override
    public void setLeaveWheelAds(String value) {
        mPreferenceHelper.setLeaveWheelAds(value);
    }

    @Override
    public String getLeaveWheelAds() {
        return mPreferenceHelper.getLeaveWheelAds();
    }

    @Override
    public void setLeaveWheelAds2(String value) {
        mPreferenceHelper.setLeaveWheelAds2(value);
    }

    @Override
    public String getLeaveWheelAds2() {
        return mPreferenceHelper.getLeaveWheelAds2();
    }

    /**
     * This value is independent of the per-record amount passed to updateWithholding in the
     * database section. Changing one does not change the other.
     */
    @Override
    public void setWithholdingCredits(int value) {
        mPreferenceHelper.setWithholdingCredits(value);
    }

    @Override
    public int getWithholdingCredits() {
        return mPreferenceHelper.getWithholdingCredits();
    }

    @Override
    public void setMaxRate(int value) {
        mPreferenceHelper.setMaxRate(value);
    }

    @Override
    public int getMaxRate() {
        return mPreferenceHelper.getMaxRate();
    }

    @Override
    public void setWheelInterval(int value) {
        mPreferenceHelper.setWheelInterval(value);
    }

    @Override
    public int getWheelInterval() {
        return mPreferenceHelper.getWheelInterval();
    }

    @Override
    public void setInviteCode(String value) {
        mPreferenceHelper.setInviteCode(value);
    }

    @Override
    public String getInviteCode() {
        return mPreferenceHelper.getInviteCode();
    }

    @Override
    public void setMyInviteCode(String value) {
        mPreferenceHelper.setMyInviteCode(value);
    }

    @Override
    public String getMyInviteCode() {
        return mPreferenceHelper.getMyInviteCode();
    }

    @Override
    public void setSensor(boolean value) {
        mPreferenceHelper.setSensor(value);
    }

    @Override
    public boolean isSensor() {
        return mPreferenceHelper.isSensor();
    }

    /**
     * Each daily limit pairs a max setter with a counter setter, covering the wheel and the click
     * counters that follow. This class never compares a counter with its max, never increments one
     * and never resets one. Enforcing the limit and clearing the counters is left to callers.
     */
    @Override
    public void setMaxDailyWheels(int value) {
        mPreferenceHelper.setMaxDailyWheels(value);
    }

    @Override
    public int getMaxDailyWheels() {
        return mPreferenceHelper.getMaxDailyWheels();
    }

    @Override
    public void setDailyWheels(int value) {
        mPreferenceHelper.setDailyWheels(value);
    }

    @Override
    public int getDailyWheels() {
        return mPreferenceHelper.getDailyWheels();
    }

    @Override
    public void setMaxDailyAdmobClicks(int value) {
        mPreferenceHelper.setMaxDailyAdmobClicks(value);
    }

    @Override
    public int getMaxDailyAdmobClicks() {
        return mPreferenceHelper.getMaxDailyAdmobClicks();
    }

    @Override
    public void setDailyAdmobClicks(int value) {
        mPreferenceHelper.setDailyAdmobClicks(value);
    }

    @Override
    public int getDailyAdmobClicks() {
        return mPreferenceHelper.getDailyAdmobClicks();
    }

    @Override
    public void setMaxDailyFbClicks(int value) {
        mPreferenceHelper.setMaxDailyFbClicks(value);
    }

    @Override
    public int getMaxDailyFbClicks() {
        return mPreferenceHelper.getMaxDailyFbClicks();
    }

    @Override
    public void setDailyAdFbClicks(int value) {
        mPreferenceHelper.setDailyAdFbClicks(value);
    }

    @Override
    public int getDailyAdFbClicks() {
        return mPreferenceHelper.getDailyAdFbClicks();
    }

    @Override
    public void setMaxDailyVideoClicks(int value) {
        mPreferenceHelper.setMaxDailyVideoClicks(value);
    }

    @Override
    public int getMaxDailyVideoClicks() {
        return mPreferenceHelper.getMaxDailyVideoClicks();
    }

    @Override
    public void setDailyVideoClicks(int value) {
        mPreferenceHelper.setDailyVideoClicks(value);
    }

    @Override
    public int getDailyVideoClicks() {
        return mPreferenceHelper.getDailyVideoClicks();
    }

    @Override
    public void setReferrer(String value) {
        mPreferenceHelper.setReferrer(value);
    }

    @Override
    public String getReferrer() {
        return mPreferenceHelper.getReferrer();
    }

    /**
     * Country code, country name and ISO value are three separate stored strings. Setting one does
     * not update the others, so any consistency between them rests on callers writing them
     * together.
     */
    @Override
    public void setCountryCode(String value) {
        mPreferenceHelper.setCountryCode(value);
    }

    @Override
    public String getCountryCode() {
        return mPreferenceHelper.getCountryCode();
    }

    @Override
    public void setCountryName(String value) {
        mPreferenceHelper.setCountryName(value);
    }

    @Override
    public String getCountryName() {
        return mPreferenceHelper.getCountryName();
    }

    @Override
    public void setIso(String value) {
        mPreferenceHelper.setIso(value);
    }

    @Override
    public String getIso() {
        return mPreferenceHelper.getIso();
    }

    /**
     * Ad position values are raw ints with no bounds check here. Any range they must stay within
     * is enforced, if at all, where they are read.
     */
    @Override
    public void setAdsWheelPosition(int value) {
        mPreferenceHelper.setAdsWheelPosition(value);
    }

    @Override
    public int getAdsWheelPosition() {
        return mPreferenceHelper.getAdsWheelPosition();
    }

    @Override
    public void setAdsStartPosition(int value) {
        mPreferenceHelper.setAdsStartPosition(value);
    }

    @Override
    public int getAdsStartPosition() {
        return mPreferenceHelper.getAdsStartPosition();
    }

    @Override
    public void setAdsVideoPosition(int value) {
        mPreferenceHelper.setAdsVideoPosition(value);
    }

    @Override
    public int getAdsVideoPosition() {
        return mPreferenceHelper.getAdsVideoPosition();
    }

    @Override
    public void setVideoInterval(int value) {
        mPreferenceHelper.setVideoInterval(value);
    }

    @Override
    public int getVideoInterval() {
        return mPreferenceHelper.getVideoInterval();
    }

    @Override
    public void setInternalAd(String value) {
        mPreferenceHelper.setInternalAd(value);
    }

    @Override
    public String getInternalAd() {
        return mPreferenceHelper.getInternalAd();
    }

    /**
     * The value is only stored and returned. Nothing in this class compares it with the running
     * version or blocks anything based on it.
     */
    @Override
    public void setMinVersion(int value) {
        mPreferenceHelper.setMinVersion(value);
    }

    @Override
    public int getMinVersion() {
        return mPreferenceHelper.getMinVersion();
    }

    @Override
    public void setExtraCreditsType(String value) {
        mPreferenceHelper.setExtraCreditsType(value);
    }

    @Override
    public String getExtraCreditsType() {
        return mPreferenceHelper.getExtraCreditsType();
    }

    @Override
    public void setCloseVoiceQualtityAds(String value) {
        mPreferenceHelper.setCloseVoiceQualtityAds(value);
    }

    @Override
    public String getCloseVoiceQualtityAds() {
        return mPreferenceHelper.getCloseVoiceQualtityAds();
    }

    @Override
    public void setCloseWheelAds(String value) {
        mPreferenceHelper.setCloseWheelAds(value);
    }

    @Override
    public String getCloseWheelAds() {
        return mPreferenceHelper.getCloseWheelAds();
    }

    @Override
    public void setWheel2Ads(String value) {
        mPreferenceHelper.setWheel2Ads(value);
    }

    @Override
    public String getWheel2Ads() {
        return mPreferenceHelper.getWheel2Ads();
    }

    @Override
    public void setVoiceQualtityAds(String value) {
        mPreferenceHelper.setVoiceQualtityAds(value);
    }

    @Override
    public String getVoiceQualtityAds() {
        return mPreferenceHelper.getVoiceQualtityAds();
    }

    /**
     * Call failure time (int) and freezing time (long) are kept as separate values. This class
     * computes no expiry or countdown from them.
     */
    @Override
    public void setCallFailureTime(int value) {
        mPreferenceHelper.setCallFailureTime(value);
    }

    @Override
    public int getCallFailureTime() {
        return mPreferenceHelper.getCallFailureTime();
    }

    @Override
    public void setFreezingTime(long value) {
        mPreferenceHelper.setFreezingTime(value);
    }

    @Override
    public long getFreezingTime() {
        return mPreferenceHelper.getFreezingTime();
    }

    @Override
    public void setAdsEndCallPosition(int value) {
        mPreferenceHelper.setAdsEndCallPosition(value);
    }

    @Override
    public int getAdsEndCallPosition() {
        return mPreferenceHelper.getAdsEndCallPosition();
    }

    @Override
    public void setReturnTime(String value) {
        mPreferenceHelper.setReturnTime(value);
    }

    @Override
    public String getReturnTime() {
        return mPreferenceHelper.getReturnTime();
    }

    /**
     * These flag-like values are ints rather than booleans, so callers choose the encoding. This
     * class forwards any int, including values other than 0 and 1.
     */
    @Override
    public void setIsDistributionPlan(int value) {
        mPreferenceHelper.setIsDistributionPlan(value);
    }

    @Override
    public int getIsDistributionPlan() {
        return mPreferenceHelper.getIsDistributionPlan();
    }

    @Override
    public void setIsDisplayNum(int value) {
        mPreferenceHelper.setIsDisplayNum(value);
    }

    @Override
    public int getIsDisplayNum() {
        return mPreferenceHelper.getIsDisplayNum();
    }

    @Override
    public void setHasShowDistriPlan(int value) {
        mPreferenceHelper.setHasShowDistriPlan(value);
    }

    @Override
    public int getHasShowDistriPlan() {
        return mPreferenceHelper.getHasShowDistriPlan();
    }

    @Override
    public void setFavorite(String value) {
        mPreferenceHelper.setFavorite(value);
    }

    @Override
    public String getFavorite() {
        return mPreferenceHelper.getFavorite();
    }

    /**
     * The getter for this flag is isShowScore, not isIsShowScore. The time kept by
     * setShowScoreTime is stored separately and never derived from the flag here.
     */
    @Override
    public void setIsShowScore(boolean value) {
        mPreferenceHelper.setIsShowScore(value);
    }

    @Override
    public boolean isShowScore() {
        return mPreferenceHelper.isShowScore();
    }

    @Override
    public void setShowScoreTime(long value) {
        mPreferenceHelper.setShowScoreTime(value);
    }

    @Override
    public long getShowScoreTime() {
        return mPreferenceHelper.getShowScoreTime();
    }

    @Override
    public void setCheckInDay(String value) {
        mPreferenceHelper.setCheckInDay(value);
    }

    @Override
    public String getCheckInDay() {
        return mPreferenceHelper.getCheckInDay();
    }

    @Override
    public void setShowCheckIn(String value) {
        mPreferenceHelper.setShowCheckIn(value);
    }

    @Override
    public String getShowCheckIn() {
        return mPreferenceHelper.getShowCheckIn();
    }

    @Override
    public void setCheckInPoint(int value) {
        mPreferenceHelper.setCheckInPoint(value);
    }

    @Override
    public int getCheckInPoint() {
        return mPreferenceHelper.getCheckInPoint();
    }

    @Override
    public void setShowDistriGuide(boolean value) {
        mPreferenceHelper.setShowDistriGuide(value);
    }

    @Override
    public boolean isShowDistriGuide() {
        return mPreferenceHelper.isShowDistriGuide();
    }

    @Override
    public void setNoticeLastTime(String value) {
        mPreferenceHelper.setNoticeLastTime(value);
    }

    @Override
    public String getNoticeLastTime() {
        return mPreferenceHelper.getNoticeLastTime();
    }

    /**
     * The leave and pick-points times are plain ints forwarded without any unit conversion.
     * Callers must write and read them in the same unit.
     */
    @Override
    public void setLeaveCheckInTime(int value) {
        mPreferenceHelper.setLeaveCheckInTime(value);
    }

    @Override
    public int getLeaveCheckInTime() {
        return mPreferenceHelper.getLeaveCheckInTime();
    }

    @Override
    public void setLeaveWheelInTime(int value) {
        mPreferenceHelper.setLeaveWheelInTime(value);
    }

    @Override
    public int getLeaveWheelInTime() {
        return mPreferenceHelper.getLeaveWheelInTime();
    }

    @Override
    public void setPickPointsTime(int value) {
        mPreferenceHelper.setPickPointsTime(value);
    }

    @Override
    public int getPickPointsTime() {
        return mPreferenceHelper.getPickPointsTime();
    }

    /**
     * The phone-record methods from here on forward to mDBHelper with their arguments in the order
     * received. None of them opens a transaction or combines calls, so insertPhoneRecord followed
     * by updateFeeStatus is two independent operations.
     */
    @Override
    public void insertPhoneRecord(PhoneRecordBean bean) {
        mDBHelper.insertPhoneRecord(bean);
    }

    /**
     * Unlike the methods below that take both phone and otherPhone, this one takes a single phone.
     * Which records it changes is decided by the DB helper.
     */
    @Override
    public void updateConversationTime(String phone, long time) {
        mDBHelper.updateConversationTime(phone, time);
    }

    /**
     * The list comes straight from the DB helper and is not wrapped or copied here. A change the
     * caller makes to it is made to that same object.
     */
    @Override
    public List<PhoneRecordBean> getAllPhoneRecord(String phone) {
        return mDBHelper.getAllPhoneRecord(phone);
    }

    /**
     * Both phone arguments go on in the order received. This class does not normalize, trim or
     * swap them, so a call site must match the order the helper expects.
     */
    @Override
    public PhoneRecordBean getFirstPhoneRecord(String phone, String otherPhone) {
        return mDBHelper.getFirstPhoneRecord(phone, otherPhone);
    }

    @Override
    public List<PhoneRecordBean> getPhoneRecordByPhone(String phone, String otherPhone) {
        return mDBHelper.getPhoneRecordByPhone(phone, otherPhone);
    }

    /**
     * The deletion goes straight through and returns nothing. A caller cannot tell from this
     * method how many records, if any, were removed.
     */
    @Override
    public void deletePhoneRecordByPhone(String phone, String otherPhone) {
        mDBHelper.deletePhoneRecordByPhone(phone, otherPhone);
    }

    /**
     * The feeStatus int is forwarded as given. Any allowed set of status values is defined by
     * callers and the DB helper, not checked here.
     */
    @Override
    public void updateFeeStatus(String phone, String otherPhone, int feeStatus) {
        mDBHelper.updateFeeStatus(phone, otherPhone, feeStatus);
    }

    /**
     * The amount is forwarded with no sign or range check. This does not touch the value kept
     * through setWithholdingCredits, so keeping the two aligned is up to the caller.
     */
    @Override
    public void updateWithholding(String phone, String otherPhone, int amount) {
        mDBHelper.updateWithholding(phone, otherPhone, amount);
    }
}
