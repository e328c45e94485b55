/*
 * Mutable holder for one phone contact: its display name, its number and its index letter. Unlike
 * the reply beans it has setters, so callers can build and change it field by field.
 */
package com.cyvetia.happycall.model.bean;

/**
 * A contact of the phone and its index letter.
 */
public class PhoneBean {
    private String name;
    private String telPhone;
    private String letters;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTelPhone() {
        return telPhone;
    }

    public void setTelPhone(String telPhone) {
        this.telPhone = telPhone;
    }

    public String getLetters() {
        return letters;
    }

    public void setLetters(String letters) {
        this.letters = letters;
    }
}
