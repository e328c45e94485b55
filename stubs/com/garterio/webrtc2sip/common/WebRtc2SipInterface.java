/*
 * Stand-in for com.garterio.webrtc2sip.common.WebRtc2SipInterface, the SIP/WebRTC calling client,
 * whose IM server and calling network can't be had. It plays the server and the far end of a call:
 * connectIMServers() logs in with the account the app set, sipCall() answers through the SIP-call
 * callback with a new room and then reports ringing and answered through the message listener,
 * and the call ends when the app hangs up (sipDisconnect), when the far end does (remoteHangUp) or,
 * when the far end does not answer (setFarEndAnswers(false)), after NO_ANSWER_TIMEOUT. As the
 * calling network does, it reports each ended call's room and talk seconds (from the answer to
 * the end, in main-looper time) to the app's server, through the listener the server set. Every
 * callback and message is posted to the main looper, so under Robolectric they run when a test
 * idles the main looper (delayed ones after the test moves the clock on).
 */
package com.garterio.webrtc2sip.common;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.garterio.webrtc2sip.callback.ConnectIMCallBack;
import com.garterio.webrtc2sip.callback.OnLoginStatusCallBack;
import com.garterio.webrtc2sip.listener.OnReceiveMessageListener;
import com.garterio.webrtc2sip.util.WebRtc2SipLogUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class WebRtc2SipInterface {

	/**
	 * Told the server's answer to sipCall().
	 */
	public interface OnSipCallCallBack {
		void onSipCall(SipCallBean bean);
	}

	/**
	 * The server's answer to sipCall(): errcode "0" and the new call's room, or an error.
	 */
	public static class SipCallBean {
		private String code, msg, errcode, errmsg, roomID, caller, callee, callType, isSip, direction;

		public String getCode() {
			return code;
		}

		public String getMsg() {
			return msg;
		}

		public String getErrcode() {
			return errcode;
		}

		public String getErrmsg() {
			return errmsg;
		}

		public String getRoomID() {
			return roomID;
		}

		public String getCaller() {
			return caller;
		}

		public String getCallee() {
			return callee;
		}

		public String getCallType() {
			return callType;
		}

		public String getIsSip() {
			return isSip;
		}

		public String getDirection() {
			return direction;
		}
	}

	/**
	 * The calling network's report of an ended call to the app's server.
	 */
	public interface OnCallEndedListener {
		void onCallEnded(String roomID, int seconds);
	}

	public static final long CONNECT_DELAY = 300;
	public static final long RING_DELAY = 500;
	public static final long ANSWER_DELAY = 2000;
	public static final long NO_ANSWER_TIMEOUT = 30000;

	private static final Handler sHandler = new Handler(Looper.getMainLooper());

	private static String sAppID, sAccount, sPassword;
	private static ConnectIMCallBack sConnectIMCallBack;
	private static OnLoginStatusCallBack sLoginStatusCallBack;
	private static OnSipCallCallBack sSipCallCallBack;
	private static OnReceiveMessageListener sReceiveMessageListener;
	private static boolean sLoggedIn;
	private static String sAgoraAppId = "";
	private static boolean sFarEndAnswers = true;
	/**
	 * The call in progress (null when none); its room ID object is also the token of its posted
	 * steps.
	 */
	private static SipCallBean sCall;
	/**
	 * When the far end answered the call in progress, in main-looper time; -1 before that.
	 */
	private static long sAnsweredAt = -1;
	private static OnCallEndedListener sCallEndedListener;

	public static void setAppID(String appID) {
		sAppID = appID;
	}

	public static void setUUidAndPassword(String account, String password) {
		sAccount = account;
		sPassword = password;
	}

	public static void setOnConnectIMCallBack(ConnectIMCallBack callBack) {
		sConnectIMCallBack = callBack;
	}

	public static void setOnLoginStatusCallBack(OnLoginStatusCallBack callBack) {
		sLoginStatusCallBack = callBack;
	}

	public static void setOnSipCallCallBack(OnSipCallCallBack callBack) {
		sSipCallCallBack = callBack;
	}

	public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
		sReceiveMessageListener = listener;
	}

	/**
	 * The stand-in follows the call by the room it made, so the app's active room needs no keeping.
	 */
	public static void setSipRoomID(String roomID) {
	}

	/**
	 * Set by the app's server, which hears of every call that ends; reset() keeps it.
	 */
	public static void setOnCallEndedListener(OnCallEndedListener listener) {
		sCallEndedListener = listener;
	}

	public static boolean getConnectStatus() {
		return sLoggedIn;
	}

	/**
	 * The Agora app ID the server hands out at login; empty until logged in.
	 */
	public static String getAgoraAppId() {
		return sLoggedIn ? sAgoraAppId : "";
	}

	/**
	 * Connects, then logs in with the account set by setUUidAndPassword; an account or password
	 * that is empty is refused.
	 */
	public static void connectIMServers() {
		sHandler.postDelayed(() -> {
			if (sConnectIMCallBack != null) {
				sConnectIMCallBack.onConnectStatus(0);
			}
			sLoggedIn = !TextUtils.isEmpty(sAccount) && !TextUtils.isEmpty(sPassword);
			if (sLoggedIn) {
				sAgoraAppId = UUID.randomUUID().toString().replace("-", "");
			}
			WebRtc2SipLogUtils.d("login " + sAccount + " app " + sAppID + ": " + sLoggedIn);
			if (sLoginStatusCallBack != null) {
				sLoginStatusCallBack.onLoginStatus(sLoggedIn ? "0" : "-1", sLoggedIn ? "login success" : "account or password is empty");
			}
		}, CONNECT_DELAY);
	}

	/**
	 * Places a call to number: answers with a new room, then the far end rings and answers (or,
	 * after setFarEndAnswers(false), does not answer within NO_ANSWER_TIMEOUT).
	 */
	public static void sipCall(String number, boolean isSip, String callType) {
		SipCallBean bean = new SipCallBean();
		if (!sLoggedIn) {
			bean.errcode = "-1";
			bean.errmsg = "Not logged in to the im server.";
		} else {
			endCall();
			bean.code = "0";
			bean.msg = "success";
			bean.errcode = "0";
			bean.errmsg = "";
			bean.roomID = UUID.randomUUID().toString().replace("-", "");
			bean.caller = sAccount;
			bean.callee = number;
			bean.callType = callType;
			bean.isSip = String.valueOf(isSip);
			bean.direction = "out";
			sCall = bean;
			String room = bean.roomID;
			post(room, () -> send(EnumKey.MsgTag.sip_ringing, room, "180"), RING_DELAY);
			if (sFarEndAnswers) {
				post(room, () -> {
					sAnsweredAt = SystemClock.uptimeMillis();
					send(EnumKey.MsgTag.sip_connected, room, "200");
				}, ANSWER_DELAY);
			} else {
				post(room, () -> {
					endCall();
					send(EnumKey.MsgTag.sip_no_response, room, "408");
				}, NO_ANSWER_TIMEOUT);
			}
		}
		sHandler.post(() -> {
			if (sSipCallCallBack != null) {
				sSipCallCallBack.onSipCall(bean);
			}
		});
	}

	/**
	 * Hangs up the app's side of the call in roomID; the server answers sip_disconnected_res.
	 */
	public static void sipDisconnect(String caller, String callee, String callType, String isSip, String roomID, String direction) {
		if (sCall != null && sCall.roomID.equals(roomID)) {
			endCall();
			sHandler.post(() -> send(EnumKey.MsgTag.sip_disconnected_res, roomID, "200"));
		}
	}

	/**
	 * For tests: the far end hangs up the call in progress (before it answered, that is a
	 * rejection).
	 */
	public static void remoteHangUp() {
		if (sCall != null) {
			String room = sCall.roomID;
			boolean answered = sAnsweredAt >= 0;
			endCall();
			sHandler.post(() -> send(answered ? EnumKey.MsgTag.sip_disconnected : EnumKey.MsgTag.sip_rejected, room, answered ? "200" : "603"));
		}
	}

	/**
	 * For tests: whether the far end of the next calls answers (it does until set otherwise).
	 */
	public static void setFarEndAnswers(boolean answers) {
		sFarEndAnswers = answers;
	}

	/**
	 * For tests: forgets the login, the callbacks, the call and the far end's setting, as a new
	 * process would.
	 */
	public static void reset() {
		sHandler.removeCallbacksAndMessages(null);
		sAppID = sAccount = sPassword = null;
		sConnectIMCallBack = null;
		sLoginStatusCallBack = null;
		sSipCallCallBack = null;
		sReceiveMessageListener = null;
		sLoggedIn = false;
		sAgoraAppId = "";
		sFarEndAnswers = true;
		sCall = null;
		sAnsweredAt = -1;
	}

	private static void endCall() {
		if (sCall != null) {
			sHandler.removeCallbacksAndMessages(sCall.roomID);
			int seconds = sAnsweredAt < 0 ? 0 : (int) ((SystemClock.uptimeMillis() - sAnsweredAt) / 1000);
			if (sCallEndedListener != null) {
				sCallEndedListener.onCallEnded(sCall.roomID, seconds);
			}
			sCall = null;
			sAnsweredAt = -1;
		}
	}

	private static void post(String room, Runnable step, long delay) {
		sHandler.postAtTime(step, room, SystemClock.uptimeMillis() + delay);
	}

	private static void send(EnumKey.MsgTag tag, String roomID, String code) {
		try {
			JSONObject message = new JSONObject();
			message.put("msgtag", tag.toString());
			message.put("roomID", roomID);
			message.put("code", code);
			if (sReceiveMessageListener != null) {
				sReceiveMessageListener.onReceiveMessage(message.toString());
			}
		} catch (JSONException e) {
			WebRtc2SipLogUtils.d(e.toString());
		}
	}
}
