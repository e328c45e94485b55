/*
 * Groups ad placement configurations, one CommonAdsBean per named slot such as start, video,
 * close, wheel, keyboard, account, leave check-in, voice quality and close wheel point, with
 * several slots also having a second variant ending in 2. The slots share no state with each
 * other. A slot that was never set is null, so callers must check it before reading its lists or
 * flags. toString walks every slot and, through each CommonAdsBean, every ad source list,
 * producing one long line.
 */
package com.cyvetia.happycall.model.bean;

public class AdsBean {
    private CommonAdsBean startAds;
    private CommonAdsBean videoAds;
    private CommonAdsBean closeAds;
    private CommonAdsBean wheelAds;
    private CommonAdsBean keyboardAds;
    private CommonAdsBean keyboardAds2;
    private CommonAdsBean accountAds;
    private CommonAdsBean leaveCheckInAds;
    private CommonAdsBean leaveWheelAds;
    private CommonAdsBean closeVoiceQualtityAds;
    private CommonAdsBean voiceQualtityAds;
    private CommonAdsBean closeWheelPointAds;
    private CommonAdsBean wheelAds2;
    private CommonAdsBean leaveWheelAds2;
    private CommonAdsBean leaveCheckInAds2;


    /**
     * The accessors for leaveWheelAds2 and leaveCheckInAds2 come first in the class but work like
     * every other pair: a plain field read and write.
     */
    public CommonAdsBean getLeaveWheelAds2() {
        return leaveWheelAds2;
    }

    public void setLeaveWheelAds2(CommonAdsBean leaveWheelAds2) {
        this.leaveWheelAds2 = leaveWheelAds2;
    }

    public CommonAdsBean getLeaveCheckInAds2() {
        return leaveCheckInAds2;
    }

    public void setLeaveCheckInAds2(CommonAdsBean leaveCheckInAds2) {
        this.leaveCheckInAds2 = leaveCheckInAds2;
    }

    /**
     * Getters hand back the held CommonAdsBean itself, not a copy, so changes made through the
     * returned object show up in this AdsBean.
     */
    public CommonAdsBean getStartAds() {
        return startAds;
    }

    /**
     * Setters replace the slot with the given reference, and passing null clears it.
     */
    public void setStartAds(CommonAdsBean startAds) {
        this.startAds = startAds;
    }

    public CommonAdsBean getVideoAds() {
        return videoAds;
    }

    public void setVideoAds(CommonAdsBean videoAds) {
        this.videoAds = videoAds;
    }

    public CommonAdsBean getCloseAds() {
        return closeAds;
    }

    public void setCloseAds(CommonAdsBean closeAds) {
        this.closeAds = closeAds;
    }

    public CommonAdsBean getWheelAds() {
        return wheelAds;
    }

    public void setWheelAds(CommonAdsBean wheelAds) {
        this.wheelAds = wheelAds;
    }

    public CommonAdsBean getKeyboardAds() {
        return keyboardAds;
    }

    public void setKeyboardAds(CommonAdsBean keyboardAds) {
        this.keyboardAds = keyboardAds;
    }

    public CommonAdsBean getKeyboardAds2() {
        return keyboardAds2;
    }

    public void setKeyboardAds2(CommonAdsBean keyboardAds2) {
        this.keyboardAds2 = keyboardAds2;
    }

    public CommonAdsBean getAccountAds() {
        return accountAds;
    }

    public void setAccountAds(CommonAdsBean accountAds) {
        this.accountAds = accountAds;
    }

    public CommonAdsBean getLeaveCheckInAds() {
        return leaveCheckInAds;
    }

    public void setLeaveCheckInAds(CommonAdsBean leaveCheckInAds) {
        this.leaveCheckInAds = leaveCheckInAds;
    }

    public CommonAdsBean getLeaveWheelAds() {
        return leaveWheelAds;
    }

    public void setLeaveWheelAds(CommonAdsBean leaveWheelAds) {
        this.leaveWheelAds = leaveWheelAds;
    }

    public CommonAdsBean getCloseVoiceQualtityAds() {
        return closeVoiceQualtityAds;
    }

    public void setCloseVoiceQualtityAds(CommonAdsBean closeVoiceQualtityAds) {
        this.closeVoiceQualtityAds = closeVoiceQualtityAds;
    }

    public CommonAdsBean getVoiceQualtityAds() {
        return voiceQualtityAds;
    }

    public void setVoiceQualtityAds(CommonAdsBean voiceQualtityAds) {
        this.voiceQualtityAds = voiceQualtityAds;
    }

    public CommonAdsBean getCloseWheelPointAds() {
        return closeWheelPointAds;
    }

    public void setCloseWheelPointAds(CommonAdsBean closeWheelPointAds) {
        this.closeWheelPointAds = closeWheelPointAds;
    }

    public CommonAdsBean getWheelAds2() {
        return wheelAds2;
    }

    public void setWheelAds2(CommonAdsBean wheelAds2) {
        this.wheelAds2 = wheelAds2;
    }

    @Override
    public String toString() {
        // Prints all fifteen slots in declaration order. Each non-null slot expands into its
        // CommonAdsBean text, which in turn includes that bean's three source lists, while a null
        // slot prints as null.
        return "AdsBean{" +
                "startAds=" + startAds +
                ", videoAds=" + videoAds +
                ", closeAds=" + closeAds +
                ", wheelAds=" + wheelAds +
                ", keyboardAds=" + keyboardAds +
                ", keyboardAds2=" + keyboardAds2 +
                ", accountAds=" + accountAds +
                ", leaveCheckInAds=" + leaveCheckInAds +
                ", leaveWheelAds=" + leaveWheelAds +
                ", closeVoiceQualtityAds=" + closeVoiceQualtityAds +
                ", voiceQualtityAds=" + voiceQualtityAds +
                ", closeWheelPointAds=" + closeWheelPointAds +
                ", wheelAds2=" + wheelAds2 +
                ", leaveWheelAds2=" + leaveWheelAds2 +
                ", leaveCheckInAds2=" + leaveCheckInAds2 +
                '}';
    }
}
