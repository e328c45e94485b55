/*
 * Holds one account's session and settings as a plain mutable bean: identity and credential
 * strings, daily counters with their caps, interval and frequency settings, exceed flags and
 * check-in data. Every field is private and reached through a matching getter and setter that
 * stores or returns the value as is, with no validation, derived value or cross-field check.
 * Callers must keep counters, caps and flags consistent themselves. Until a setter runs, numbers
 * read 0, flags read false and object fields read null. toString joins a subset of the fields into
 * one line for logging.
 */
package com.cyvetia.happycall.model.bean;

import java.util.List;

public class LoginBean {

    /**
     * Identity and contact strings are stored exactly as given, so null or empty values pass
     * through unchanged to whoever reads them.
     */
    private String uuid;
    private String deviceId;
    private String phone;
    private String password;
    private String sip;
    private String voip;
    private String pk;
    /**
     * The pick cap and interval sit beside pickExceed below, but nothing here compares a count
     * against the cap, so the flag only reflects what a caller set.
     */
    private int maxDailyPicks;
    private int pickInterval;
    private String country;
    private boolean pickExceed;
    /**
     * Frequency values for the check-in and wheel screens are raw ints with no range check, so
     * zero or negative values are accepted and returned unchanged.
     */
    private int leaveCheckInAdsFrequency;
    private int leaveWheelAdsFrequency;


    /**
     * Check-in data comes in three independent shapes: this CheckInBean, the status string with
     * its list of point strings, and the int checkInPoints field declared further down; setting
     * one never updates the others.
     */
    private CheckInBean checkInPointsV2;
    private String newUserCheckInStatus;
    /**
     * Point values here are strings, unlike the int point fields, so a caller must parse each
     * entry before doing arithmetic; the list is null until set.
     */
    private List<String> newUserCheckInPoints;


    private int id;
    /**
     * Running counters such as dailyAdclicks and dailyWheels are stored separately from their
     * maxDaily caps, so for example dailyWheels 5 with maxDailyWheels 3 is kept as is without
     * clamping.
     */
    private int totalPoints;
    private int wheelInterval;
    private int totalAdClicks;
    private int dailyAdclicks;
    private int dailyWheels;
    private int maxDailyWheels;
    /**
     * There is one cap per ad network but a single dailyAdclicks counter, so any per-network
     * comparison has to be made by the caller.
     */
    private int maxDailyAdmobClicks;
    private int maxDailyFbClicks;
    private String iso;
    /**
     * minVersion is an int while version is a String, so comparing the two needs a conversion
     * outside this class.
     */
    private int minVersion;
    private int maxRate;
    private String version;
    private int maxDailyVideos;
    private String appId;
    /**
     * isLocked, like isDisplayNumber and isDistributionPlan below, is an int rather than a
     * boolean; this class does not define which values count as on or off.
     */
    private int isLocked;
    private int inviteCount;
    private String inviteCode;
    private String installTime;
    private int videoInterval;
    private String fromInviteCode;
    private int invitePoints;
    private int wheelPoints;
    /**
     * These exceed flags are set directly by callers and are not derived from the counters and
     * caps above.
     */
    private boolean adClickExceed;
    private boolean videoExceed;
    private int offerPoints;
    private int maxWheelPoints;
    private int isDisplayNumber;
    private int isDistributionPlan;

    private String platform;

    public int getMaxDailyPicks() {
        return maxDailyPicks;
    }

    public void setMaxDailyPicks(int maxDailyPicks) {
        this.maxDailyPicks = maxDailyPicks;
    }

    public int getPickInterval() {
        return pickInterval;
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

    public int getLeaveCheckInAdsFrequency() {
        return leaveCheckInAdsFrequency;
    }

    public void setLeaveCheckInAdsFrequency(int leaveCheckInAdsFrequency) {
        this.leaveCheckInAdsFrequency = leaveCheckInAdsFrequency;
    }

    public int getLeaveWheelAdsFrequency() {
        return leaveWheelAdsFrequency;
    }

    public void setLeaveWheelAdsFrequency(int leaveWheelAdsFrequency) {
        this.leaveWheelAdsFrequency = leaveWheelAdsFrequency;
    }

    public CheckInBean getCheckInPointsV2() {
        return checkInPointsV2;
    }

    /**
     * Stores the given object reference, so later changes made through that object are visible
     * through the getter.
     */
    public void setCheckInPointsV2(CheckInBean checkInPointsV2) {
        this.checkInPointsV2 = checkInPointsV2;
    }

    /**
     * An ordinary instance field declared among the methods; it starts at 0 and is independent of
     * checkInPointsV2 and newUserCheckInPoints.
     */
    private int checkInPoints;

    public int getCheckInPoints() {
        return checkInPoints;
    }

    public void setCheckInPoints(int checkInPoints) {
        this.checkInPoints = checkInPoints;
    }

    public String getNewUserCheckInStatus() {
        return newUserCheckInStatus;
    }

    public void setNewUserCheckInStatus(String newUserCheckInStatus) {
        this.newUserCheckInStatus = newUserCheckInStatus;
    }

    public List<String> getNewUserCheckInPoints() {
        return newUserCheckInPoints;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so edits to that list afterwards show
     * through getNewUserCheckInPoints.
     */
    public void setNewUserCheckInPoints(List<String> newUserCheckInPoints) {
        this.newUserCheckInPoints = newUserCheckInPoints;
    }

    public int getIsDisplayNumber() {
        return isDisplayNumber;
    }

    public void setIsDisplayNumber(int isDisplayNumber) {
        this.isDisplayNumber = isDisplayNumber;
    }

    public int getIsDistributionPlan() {
        return isDistributionPlan;
    }

    public void setIsDistributionPlan(int isDistributionPlan) {
        this.isDistributionPlan = isDistributionPlan;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public int getOfferPoints() {
        return offerPoints;
    }

    public void setOfferPoints(int offerPoints) {
        this.offerPoints = offerPoints;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public int getDailyAdclicks() {
        return dailyAdclicks;
    }

    public void setDailyAdclicks(int dailyAdclicks) {
        this.dailyAdclicks = dailyAdclicks;
    }

    public String getInstallTime() {
        return installTime;
    }

    public void setInstallTime(String installTime) {
        this.installTime = installTime;
    }

    public int getMaxWheelPoints() {
        return maxWheelPoints;
    }

    public void setMaxWheelPoints(int maxWheelPoints) {
        this.maxWheelPoints = maxWheelPoints;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getInvitePoints() {
        return invitePoints;
    }

    public void setInvitePoints(int invitePoints) {
        this.invitePoints = invitePoints;
    }

    public String getFromInviteCode() {
        return fromInviteCode;
    }

    public void setFromInviteCode(String fromInviteCode) {
        this.fromInviteCode = fromInviteCode;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getVoip() {
        return voip;
    }

    public void setVoip(String voip) {
        this.voip = voip;
    }

    public int getTotalPoints() {
        return totalPoints;
    }

    public void setTotalPoints(int totalPoints) {
        this.totalPoints = totalPoints;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSip() {
        return sip;
    }

    public void setSip(String sip) {
        this.sip = sip;
    }

    public String getPk() {
        return pk;
    }

    public void setPk(String pk) {
        this.pk = pk;
    }

    public int getDailyWheels() {
        return dailyWheels;
    }

    public void setDailyWheels(int dailyWheels) {
        this.dailyWheels = dailyWheels;
    }

    public int getTotalAdClicks() {
        return totalAdClicks;
    }

    public void setTotalAdClicks(int totalAdClicks) {
        this.totalAdClicks = totalAdClicks;
    }

    public int getWheelInterval() {
        return wheelInterval;
    }

    public void setWheelInterval(int wheelInterval) {
        this.wheelInterval = wheelInterval;
    }

    public int getMaxDailyWheels() {
        return maxDailyWheels;
    }

    public void setMaxDailyWheels(int maxDailyWheels) {
        this.maxDailyWheels = maxDailyWheels;
    }

    public String getIso() {
        return iso;
    }

    public void setIso(String iso) {
        this.iso = iso;
    }

    public int getMaxDailyVideos() {
        return maxDailyVideos;
    }

    public void setMaxDailyVideos(int maxDailyVideos) {
        this.maxDailyVideos = maxDailyVideos;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public int getInviteCount() {
        return inviteCount;
    }

    public void setInviteCount(int inviteCount) {
        this.inviteCount = inviteCount;
    }

    /**
     * Returns the raw int, so callers should test for a specific value instead of treating it as a
     * boolean.
     */
    public int getIsLocked() {
        return isLocked;
    }

    public void setIsLocked(int isLocked) {
        this.isLocked = isLocked;
    }

    public int getMaxDailyAdmobClicks() {
        return maxDailyAdmobClicks;
    }

    public void setMaxDailyAdmobClicks(int maxDailyAdmobClicks) {
        this.maxDailyAdmobClicks = maxDailyAdmobClicks;
    }

    public int getMaxDailyFbClicks() {
        return maxDailyFbClicks;
    }

    public void setMaxDailyFbClicks(int maxDailyFbClicks) {
        this.maxDailyFbClicks = maxDailyFbClicks;
    }

    public int getMinVersion() {
        return minVersion;
    }

    public void setMinVersion(int minVersion) {
        this.minVersion = minVersion;
    }

    public int getMaxRate() {
        return maxRate;
    }

    public void setMaxRate(int maxRate) {
        this.maxRate = maxRate;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getWheelPoints() {
        return wheelPoints;
    }

    public void setWheelPoints(int wheelPoints) {
        this.wheelPoints = wheelPoints;
    }

    public int getVideoInterval() {
        return videoInterval;
    }

    public void setVideoInterval(int videoInterval) {
        this.videoInterval = videoInterval;
    }

    public boolean isAdClickExceed() {
        return adClickExceed;
    }

    public void setAdClickExceed(boolean adClickExceed) {
        this.adClickExceed = adClickExceed;
    }

    public boolean isVideoExceed() {
        return videoExceed;
    }

    public void setVideoExceed(boolean videoExceed) {
        this.videoExceed = videoExceed;
    }

    @Override
    public String toString() {
        // Only the fields named here appear; the pick, frequency, check-in, new-user, display and
        // distribution fields are not printed, so a new field shows up in this string only if
        // added here.
        return "LoginBean{" +
                "offerPoints=" + offerPoints +
                ", country='" + country + '\'' +
                ", dailyAdclicks=" + dailyAdclicks +
                ", installTime='" + installTime + '\'' +
                ", maxWheelPoints=" + maxWheelPoints +
                ", uuid='" + uuid + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", invitePoints=" + invitePoints +
                ", fromInviteCode='" + fromInviteCode + '\'' +
                ", password='" + password + '\'' +
                ", phone='" + phone + '\'' +
                ", inviteCode='" + inviteCode + '\'' +
                ", voip='" + voip + '\'' +
                ", totalPoints=" + totalPoints +
                ", id=" + id +
                ", sip='" + sip + '\'' +
                ", pk='" + pk + '\'' +
                ", dailyWheels=" + dailyWheels +
                ", totalAdClicks=" + totalAdClicks +
                ", appId='" + appId + '\'' +
                ", wheelInterval=" + wheelInterval +
                ", maxDailyWheels=" + maxDailyWheels +
                ", iso='" + iso + '\'' +
                ", maxDailyVideos=" + maxDailyVideos +
                ", platform='" + platform + '\'' +
                ", inviteCount=" + inviteCount +
                ", isLocked=" + isLocked +
                ", maxDailyAdmobClicks=" + maxDailyAdmobClicks +
                ", maxDailyFbClicks=" + maxDailyFbClicks +
                ", minVersion=" + minVersion +
                ", maxRate=" + maxRate +
                ", version='" + version + '\'' +
                ", wheelPoints=" + wheelPoints +
                ", videoInterval=" + videoInterval +
                ", adClickExceed=" + adClickExceed +
                ", videoExceed=" + videoExceed +
                '}';
    }
}
