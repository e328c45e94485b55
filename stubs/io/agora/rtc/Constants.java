/*
 * Stand-in for io.agora.rtc.Constants of the Agora voice SDK (not served): the constants
 * ConversationActivity passes to the RtcEngine stand-in.
 */
package io.agora.rtc;

public class Constants {
    public static final int AUDIO_PROFILE_MUSIC_STANDARD = 2;
    public static final int LOG_FILTER_OFF = 0;
    public static final int CHANNEL_PROFILE_LIVE_BROADCASTING = 1;
    public static final int CLIENT_ROLE_BROADCASTER = 1;
}
