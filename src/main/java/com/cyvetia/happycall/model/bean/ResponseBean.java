package com.cyvetia.happycall.model.bean;

/**
 * The reply envelope: code 0 is success. As the HTTP body, data is the AES text of the inner reply;
 * decrypted, some replies carry plain text (or nothing) in data.
 */
public class ResponseBean {
    private int code;
    private String msg;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }

    @Override
    public String toString() {
        return "ResponseBean{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data='" + data + '\'' +
                '}';
    }
}
