/*
 * A persistent key-value store of user identity, credit balances, ad slot strings, daily counters
 * with their caps, country settings and check-in state, declared as paired getters and setters. A
 * value written by a setter is read back by the matching getter, except where the implementation
 * below derives the result. In the implementation shown, all values live in one private
 * SharedPreferences file, and a getter returns a fixed default when nothing has been saved.
 * Callers work only against this interface and receive the implementation through injection.
 */
package com.cyvetia.happycall.model.prefs;

public interface PreferenceHelper {

    /**
     * The identity strings here (uuid, password, SIP account, app id, phone) read back as an empty
     * string rather than null when unset, so callers should test for emptiness.
     */
    String getUUid();

    void setUUid(String uuid);

    String getPassword();

    void setPassword(String password);

    String getSipAccount();

    void setSipAccount(String sipAccount);

    String getAppId();

    void setAppId(String appId);

    String getPhone();

    void setPhone(String phone);

    /**
     * Credits, total credits and today credits are three separately stored ints. No setter updates
     * another, so callers must write each one they change.
     */
    int getCredits();

    void setCredits(int credits);

    void setSkipSetPhone(boolean skipSetPhone);

    boolean isSkipSetPhone();

    void setTotalCredits(int totalCredits);

    /**
     * In the implementation, this returns the stored total minus a withholding amount taken from
     * AppCache, floored at zero. It can therefore be smaller than the value last passed to
     * setTotalCredits.
     */
    int getTotalCredits();

    void setTodayCredits(int todayCredits);

    int getTodayCredits();

    void setSignList(String signList);

    String getSignList();

    void setDateCache(long dateTime);

    long getDateCache();

    void setKeypadTone(boolean keypadTone);

    boolean isKeypadTone();

    /**
     * Each ...Ads pair holds one opaque string per ad slot. Nothing here parses or validates these
     * strings, and an unset slot reads back as an empty string.
     */
    void setWheelAds(String wheelAds);

    String getWheelAds();

    void setVideoAds(String videoAds);

    String getVideoAds();

    void setStartAds(String startAds);

    String getStartAds();

    void setCloseAds(String closeAds);

    String getCloseAds();

    void setKeyboardAds(String keyboardAds);

    String getKeyboardAds();

    void setKeyboardAds2(String keyboardAds2);

    String getKeyboardAds2();

    void setAccountAds(String accountAds);

    String getAccountAds();

    void setLeaveCheckInAds(String leaveCheckInAds);

    String getLeaveCheckInAds();

    void setLeaveCheckInAds2(String leaveCheckInAds2);

    String getLeaveCheckInAds2();

    void setLeaveWheelAds(String leaveWheelAds);

    String getLeaveWheelAds();

    void setLeaveWheelAds2(String leaveWheelAds2);

    String getLeaveWheelAds2();

    void setWithholdingCredits(int mWithholdingCredits);

    /**
     * This returns the stored withholding value, while getTotalCredits subtracts the withholding
     * held in AppCache instead.
     */
    int getWithholdingCredits();

    void setMaxRate(int maxRate);

    int getMaxRate();

    void setWheelInterval(int mWheelInterval);

    int getWheelInterval();

    void setInviteCode(String mInviteCode);

    String getInviteCode();

    void setMyInviteCode(String myInviteCode);

    String getMyInviteCode();

    void setSensor(boolean isSensor);

    boolean isSensor();

    /**
     * Each daily counter has a matching max value, and the two are stored independently. Comparing
     * a count against its max, and resetting counts, is left to callers.
     */
    void setMaxDailyWheels(final int maxDailyWheels);

    int getMaxDailyWheels();

    void setDailyWheels(final int dailyWheels);

    int getDailyWheels();

    void setMaxDailyAdmobClicks(final int maxDailyAdmobClicks);

    int getMaxDailyAdmobClicks();

    void setDailyAdmobClicks(final int dailyAdMobClicks);

    int getDailyAdmobClicks();

    void setMaxDailyFbClicks(final int maxDailyFbAdClicks);

    int getMaxDailyFbClicks();

    void setDailyAdFbClicks(final int dailyAdFbClicks);

    int getDailyAdFbClicks();

    void setMaxDailyVideoClicks(final int maxDailyVideoClicks);

    int getMaxDailyVideoClicks();

    void setDailyVideoClicks(final int dailyVideoClicks);

    int getDailyVideoClicks();

    void setReferrer(String referrer);

    String getReferrer();

    /**
     * Country code, name and iso are three independent values. Setting one does not change the
     * others, so a caller changing country must set all three.
     */
    void setCountryCode(String countryCode);

    String getCountryCode();

    void setCountryName(String countryName);

    String getCountryName();

    void setIso(String iso);

    String getIso();

    void setAdsWheelPosition(int adsWheelPosition);

    int getAdsWheelPosition();

    void setAdsStartPosition(int adsStartPosition);

    int getAdsStartPosition();

    void setAdsVideoPosition(int adsVideoPosition);

    int getAdsVideoPosition();

    void setVideoInterval(int videoInterval);

    int getVideoInterval();

    void setInternalAd(String internalAd);

    String getInternalAd();

    void setMinVersion(int minVersion);

    int getMinVersion();

    void setExtraCreditsType(String extraCreditsType);

    String getExtraCreditsType();

    void setCloseVoiceQualtityAds(String closeVoiceQualtityAds);

    String getCloseVoiceQualtityAds();

    void setCloseWheelAds(String closeWheelAds);

    String getCloseWheelAds();

    void setWheel2Ads(String wheelAds2);

    String getWheel2Ads();

    void setVoiceQualtityAds(String voiceQualtityAds);

    String getVoiceQualtityAds();

    void setCallFailureTime(int callFailureTime);

    int getCallFailureTime();

    void setFreezingTime(long freezingTime);

    long getFreezingTime();

    void setAdsEndCallPosition(int mAdsEndCallPosition);

    int getAdsEndCallPosition();

    void setReturnTime(String returnTime);

    String getReturnTime();

    /**
     * These int flags default to 0 and are stored exactly as passed in, with no range check.
     */
    void setIsDistributionPlan(int isDistributionPlan);

    int getIsDistributionPlan();

    void setIsDisplayNum(int isDisplayNum);

    int getIsDisplayNum();

    void setHasShowDistriPlan(int hasShowDistriPlan);

    int getHasShowDistriPlan();

    void setFavorite(String favorite);

    String getFavorite();

    void setIsShowScore(boolean isShowScore);

    boolean isShowScore();

    void setShowScoreTime(long showScoreTime);

    long getShowScoreTime();

    void setCheckInDay(String checkInDay);

    /**
     * Check-in day and show-check-in are strings that default to "0", not numbers. Check-in points
     * default to 10.
     */
    String getCheckInDay();

    void setShowCheckIn(String showCheckIn);

    String getShowCheckIn();

    void setCheckInPoint(int point);

    int getCheckInPoint();

    void setShowDistriGuide(boolean showGuide);

    boolean isShowDistriGuide();

    void setNoticeLastTime(String time);

    String getNoticeLastTime();

    void setLeaveCheckInTime(int time);

    int getLeaveCheckInTime();

    void setLeaveWheelInTime(int time);

    int getLeaveWheelInTime();

    void setPickPointsTime(int pickPointsTime);

    int getPickPointsTime();
}
