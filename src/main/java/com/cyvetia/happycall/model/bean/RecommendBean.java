/*
 * Holds two lists of CountryBean read from JSON under the numeric keys 10000 and 3000; a key
 * absent from the JSON leaves its list null.
 */
package com.cyvetia.happycall.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecommendBean {

    /**
     * Java field names cannot start with a digit, so Gson's SerializedName maps the JSON keys
     * "10000" and "3000" onto these underscore-prefixed fields.
     */
    @SerializedName("10000")
    private List<CountryBean> _$10000;
    @SerializedName("3000")
    private List<CountryBean> _$3000;

    public List<CountryBean> get_$10000() {
        return _$10000;
    }

    public void set_$10000(List<CountryBean> _$10000) {
        this._$10000 = _$10000;
    }

    public List<CountryBean> get_$3000() {
        return _$3000;
    }

    public void set_$3000(List<CountryBean> _$3000) {
        this._$3000 = _$3000;
    }


    @Override
    public String toString() {
        return "DataBean{" +
                "_$10000=" + _$10000 +
                ", _$3000=" + _$3000 +
                '}';
    }
}
