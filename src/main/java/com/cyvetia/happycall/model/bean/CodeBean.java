/*
 * Holder for one country entry, filled through setters. country_cn can be set but has no getter,
 * so only the English name, the ISO code, the dialling code and the index letter are read back.
 */
package com.cyvetia.happycall.model.bean;

/**
 * A country of code.json: names, ISO code, dialling code (digits, no "+") and the index letter of the list.
 */
public class CodeBean {
    private String country_cn;
    private String country_us;
    private String iso;
    private String countryCode;
    private String letters;

    public void setCountry_cn(String country_cn) {
        this.country_cn = country_cn;
    }

    public String getCountry_us() {
        return country_us;
    }

    public void setCountry_us(String country_us) {
        this.country_us = country_us;
    }

    public String getIso() {
        return iso;
    }

    public void setIso(String iso) {
        this.iso = iso;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getLetters() {
        return letters;
    }

    public void setLetters(String letters) {
        this.letters = letters;
    }
}
