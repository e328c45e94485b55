/*
 * Stand-in for io.agora.rtc.IRtcEngineEventHandler of the Agora voice SDK (not served): the events
 * the RtcEngine stand-in reports; the app overrides the ones it wants.
 */
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }

    public void onUserMuteAudio(int uid, boolean muted) {
    }
}
