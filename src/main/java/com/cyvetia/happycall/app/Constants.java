/*
 * Gathers shared string constants: preference keys, request parameter names and JSON field names,
 * plus digit strings, check-in status labels, storage paths and two nested groups of integer
 * codes. As interface members every field is implicitly public, static and final, and the nested
 * interfaces are implicitly static. Most values are compile-time constants copied into callers at
 * compile time. The three path fields are computed at run time when the interface is first
 * initialised.
 */
package com.cyvetia.happycall.app;

import android.os.Environment;

import com.cyvetia.happycall.util.Util;

import java.io.File;

public interface Constants {
    String MAX_RATE = "maxRate";
    String RATE = "rate";
    String DRAWTYPE = "drawType";
    String REFERRER = "referrer";
    String PRICE = "price";
    String ADPLACEID = "adPlaceId";
    String ANDROID = "android";
    String DEVICE_ID = "deviceId";
    String INVITE_CODE = "inviteCode";
    String MY_INVITE_CODE = "myInviteCode";
    String PASSWORD = "password";
    String ACCOUNT = "account";
    String COUNTRY_CODE = "countryCode";
    String SIGN = "sign";
    String FROM_INVITE_CODE = "fromInviteCode";
    String FCMTOKEN = "fcmToken";
    String PLATFORM = "platform";
    String LAST_TIME = "lastTime";
    String ISCONNECTED = "isConnected";
    String CALL_FAILURE_TIME = "call_failure_time";
    String FREEZING_TIME = "freezing_time";
    /**
     * Digit strings are spread through the list rather than kept together: ZERO and ONE here, TWO
     * to NINE further down.
     */
    String ZERO = "0";
    String ONE = "1";
    String QUALITYTEXT = "qualityText";
    String QUALITYCODE = "qualityCode";
    String UUID = "uuid";

    String WITHHOLDING_CREDITS = "withholding_credits";
    String EXTRA_CREDITS = "extra_credits";
    String EXTRA_CREDITS_TYPE = "extra_credits_type";
    String SIP = "sip";
    String TWO = "2";
    String DATE_CACHE = "date_cache";
    String FIRST_LOGIN_TIME = "newUserBenefitsTime";
    String EIGHT = "8";
    String KEYBOARDADS = "keyboardAds";
    String KEYBOARDADS2 = "keyboardAds2";
    String NINE = "9";
    String WHEELADS_2 = "wheelAds2";
    String CLOSEVOICEQUALTITYADS = "closeVoiceQualtityAds";
    String APP_ID = "appId";
    String PAGESIZE = "pageSize";
    String PAGENUMBER = "pageNumber";
    String SEVEN = "7";
    String VOICEQUALTITYADS = "voiceQualtityAds";
    String ACCOUNTADS = "accountAds";
    String CLOSEWHEELPOINTADS = "closeWheelPointAds";
    String COUNTRY = "country";
    String AREA_CODE = "area_code";
    String CREDITS = "credits";
    String ISDISTRIBUTIONPLAN = "isDistributionPlan";
    String SKIP = "skip";
    String SHOW_DISTRI_GUIDE = "show_distri_guide";
    String DAILY_VIDEOS = "daily_videos";
    String DAILY_FB_CLICKS = "dailyAdFbClicks";
    String DAILY_ADMOB_CLICKS = "dailyAdmobClicks";
    String MAX_DAILY_VIDEOS = "maxDailyVideos";
    String MAX_DAILY_FB_CLICKS = "maxDailyFbClicks";
    String MAX_DAILY_ADMOB_CLICKS = "maxDailyAdmobClicks";
    String CLICK_5 = "click5";
    String CLICK_10 = "click10";
    String PHONE = "phone";
    String FOUR = "4";
    String THREE = "3";
    String PREFIX = "prefix";
    String SENSOR = "sensor";
    String HASSHOWDISTRIBUTIONPLAN = "HasShowDistributionPlan";
    String ISSHOWSCORE = "isShowScore";
    String SHOWSCORETIME = "showScoreTime";
    String WHEELINTERVAL = "wheelInterval";
    String VIDEO_INTERVAL = "videoInterval";
    String ISDISPLAYNUMBER = "isDisplayNumber";
    String FB_AD = "fbAd";
    String GOOGLE_AD = "googleAd";
    String ISCLICKAD = "isClickAd";
    String SIX = "6";
    String ROOMID = "roomId";
    String SIGN_LIST = "sign_list";
    String INTERNALAD = "internalAd";
    String FIVE = "5";
    String LEAVEWHEELADS2 = "leaveWheelAds2";
    String LEAVEWHEELADS = "leaveWheelAds";
    String WHEELADS = "wheelAds";
    String STARTADS = "startAds";
    String CLOSEADS = "closeAds";
    String PICK_POINTS_TIME = "pick_points_time";//选号时间缓存
    String LEAVEWHEELADSFREQUENCY = "leaveWheelAdsFrequency";
    String VIDEOADS = "videoAds";
    String LEAVECHECKINADSFREQUENCY = "leaveCheckInAdsFrequency";
    String CHECK_IN_POINTS = "checkInPoints";
    String LEAVECHECKINADS2 = "leaveCheckInAds2";
    String LEAVECHECKINADS = "leaveCheckInAds";
    String CONTENT = "content";
    String SHOW_CHECK_IN = "showCheckIn";
    String DAILY_WHEELS = "dailyWheels";
    String MAX_DAILY_WHEELS = "maxDailyWheels";
    String URL = "url";
    String AD_FORMAT_TYPE = "adFormatType";
    String AD_SOURCE_NAME = "adSourceName";
    /**
     * Differs from ADPLACEID only by the case of the final letter ("adPlaceID" versus
     * "adPlaceId"), so the two are separate keys and swapping them reads or writes a different
     * entry.
     */
    String AD_PLACE_ID = "adPlaceID";
    String DAY = "day";
    String HASH = "#";
    String STAR = "*";

    // SP KEYS
    String KEYPAD_TONE = "keypad_tone";

    String AD_PLACE = "adPlace";
    String TYPE = "type";
    String POINTS = "points";
    String TITLE = "title";
    //时间
    String CHECK_IN_DAY = "checkInDay";
    String RETURNTIME = "returnTime";
    String TOTAL_POINTS = "totalPoints";
    // FILE PROVIDER
    String KEY_FILE_PROVIDER_AUTHORITY = "com.fsgui.happycall.fileprovider";
    String TOTAL_CREDITS = "total_credits";
    String TODAY_CREDITS = "today_credits";
    String CHECKED = "Checked";     //签到
    /**
     * These status labels are compared as case-sensitive strings; a value differing only in case
     * matches none of them.
     */
    String MISSED = "Missed";
    String CURRENT = "Current";
    String NOT_YET = "Not_yet";
    //广告开放位置
    String ADS_START_POSITION = "adsStartPosition";
    String ADS_VIDEO_POSITION = "adsVideoPosition";
    String ADS_WHEEL_POSITION = "adsWheelPosition";
    String ADS_END_CALL_POSITION = "adsEndCallPosition";
    String MIN_VERSION = "minVersion";
    String VERSIONCODE = "versionCode";
    String VERSION = "version";
    /**
     * Separate from COUNTRY_CODE ("countryCode"): the underscore form is a different key, so
     * choosing the wrong one reads or writes a different entry.
     */
    String COUNTRY_CODE_ = "country_code";
    String COUNTRY_CODE_JSON = "code.json";
    String COUNTRY_NAME = "countryName";
    String ISO = "iso";
    String CN_NAME = "cn_name";
    String FAVOURITES = "favourites";
    String HOUR = "hour";

    String DATA = "data";

    String _ID = "id";
    String _PK = "pk";
    /**
     * Same text as Myconstants.SECRET_KEY and Myconstants.VECTOR, but final and inlined here, so
     * reassigning the Myconstants copies never changes these.
     */
    String SECRET_KEY = "SECRET_KEY_HERE_";
    String VECTOR = "INIT_VECTOR_HERE";
    String public_key = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCuNuqX4DOGUf3jn7Gff_X0EoTJ5yEkrPclzhrg4xK6epRXxcA9tzDdG-yLD1KVh17-K29KzhSllq9yowzWF8AhRd-RRNj63FypW7YUVCuS-qadyLkrN5uThjlFKbH9g74Boy7wZmlLqi79cuuFbLkvT71k1XCtEFn-qPSShnIgPQIDAQAB";
    /**
     * Not a compile-time constant: it calls App.getInstance() during interface initialisation.
     * That happens the first time one of these path fields is read, so App must already have its
     * instance then. Reading the literal constants alone does not trigger this.
     */
    String PATH_DATA = Util.getDiskCachePath(App.getInstance()) + File.separator + "data";
    /**
     * Builds on PATH_DATA, which is initialised first because initialisers run top to bottom, e.g.
     * a cache root C gives C/data/NetWorkCache.
     */
    String PATH_CACHE = PATH_DATA + "/NetWorkCache";
    /**
     * Resolved once at initialisation from the external storage root plus "happyCall", and never
     * recomputed afterwards.
     */
    String PATH_SDCARD = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "happyCall";

    /**
     * Codes 1 to 14 are each distinct; a new code needs an unused value so that one number never
     * stands for two events.
     */
    interface NoticeCode {
        int SHOW_SCORE_CODE = 1;//显示评分框
        int UPDATE_CREDITS_CODE = 2;// 发广播更新积分
        int PLAY_SOUND_COIN = 3;// 播放转盘音
        int PLAY_SOUND_COIN_EXTRA = 4;// 播放转盘音 AB测试
        int CLOSE_SPLASH = 5;
        int CLOSE_END_CALL = 6;
        int WHEELADS_LOADED_SUCCESS = 7;//转盘广告加载成功
        int WHEEL_PLAY = 8;//转盘转动之后
        int WHEEL_ADS_CLICK = 9;//点击转盘广告
        int CHECK_IN_CLOSE = 10;//关闭签到
        int GET_SCORE_CREDITS = 11;//评分奖励积分更新
        int SWITCH_TAB_1_AD = 12;//切换到第一tab
        int SWITCH_TAB_2_AD = 13;//切换到第二tab
        int SWITCH_TAB_3_AD = 14;//切换到第三tab

    }

    /**
     * 0 marks success and the listed failures are negative; any other value has no name here.
     */
    interface ResponseCode {
        int SUCCESS = 0;
        int USER_NOT_EXISTS = -10002;
        int ILLEGAL_USER = -10003;
    }
}
