package com.garterio.webrtc2sip.callback;

/**
 * Told the state of the connection to the IM server after connectIMServers().
 */
public interface ConnectIMCallBack {
	void onConnectStatus(int status);
}
