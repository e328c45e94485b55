package com.garterio.webrtc2sip.callback;

/**
 * Told the result of the login that follows the connection; errCode "0" means logged in.
 */
public interface OnLoginStatusCallBack {
	void onLoginStatus(String errCode, String errMsg);
}
