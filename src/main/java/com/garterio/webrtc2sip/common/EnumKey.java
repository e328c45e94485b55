package com.garterio.webrtc2sip.common;

public class EnumKey {

	/**
	 * The "msgtag" values of the call messages. Each name is the text sent on the wire, so
	 * toString() can be compared with it. A _res tag is the server's answer to the client's own
	 * action.
	 */
	public enum MsgTag {
		sip_ringing,
		sip_ringing_res,
		sip_connected,
		sip_connected_res,
		sip_cancel,
		sip_cancel_res,
		sip_rejected,
		sip_rejected_res,
		sip_disconnected,
		sip_disconnected_res,
		sip_no_response
	}
}
