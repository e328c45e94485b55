/*
 * Persists every PreferenceHelper value in a private SharedPreferences file named happycall_sp,
 * which is opened once from the App singleton when the object is built. Each setter opens an
 * editor, writes one key and calls apply(); each getter reads that key back with a fixed default.
 * getTotalCredits is the only getter that derives its result, by subtracting a withholding amount
 * held in AppCache. The key strings often differ from the method names, and they define the stored
 * format: renaming a key makes earlier saved values unreachable.
 */
package com.cyvetia.happycall.model.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyvetia.happycall.app.App;
import com.cyvetia.happycall.app.AppCache;

import javax.inject.Inject;

public class PreferenceHelperImpl implements PreferenceHelper {

    /**
     * The file name is part of the stored format. Changing it starts from an empty store and
     * leaves the old values behind in the previous file.
     */
    private static final String SHAREDPREFERENCES_NAME = "happycall_sp";
    /**
     * Every getter and setter goes through this single handle. getSharedPreferences hands back
     * shared data for the same name, so several instances of this class see the same values.
     */
    private final SharedPreferences mPreference;

    /**
     * This no-argument injectable constructor relies on App.getInstance() already being available
     * when the object is created, because it opens the file right away.
     */
    @Inject
    public PreferenceHelperImpl() {
        this.mPreference = App.getInstance().getSharedPreferences(SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public String getUUid() {
        // The empty-string default means callers cannot tell an unset uuid apart from one saved as
        // an empty string.
        return mPreference.getString("uuid", "");
    }

    @Override
    public void setUUid(final String uuid) {
        // apply() returns before the disk write finishes, but a getUUid() call right after it
        // already sees the new value. Write errors are not reported. Passing null removes the key,
        // after which the getter returns its default.
        mPreference.edit().putString("uuid", uuid).apply();
    }

    @Override
    public String getPassword() {
        return mPreference.getString("password", "");
    }

    @Override
    public void setPassword(final String password) {
        mPreference.edit().putString("password", password).apply();
    }

    @Override
    public String getSipAccount() {
        // The key is the short string "sip", not the method name. Keep it unchanged so existing
        // saved accounts still load.
        return mPreference.getString("sip", "");
    }

    @Override
    public void setSipAccount(final String sipAccount) {
        mPreference.edit().putString("sip", sipAccount).apply();
    }

    @Override
    public String getAppId() {
        return mPreference.getString("appId", "");
    }

    @Override
    public void setAppId(final String appId) {
        mPreference.edit().putString("appId", appId).apply();
    }

    @Override
    public String getPhone() {
        return mPreference.getString("phone", "");
    }

    @Override
    public void setPhone(final String phone) {
        mPreference.edit().putString("phone", phone).apply();
    }

    @Override
    public int getCredits() {
        return mPreference.getInt("credits", 0);
    }

    @Override
    public void setCredits(final int credits) {
        mPreference.edit().putInt("credits", credits).apply();
    }

    @Override
    public void setSkipSetPhone(final boolean skipSetPhone) {
        // Stored under the short key "skip". isSkipSetPhone() returns false until this has been
        // called with true.
        mPreference.edit().putBoolean("skip", skipSetPhone).apply();
    }

    @Override
    public boolean isSkipSetPhone() {
        return mPreference.getBoolean("skip", false);
    }

    @Override
    public void setTotalCredits(final int totalCredits) {
        // Stores the raw total. getTotalCredits() does not return it as-is, so reading right after
        // writing can give a smaller number.
        mPreference.edit().putInt("total_credits", totalCredits).apply();
    }

    @Override
    public int getTotalCredits() {
        // The subtraction uses the withholding from AppCache, not the withholding_credits key in
        // this file. Example: a stored 120 with a withholding of 30 gives 90; a stored 20 with a
        // withholding of 50 gives -30.
        final int credits = mPreference.getInt("total_credits", 0) - AppCache.getInstance().getWithHolding();
        // Negative results are clamped to zero, so the -30 from the example above becomes 0. A
        // zero or positive result is returned unchanged.
        return credits >= 0 ? credits : 0;
    }

    @Override
    public void setTodayCredits(final int todayCredits) {
        mPreference.edit().putInt("today_credits", todayCredits).apply();
    }

    @Override
    public int getTodayCredits() {
        // Unlike getTotalCredits, this returns the stored value with no adjustment.
        return mPreference.getInt("today_credits", 0);
    }

    @Override
    public void setSignList(final String signList) {
        mPreference.edit().putString("sign_list", signList).apply();
    }

    @Override
    public String getSignList() {
        return mPreference.getString("sign_list", "");
    }

    @Override
    public void setDateCache(final long dateTime) {
        // Stored as a long and read back with getLong. Reading this key with getInt would throw
        // ClassCastException, so any key's type must match between its writer and its reader.
        mPreference.edit().putLong("date_cache", dateTime).apply();
    }

    @Override
    public long getDateCache() {
        return mPreference.getLong("date_cache", 0);
    }

    @Override
    public void setKeypadTone(final boolean keypadTone) {
        mPreference.edit().putBoolean("keypad_tone", keypadTone).apply();
    }

    @Override
    public boolean isKeypadTone() {
        // Defaults to true, so the tone is on until it is explicitly set to false. Most other
        // boolean keys here default to false.
        return mPreference.getBoolean("keypad_tone", true);
    }

    @Override
    public void setWheelAds(final String wheelAds) {
        // Ad slot strings are written and read verbatim. An empty string is both the default and a
        // legitimate stored value, and the two cannot be told apart.
        mPreference.edit().putString("wheelAds", wheelAds).apply();
    }

    @Override
    public String getWheelAds() {
        return mPreference.getString("wheelAds", "");
    }

    @Override
    public void setVideoAds(String videoAds) {
        mPreference.edit().putString("videoAds", videoAds).apply();
    }

    @Override
    public String getVideoAds() {
        return mPreference.getString("videoAds", "");
    }

    @Override
    public void setStartAds(String startAds) {
        mPreference.edit().putString("startAds", startAds).apply();
    }

    @Override
    public String getStartAds() {
        return mPreference.getString("startAds", "");
    }

    @Override
    public void setCloseAds(String closeAds) {
        mPreference.edit().putString("closeAds", closeAds).apply();
    }

    @Override
    public String getCloseAds() {
        return mPreference.getString("closeAds", "");
    }

    @Override
    public void setKeyboardAds(String keyboardAds) {
        mPreference.edit().putString("keyboardAds", keyboardAds).apply();
    }

    @Override
    public String getKeyboardAds() {
        return mPreference.getString("keyboardAds", "");
    }

    @Override
    public void setKeyboardAds2(String keyboardAds2) {
        // The "2" variants are separate keys. Setting one slot never fills its paired slot.
        mPreference.edit().putString("keyboardAds2", keyboardAds2).apply();
    }

    @Override
    public String getKeyboardAds2() {
        return mPreference.getString("keyboardAds2", "");
    }

    @Override
    public void setAccountAds(String accountAds) {
        mPreference.edit().putString("accountAds", accountAds).apply();
    }

    @Override
    public String getAccountAds() {
        return mPreference.getString("accountAds", "");
    }

    @Override
    public void setLeaveCheckInAds(String leaveCheckInAds) {
        mPreference.edit().putString("leaveCheckInAds", leaveCheckInAds).apply();
    }

    @Override
    public String getLeaveCheckInAds() {
        return mPreference.getString("leaveCheckInAds", "");
    }

    @Override
    public void setLeaveCheckInAds2(String leaveCheckInAds2) {
        mPreference.edit().putString("leaveCheckInAds2", leaveCheckInAds2).apply();
    }

    @Override
    public String getLeaveCheckInAds2() {
        return mPreference.getString("leaveCheckInAds2", "");
    }

    @Override
    public void setLeaveWheelAds(String leaveWheelAds) {
        mPreference.edit().putString("leaveWheelAds", leaveWheelAds).apply();
    }

    @Override
    public String getLeaveWheelAds() {
        return mPreference.getString("leaveWheelAds", "");
    }

    @Override
    public void setLeaveWheelAds2(String leaveWheelAds2) {
        mPreference.edit().putString("leaveWheelAds2", leaveWheelAds2).apply();
    }

    @Override
    public String getLeaveWheelAds2() {
        return mPreference.getString("leaveWheelAds2", "");
    }

    @Override
    public void setWithholdingCredits(int mWithholdingCredits) {
        mPreference.edit().putInt("withholding_credits", mWithholdingCredits).apply();
    }

    @Override
    public int getWithholdingCredits() {
        // This reads the key written by setWithholdingCredits. getTotalCredits takes its
        // withholding from AppCache instead.
        return mPreference.getInt("withholding_credits", 0);
    }

    @Override
    public void setMaxRate(int maxRate) {
        mPreference.edit().putInt("maxRate", maxRate).apply();
    }

    @Override
    public int getMaxRate() {
        // Defaults to 0 when unset, so callers that divide by or loop on this value need to handle
        // zero.
        return mPreference.getInt("maxRate", 0);
    }

    @Override
    public void setWheelInterval(int mWheelInterval) {
        mPreference.edit().putInt("wheelInterval", mWheelInterval).apply();
    }

    @Override
    public int getWheelInterval() {
        return mPreference.getInt("wheelInterval", 0);
    }

    @Override
    public void setInviteCode(String mInviteCode) {
        mPreference.edit().putString("inviteCode", mInviteCode).apply();
    }

    @Override
    public String getInviteCode() {
        return mPreference.getString("inviteCode", "");
    }

    @Override
    public void setMyInviteCode(String myInviteCode) {
        mPreference.edit().putString("myInviteCode", myInviteCode).apply();
    }

    @Override
    public String getMyInviteCode() {
        return mPreference.getString("myInviteCode", "");
    }

    @Override
    public void setSensor(boolean isSensor) {
        mPreference.edit().putBoolean("sensor", isSensor).apply();
    }

    @Override
    public boolean isSensor() {
        // Defaults to true, like the keypad tone and distribution-guide flags.
        return mPreference.getBoolean("sensor", true);
    }

    @Override
    public void setMaxDailyWheels(final int maxDailyWheels) {
        mPreference.edit().putInt("maxDailyWheels", maxDailyWheels).apply();
    }

    @Override
    public int getMaxDailyWheels() {
        return mPreference.getInt("maxDailyWheels", 0);
    }

    @Override
    public void setDailyWheels(final int dailyWheels) {
        mPreference.edit().putInt("dailyWheels", dailyWheels).apply();
    }

    @Override
    public int getDailyWheels() {
        // Counters and their max values each default to 0. A fresh install therefore reads a max
        // of 0 until a value is stored.
        return mPreference.getInt("dailyWheels", 0);
    }

    @Override
    public void setMaxDailyAdmobClicks(final int maxDailyAdmobClicks) {
        mPreference.edit().putInt("maxDailyAdmobClicks", maxDailyAdmobClicks).apply();
    }

    @Override
    public int getMaxDailyAdmobClicks() {
        return mPreference.getInt("maxDailyAdmobClicks", 0);
    }

    @Override
    public void setDailyAdmobClicks(final int dailyAdMobClicks) {
        mPreference.edit().putInt("dailyAdmobClicks", dailyAdMobClicks).apply();
    }

    @Override
    public int getDailyAdmobClicks() {
        return mPreference.getInt("dailyAdmobClicks", 0);
    }

    @Override
    public void setMaxDailyFbClicks(int maxDailyFbAdClicks) {
        mPreference.edit().putInt("maxDailyFbClicks", maxDailyFbAdClicks).apply();
    }

    @Override
    public int getMaxDailyFbClicks() {
        return mPreference.getInt("maxDailyFbClicks", 0);
    }

    @Override
    public void setDailyAdFbClicks(int dailyAdFbClicks) {
        mPreference.edit().putInt("dailyAdFbClicks", dailyAdFbClicks).apply();
    }

    @Override
    public int getDailyAdFbClicks() {
        return mPreference.getInt("dailyAdFbClicks", 0);
    }

    @Override
    public void setMaxDailyVideoClicks(final int maxDailyVideoClicks) {
        // The key "maxDailyVideos" does not match the method name, and its counter below uses
        // "daily_videos". Both spellings are the persisted format.
        mPreference.edit().putInt("maxDailyVideos", maxDailyVideoClicks).apply();
    }

    @Override
    public int getMaxDailyVideoClicks() {
        return mPreference.getInt("maxDailyVideos", 0);
    }

    @Override
    public void setDailyVideoClicks(final int dailyVideoClicks) {
        mPreference.edit().putInt("daily_videos", dailyVideoClicks).apply();
    }

    @Override
    public int getDailyVideoClicks() {
        return mPreference.getInt("daily_videos", 0);
    }

    @Override
    public void setReferrer(String referrer) {
        mPreference.edit().putString("referrer",referrer).apply();
    }

    @Override
    public String getReferrer() {
        return mPreference.getString("referrer","");
    }

    @Override
    public void setCountryCode(String countryCode) {
        mPreference.edit().putString("countryCode",countryCode).apply();
    }

    @Override
    public String getCountryCode() {
        // The three country getters each return their own default ("91", "India", "IN") when their
        // key is unset, independently of the others.
        return mPreference.getString("countryCode","91");
    }

    @Override
    public void setCountryName(String countryName) {
        mPreference.edit().putString("countryName",countryName).apply();
    }

    @Override
    public String getCountryName() {
        return mPreference.getString("countryName","India");
    }

    @Override
    public void setIso(String iso) {
        mPreference.edit().putString("iso",iso).apply();
    }

    @Override
    public String getIso() {
        return mPreference.getString("iso","IN");
    }

    @Override
    public void setAdsWheelPosition(int adsWheelPosition) {
        mPreference.edit().putInt("adsWheelPosition",adsWheelPosition).apply();
    }

    @Override
    public int getAdsWheelPosition() {
        return mPreference.getInt("adsWheelPosition",0);
    }

    @Override
    public void setAdsStartPosition(int adsStartPosition) {
        mPreference.edit().putInt("adsStartPosition",adsStartPosition).apply();
    }

    @Override
    public int getAdsStartPosition() {
        return mPreference.getInt("adsStartPosition",0);
    }

    @Override
    public void setAdsVideoPosition(int adsVideoPosition) {
        mPreference.edit().putInt("adsVideoPosition",adsVideoPosition).apply();
    }

    @Override
    public int getAdsVideoPosition() {
        return mPreference.getInt("adsVideoPosition",0);
    }

    @Override
    public void setVideoInterval(int videoInterval) {
        mPreference.edit().putInt("videoInterval",videoInterval).apply();
    }

    @Override
    public int getVideoInterval() {
        return mPreference.getInt("videoInterval",0);
    }

    @Override
    public void setInternalAd(String internalAd) {
        mPreference.edit().putString("internalAd",internalAd).apply();
    }

    @Override
    public String getInternalAd() {
        return mPreference.getString("internalAd","");
    }

    @Override
    public void setMinVersion(int minVersion) {
        mPreference.edit().putInt("minVersion",minVersion).apply();
    }

    @Override
    public int getMinVersion() {
        return mPreference.getInt("minVersion",0);
    }

    @Override
    public void setExtraCreditsType(String extraCreditsType) {
        mPreference.edit().putString("extra_credits_type",extraCreditsType).apply();
    }

    @Override
    public String getExtraCreditsType() {
        // Stored under the snake_case key "extra_credits_type", which differs from most
        // neighbouring camelCase keys.
        return mPreference.getString("extra_credits_type","");
    }

    @Override
    public void setCloseVoiceQualtityAds(String closeVoiceQualtityAds) {
        mPreference.edit().putString("closeVoiceQualtityAds",closeVoiceQualtityAds).apply();
    }

    @Override
    public String getCloseVoiceQualtityAds() {
        return mPreference.getString("closeVoiceQualtityAds","");
    }

    @Override
    public void setCloseWheelAds(String closeWheelAds) {
        // The key is "closeWheelPointAds", not "closeWheelAds". Use this key when inspecting saved
        // data.
        mPreference.edit().putString("closeWheelPointAds",closeWheelAds).apply();
    }

    @Override
    public String getCloseWheelAds() {
        return mPreference.getString("closeWheelPointAds","");
    }

    @Override
    public void setWheel2Ads(String wheelAds2) {
        mPreference.edit().putString("wheelAds2",wheelAds2).apply();
    }

    @Override
    public String getWheel2Ads() {
        return mPreference.getString("wheelAds2","");
    }

    @Override
    public void setVoiceQualtityAds(String voiceQualtityAds) {
        mPreference.edit().putString("voiceQualtityAds",voiceQualtityAds).apply();
    }

    @Override
    public String getVoiceQualtityAds() {
        return mPreference.getString("voiceQualtityAds","");
    }

    @Override
    public void setCallFailureTime(int callFailureTime) {
        mPreference.edit().putInt("call_failure_time",callFailureTime).apply();
    }

    @Override
    public int getCallFailureTime() {
        return mPreference.getInt("call_failure_time",0);
    }

    @Override
    public void setFreezingTime(long freezingTime) {
        // Stored as a long, like the date cache and the show-score time; the other time values
        // here are ints or strings.
        mPreference.edit().putLong("freezing_time",freezingTime).apply();
    }

    @Override
    public long getFreezingTime() {
        return mPreference.getLong("freezing_time",0);
    }

    @Override
    public void setAdsEndCallPosition(int mAdsEndCallPosition) {
        mPreference.edit().putInt("adsEndCallPosition",mAdsEndCallPosition).apply();
    }

    @Override
    public int getAdsEndCallPosition() {
        return mPreference.getInt("adsEndCallPosition",0);
    }

    @Override
    public void setReturnTime(String returnTime) {
        mPreference.edit().putString("returnTime",returnTime).apply();
    }

    @Override
    public String getReturnTime() {
        return mPreference.getString("returnTime","");
    }

    @Override
    public void setIsDistributionPlan(int isDistributionPlan) {
        mPreference.edit().putInt("isDistributionPlan",isDistributionPlan).apply();
    }

    @Override
    public int getIsDistributionPlan() {
        return mPreference.getInt("isDistributionPlan",0);
    }

    @Override
    public void setIsDisplayNum(int isDisplayNum) {
        // The key is "isDisplayNumber", which is longer than the method name.
        mPreference.edit().putInt("isDisplayNumber",isDisplayNum).apply();
    }

    @Override
    public int getIsDisplayNum() {
        return mPreference.getInt("isDisplayNumber",0);
    }

    @Override
    public void setHasShowDistriPlan(int hasShowDistriPlan) {
        // The key begins with a capital letter, "HasShowDistributionPlan". Keys are
        // case-sensitive, so the exact spelling matters.
        mPreference.edit().putInt("HasShowDistributionPlan",hasShowDistriPlan).apply();
    }

    @Override
    public int getHasShowDistriPlan() {
        return mPreference.getInt("HasShowDistributionPlan",0);
    }

    @Override
    public void setFavorite(String favorite) {
        // The key is spelled "favourites", while the method says favorite.
        mPreference.edit().putString("favourites",favorite).apply();
    }

    @Override
    public String getFavorite() {
        return mPreference.getString("favourites","");
    }

    @Override
    public void setIsShowScore(boolean isShowScore) {
        mPreference.edit().putBoolean("isShowScore",isShowScore).apply();
    }

    @Override
    public boolean isShowScore() {
        return mPreference.getBoolean("isShowScore",false);
    }

    @Override
    public void setShowScoreTime(long showScoreTime) {
        mPreference.edit().putLong("showScoreTime",showScoreTime).apply();
    }

    @Override
    public long getShowScoreTime() {
        return mPreference.getLong("showScoreTime",0);
    }

    @Override
    public void setCheckInDay(String checkInDay) {
        mPreference.edit().putString("checkInDay",checkInDay).apply();
    }

    @Override
    public String getCheckInDay() {
        // Stored as a string that defaults to "0". Callers that need a number must parse it, and
        // nothing here guards against an unparsable value.
        return mPreference.getString("checkInDay","0");
    }

    @Override
    public void setShowCheckIn(String showCheckIn) {
        mPreference.edit().putString("showCheckIn",showCheckIn).apply();
    }

    @Override
    public String getShowCheckIn() {
        return mPreference.getString("showCheckIn","0");
    }

    @Override
    public void setCheckInPoint(int point) {
        mPreference.edit().putInt("checkInPoints",point).apply();
    }

    @Override
    public int getCheckInPoint() {
        // Defaults to 10 rather than 0 as most int keys here do, so an unset value still yields a
        // nonzero point count.
        return mPreference.getInt("checkInPoints",10);
    }

    @Override
    public void setShowDistriGuide(boolean showGuide) {
        mPreference.edit().putBoolean("show_distri_guide",showGuide).apply();
    }

    @Override
    public boolean isShowDistriGuide() {
        // Defaults to true, so the guide flag reads as set until it is explicitly turned off.
        return mPreference.getBoolean("show_distri_guide",true);
    }

    @Override
    public void setNoticeLastTime(String time) {
        // The generic key "lastTime" holds the notice time. Do not reuse this key for another
        // value.
        mPreference.edit().putString("lastTime",time).apply();
    }

    @Override
    public String getNoticeLastTime() {
        return mPreference.getString("lastTime","");
    }

    @Override
    public void setLeaveCheckInTime(int time) {
        mPreference.edit().putInt("leaveCheckInAdsFrequency",time).apply();
    }

    @Override
    public int getLeaveCheckInTime() {
        // Stored under "leaveCheckInAdsFrequency" and defaults to 3 when unset.
        return mPreference.getInt("leaveCheckInAdsFrequency",3);
    }

    @Override
    public void setLeaveWheelInTime(int time) {
        mPreference.edit().putInt("leaveWheelAdsFrequency",time).apply();
    }

    @Override
    public int getLeaveWheelInTime() {
        // Stored under "leaveWheelAdsFrequency" and also defaults to 3, independently of the
        // check-in value.
        return mPreference.getInt("leaveWheelAdsFrequency",3);
    }

    @Override
    public void setPickPointsTime(int pickPointsTime) {
        mPreference.edit().putInt("pick_points_time", pickPointsTime).apply();
    }

    @Override
    public int getPickPointsTime() {
        // Defaults to 0 when unset, like the other plain int keys.
        return mPreference.getInt("pick_points_time", 0);
    }
}
