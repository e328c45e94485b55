/*
 * Decrypted signUp or loginIn reply parsed by Gson; code 0 signals success, with the LoginBean in
 * data.
 */
package com.cyvetia.happycall.model.bean;

/**
 * Reply of signUp and loginIn.
 */
public class LoginResBean {
    private int code;
    private String msg;
    private LoginBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public LoginBean getData() {
        return data;
    }
}
