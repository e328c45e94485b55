/*
 * Keeps one process-wide object that mixes two kinds of state. Plain in-memory fields (limit
 * flags, check-in data, dwell times, pick settings) live only as long as the instance. Other
 * getters read persisted values on each call through the preference helper and database helper of
 * App.getAppComponent(). setInstance(Context) has to run before getInstance(), which otherwise
 * returns null, and each later call replaces the object and drops every in-memory value. The ad
 * getters turn a stored JSON string into a bean, while the credit and timing getters guard against
 * a missing component or helper and fall back to fixed values.
 */
package com.cyvetia.happycall.app;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyvetia.happycall.db.PhoneRecordBean;
import com.cyvetia.happycall.di.component.AppComponent;
import com.cyvetia.happycall.model.bean.CheckInBean;
import com.cyvetia.happycall.model.bean.CommonAdsBean;
import com.cyvetia.happycall.model.bean.InternalAd;
import com.cyvetia.happycall.model.prefs.PreferenceHelperImpl;
import com.cyvetia.happycall.util.GsonUtils;
import com.cyvetia.happycall.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppCache {
    /**
     * Null until setInstance runs; there is no lazy creation, so any getInstance call before that
     * point gets null.
     */
    private static AppCache mInstance;
    private final Context mContext;
    private Map<String, Integer> map = new HashMap<>();
    private int syncMenuTime;
    private boolean videoExceed;//视频是否超限
    private boolean adClickExceed;//广告点击数达上限
    private List<String> checkInDatas;//签到数据
    private String newUserCheckInStatus;//新用户签到状态
    private int leaveWheelTime;//滞留转盘的时间
    private int leaveCheckInTime;//滞留签到的时间
    private CheckInBean mCheckInBean;
    private int pickInterval;
    private boolean pickExceed;

    /**
     * Private so instances only come from setInstance; the Context passed there is kept as is and
     * handed back by getContext.
     */
    private AppCache(Context context) {
        mContext = context;
    }

    public static AppCache getInstance() {
        return mInstance;
    }

    public static void setInstance(Context context) {
        // Replaces any earlier instance, so flags such as videoExceed and the pick settings start
        // again from their defaults of false and 0.
        mInstance = new AppCache(context);
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Reads the JSON array stored in preferences and returns a new empty list rather than null
     * when nothing is stored, e.g. stored text ["a","b"] gives a two-element list, stored "" gives
     * an empty one.
     */
    public ArrayList<String> getSignList() {
        String signs = App.getAppComponent().preferenceHelper().getSignList();
        ArrayList<String> signLists = new ArrayList<>();
        if (!TextUtils.isEmpty(signs)) {
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds an
            // ArrayList of String instead of a raw list.
            signLists = gson.fromJson(signs, new TypeToken<ArrayList<String>>() {
            }.getType());
        }
        return signLists;
    }

    /**
     * Counterpart of getSignList: the whole list is serialised with Gson and overwrites the stored
     * JSON, so callers must pass the full list, not only new entries.
     */
    public void setSignList(List<String> dates) {
        Gson gson = new Gson();
        String listdatas = gson.toJson(dates);
        App.getAppComponent().preferenceHelper().setSignList(listdatas);
    }

    /**
     * Each ad getter from here to getCloseWheelAds follows the same steps. It fetches the stored
     * JSON for one placement and parses it into a CommonAdsBean only when the text is non-empty,
     * otherwise returning null, so callers must check for null before reading fields. Every call
     * parses afresh and nothing is kept in memory.
     */
    public CommonAdsBean getCloseAds() {
        String data = App.getAppComponent().preferenceHelper().getCloseAds();
        CommonAdsBean commonAdsBean = null;
        if (!TextUtils.isEmpty(data)) {
            commonAdsBean = GsonUtils.getResponse(data, CommonAdsBean.class);
        }
        return commonAdsBean;
    }

    public CommonAdsBean getStartAds() {
        String data = App.getAppComponent().preferenceHelper().getStartAds();
        CommonAdsBean commonAdsBean = null;
        if (!TextUtils.isEmpty(data)) {
            commonAdsBean = GsonUtils.getResponse(data, CommonAdsBean.class);
        }
        return commonAdsBean;
    }

    public CommonAdsBean getVideoAds() {
        String data = App.getAppComponent().preferenceHelper().getVideoAds();
        CommonAdsBean commonAdsBean = null;
        if (!TextUtils.isEmpty(data)) {
            commonAdsBean = GsonUtils.getResponse(data, CommonAdsBean.class);
        }
        return commonAdsBean;
    }

    public CommonAdsBean getWheelAds() {
        String data = App.getAppComponent().preferenceHelper().getWheelAds();
        CommonAdsBean commonAdsBean = null;
        if (!TextUtils.isEmpty(data)) {
            commonAdsBean = GsonUtils.getResponse(data, CommonAdsBean.class);
        }
        return commonAdsBean;
    }

    public CommonAdsBean getKeyboardAds() {
        String data = App.getAppComponent().preferenceHelper().getKeyboardAds();
        CommonAdsBean commonAdsBean = null;
        if (!TextUtils.isEmpty(data)) {
            commonAdsBean = GsonUtils.getResponse(data, CommonAdsBean.class);
        }
        return commonAdsBean;
    }

    public CommonAdsBean getKeyboardAds2() {
        String data = App.getAppComponent().preferenceHelper().getKeyboardAds2();
        CommonAdsBean commonAdsBean = null;
        if (!TextUtils.isEmpty(data)) {
            commonAdsBean = GsonUtils.getResponse(data, CommonAdsBean.class);
        }
        return commonAdsBean;
    }

    public CommonAdsBean getWheel2Ads() {
        String data = App.getAppComponent().preferenceHelper().getWheel2Ads();
        CommonAdsBean commonAdsBean = null;
        if (!TextUtils.isEmpty(data)) {
            commonAdsBean = GsonUtils.getResponse(data, CommonAdsBean.class);
        }
        return commonAdsBean;
    }

    public CommonAdsBean getAccountAds() {
        String data = App.getAppComponent().preferenceHelper().getAccountAds();
        CommonAdsBean commonAdsBean = null;
        if (!TextUtils.isEmpty(data)) {
            commonAdsBean = GsonUtils.getResponse(data, CommonAdsBean.class);
        }
        return commonAdsBean;
    }

    public CommonAdsBean getLeaveCheckInAds() {
        String data = App.getAppComponent().preferenceHelper().getLeaveCheckInAds();
        CommonAdsBean commonAdsBean = null;
        if (!TextUtils.isEmpty(data)) {
            commonAdsBean = GsonUtils.getResponse(data, CommonAdsBean.class);
        }
        return commonAdsBean;
    }

    public CommonAdsBean getLeaveCheckInAds2() {
        String data = App.getAppComponent().preferenceHelper().getLeaveCheckInAds2();
        CommonAdsBean commonAdsBean = null;
        if (!TextUtils.isEmpty(data)) {
            commonAdsBean = GsonUtils.getResponse(data, CommonAdsBean.class);
        }
        return commonAdsBean;
    }

    public CommonAdsBean getLeaveWheelAds() {
        String data = App.getAppComponent().preferenceHelper().getLeaveWheelAds();
        CommonAdsBean commonAdsBean = null;
        if (!TextUtils.isEmpty(data)) {
            commonAdsBean = GsonUtils.getResponse(data, CommonAdsBean.class);
        }
        return commonAdsBean;
    }

    public CommonAdsBean getLeaveWheelAds2() {
        String data = App.getAppComponent().preferenceHelper().getLeaveWheelAds2();
        CommonAdsBean commonAdsBean = null;
        if (!TextUtils.isEmpty(data)) {
            commonAdsBean = GsonUtils.getResponse(data, CommonAdsBean.class);
        }
        return commonAdsBean;
    }

    public CommonAdsBean getVoiceQualtityAds() {
        String data = App.getAppComponent().preferenceHelper().getVoiceQualtityAds();
        CommonAdsBean commonAdsBean = null;
        if (!TextUtils.isEmpty(data)) {
            commonAdsBean = GsonUtils.getResponse(data, CommonAdsBean.class);
        }
        return commonAdsBean;
    }

    public CommonAdsBean getCloseVoiceQualtityAds() {
        String data = App.getAppComponent().preferenceHelper().getCloseVoiceQualtityAds();
        CommonAdsBean commonAdsBean = null;
        if (!TextUtils.isEmpty(data)) {
            commonAdsBean = GsonUtils.getResponse(data, CommonAdsBean.class);
        }
        return commonAdsBean;
    }

    public CommonAdsBean getCloseWheelAds() {
        String data = App.getAppComponent().preferenceHelper().getCloseWheelAds();
        CommonAdsBean commonAdsBean = null;
        if (!TextUtils.isEmpty(data)) {
            commonAdsBean = GsonUtils.getResponse(data, CommonAdsBean.class);
        }
        return commonAdsBean;
    }

    /**
     * Same read-and-parse steps as the ad getters above, but the stored text maps to an
     * InternalAd, again null when nothing is stored.
     */
    public InternalAd getInternalAds() {
        String data = App.getAppComponent().preferenceHelper().getInternalAd();
        InternalAd internalAd = null;
        if (!TextUtils.isEmpty(data)) {
            internalAd = GsonUtils.getResponse(data, InternalAd.class);
        }
        return internalAd;
    }

    /**
     * Adds up the withholding of the current user's phone records whose fee status is 0 and
     * ignores all others, e.g. records (status 0, 5), (status 1, 7), (status 0, 3) give 8. A list
     * that Util.listIsEmpty reports as empty yields 0.
     */
    public int getWithHolding() {
        String uid = App.getAppComponent().preferenceHelper().getUUid();
        // Records are fetched by the uid held in preferences, so the total follows whichever uid
        // is stored at call time.
        List<PhoneRecordBean> mPhoneRecords = App.getAppComponent().dbHelper().getAllPhoneRecord(uid);
        int totalNum = 0;
        if (!Util.listIsEmpty(mPhoneRecords)) {
            for (int i = 0; i < mPhoneRecords.size(); i++) {
                PhoneRecordBean item = mPhoneRecords.get(i);
                if (item.getFeeStatus() == 0) {
                    int withholding = item.getWithholding();
                    totalNum += withholding;
                }
            }
        }
        return totalNum;
    }

    /**
     * Returns the stored total as text by concatenating it with an empty string. When the
     * component or its preference helper is missing it returns "" instead, so callers that parse
     * the result as a number must handle "".
     */
    public String getTotalCredits() {
        if (App.getAppComponent() != null) {
            AppComponent appComponent = App.getAppComponent();
            if (appComponent.preferenceHelper() != null) {
                return "" + appComponent.preferenceHelper().getTotalCredits();
            }
        }
        return "";
    }

    /**
     * Same guards and text conversion as getTotalCredits, applied to today's credits.
     */
    public String getTodayCredits() {
        if (App.getAppComponent() != null) {
            AppComponent appComponent = App.getAppComponent();
            if (appComponent.preferenceHelper() != null) {
                return "" + appComponent.preferenceHelper().getTodayCredits();
            }
        }
        return "";
    }

    /**
     * Falls back to 0 when the component or preference helper is unavailable, which callers cannot
     * tell apart from a stored 0.
     */
    public int getCallFailureTime() {
        if (App.getAppComponent() != null) {
            AppComponent appComponent = App.getAppComponent();
            if (appComponent.preferenceHelper() != null) {
                return appComponent.preferenceHelper().getCallFailureTime();
            }
        }
        return 0;
    }

    /**
     * Long counterpart of getCallFailureTime, with the same fallback of 0.
     */
    public long getFreezingTime() {
        if (App.getAppComponent() != null) {
            AppComponent appComponent = App.getAppComponent();
            if (appComponent.preferenceHelper() != null) {
                return appComponent.preferenceHelper().getFreezingTime();
            }
        }
        return 0;
    }


    /**
     * Reads the persisted value on each call and falls back to 3 when preferences are unreachable.
     * Unlike getLeaveCheckInTime, which returns only the in-memory field set through
     * setLeaveCheckInTime.
     */
    public int getServerLeaveCheckInTime() {
        if (App.getAppComponent() != null) {
            AppComponent appComponent = App.getAppComponent();
            if (appComponent.preferenceHelper() != null) {
                return appComponent.preferenceHelper().getLeaveCheckInTime();
            }
        }
        return 3;
    }

    /**
     * Same as getServerLeaveCheckInTime but for the wheel, with the same fallback of 3; the
     * in-memory counterpart is getLeaveWheelTime.
     */
    public int getServerLeaveWheelTime() {
        if (App.getAppComponent() != null) {
            AppComponent appComponent = App.getAppComponent();
            if (appComponent.preferenceHelper() != null) {
                return appComponent.preferenceHelper().getLeaveWheelInTime();
            }
        }
        return 3;
    }

    /**
     * The limit flags from here on exist only in memory: they start false and keep whatever value
     * was last set until setInstance builds a new object.
     */
    public void setAdClickExceed(boolean adClickExceed) {
        this.adClickExceed = adClickExceed;
    }

    public boolean isAdClickExceed() {
        return adClickExceed;
    }

    public boolean isVideoExceed() {
        return videoExceed;
    }

    public void setVideoExceed(boolean videoExceed) {
        this.videoExceed = videoExceed;
    }

    public int getSyncMenuTime() {
        return syncMenuTime;
    }

    public void setSyncMenuTime(int syncMenuTime) {
        this.syncMenuTime = syncMenuTime;
    }

    /**
     * Returns the stored reference itself, which is null until setCheckInDatas runs; changes a
     * caller makes to that list show up here too.
     */
    public List<String> getCheckInDatas() {
        return checkInDatas;
    }

    public void setCheckInDatas(List<String> checkInDatas) {
        this.checkInDatas = checkInDatas;
    }

    public String getNewUserCheckInStatus() {
        return newUserCheckInStatus;
    }

    public void setNewUserCheckInStatus(String newUserCheckInStatus) {
        this.newUserCheckInStatus = newUserCheckInStatus;
    }

    public int getLeaveWheelTime() {
        return leaveWheelTime;
    }

    public void setLeaveWheelTime(int leaveWheelTime) {
        this.leaveWheelTime = leaveWheelTime;
    }

    public int getLeaveCheckInTime() {
        return leaveCheckInTime;
    }

    public void setLeaveCheckInTime(int leaveCheckInTime) {
        this.leaveCheckInTime = leaveCheckInTime;
    }

    /**
     * Formats the day's wheel usage as used/max, e.g. 2 used of 10 gives "2/10"; returns "" when
     * the component or helper is missing.
     */
    public String getLeftWheelTime() {
        if (App.getAppComponent() != null) {
            AppComponent appComponent = App.getAppComponent();
            if (appComponent.preferenceHelper() != null) {
                PreferenceHelperImpl preferenceHelper = appComponent.preferenceHelper();
                return preferenceHelper.getDailyWheels() + "/" + preferenceHelper.getMaxDailyWheels();
            }
        }
        return "";
    }

    public CheckInBean getmCheckInBean() {
        return mCheckInBean;
    }

    public void setmCheckInBean(CheckInBean mCheckInBean) {
        this.mCheckInBean = mCheckInBean;
    }

    public int getMaxDailyPicks() {
        return maxDailyPicks;
    }

    public void setMaxDailyPicks(int maxDailyPicks) {
        this.maxDailyPicks = maxDailyPicks;
    }

    /**
     * Declared below its accessors; like the other in-memory fields it reads 0 until
     * setMaxDailyPicks runs.
     */
    private int maxDailyPicks;


    /**
     * 0 counts as unset and is replaced by 10, so setPickInterval(0) reads back as 10 while
     * setPickInterval(15) reads back as 15; negative values pass through unchanged.
     */
    public int getPickInterval() {
        return pickInterval == 0 ? 10 : pickInterval;
    }

    public void setPickInterval(int pickInterval) {
        this.pickInterval = pickInterval;
    }

    public boolean isPickExceed() {
        return pickExceed;
    }

    public void setPickExceed(boolean pickExceed) {
        this.pickExceed = pickExceed;
    }

}
