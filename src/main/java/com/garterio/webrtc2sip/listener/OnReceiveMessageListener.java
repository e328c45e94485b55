package com.garterio.webrtc2sip.listener;

/**
 * Gets the server's call messages as JSON text with the keys "msgtag", "roomID" and "code".
 */
public interface OnReceiveMessageListener {
	void onReceiveMessage(String msg);
}
