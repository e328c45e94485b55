/*
 * Stand-in for io.agora.rtc.RtcEngine of the Agora voice SDK (not served), a plain engine with no
 * audio: it keeps the speaker and mute state, and joining a channel reports the join to the event
 * handler as a joined channel would. Events are posted to the main looper.
 */
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.Random;

public class RtcEngine {
    private static RtcEngine sInstance;

    private final IRtcEngineEventHandler mEventHandler;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Random mRandom = new Random();
    private String mChannel;
    private boolean mSpeakerphone;
    private boolean mLocalAudioMuted;

    private RtcEngine(IRtcEngineEventHandler handler) {
        mEventHandler = handler;
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        sInstance = new RtcEngine(handler);
        return sInstance;
    }

    public static synchronized void destroy() {
        if (sInstance != null) {
            sInstance.mHandler.removeCallbacksAndMessages(null);
            sInstance = null;
        }
    }

    /**
     * Joins channel with uid, or a new uid when it is 0; returns -1 when already in a channel.
     */
    public int joinChannel(String token, String channel, String optionalInfo, int uid) {
        if (mChannel != null) {
            return -1;
        }
        mChannel = channel;
        int ownUid = uid != 0 ? uid : 1 + mRandom.nextInt(Integer.MAX_VALUE - 1);
        long joinTime = SystemClock.elapsedRealtime();
        mHandler.post(() -> mEventHandler.onJoinChannelSuccess(channel, ownUid, (int) (SystemClock.elapsedRealtime() - joinTime)));
        return 0;
    }

    public int leaveChannel() {
        mChannel = null;
        mHandler.removeCallbacksAndMessages(null);
        return 0;
    }

    public int setEnableSpeakerphone(boolean enabled) {
        mSpeakerphone = enabled;
        return 0;
    }

    public boolean isSpeakerphoneEnabled() {
        return mSpeakerphone;
    }

    public int setDefaultAudioRoutetoSpeakerphone(boolean defaultToSpeaker) {
        mSpeakerphone = defaultToSpeaker;
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        mLocalAudioMuted = muted;
        return 0;
    }

    /**
     * For tests (the SDK has no getter): whether muteLocalAudioStream stopped sending this side's
     * audio.
     */
    public boolean isLocalAudioMuted() {
        return mLocalAudioMuted;
    }

    /**
     * Accepted; with no audio there is nothing to tune. The same goes for the setters below.
     */
    public int setAudioProfile(int profile, int scenario) {
        return 0;
    }

    public int setLogFilter(int filter) {
        return 0;
    }

    public int setChannelProfile(int profile) {
        return 0;
    }

    public int setClientRole(int role) {
        return 0;
    }

    public int setInEarMonitoringVolume(int volume) {
        return 0;
    }
}
