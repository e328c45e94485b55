/*
 * Maps a Gson object keyed by the strings "0", "4", "12", "16" and "20" onto five int fields
 * through @SerializedName, with get_$ and set_$ accessors for each key.
 */
package com.cyvetia.happycall.model.bean;

import com.google.gson.annotations.SerializedName;

public class CheckInBean {
    /**
     * Gson binds the JSON key to the field directly, so a missing key leaves that slot at 0 and
     * the accessor names play no part.
     */
    @SerializedName("0")
    private int slot0;
    @SerializedName("4")
    private int slot4;
    @SerializedName("12")
    private int slot12;
    @SerializedName("16")
    private int slot16;
    @SerializedName("20")
    private int slot20;

    public int get_$0() {
        return slot0;
    }

    public void set_$0(int slot0) {
        this.slot0 = slot0;
    }

    public int get_$12() {
        return slot12;
    }

    public void set_$12(int slot12) {
        this.slot12 = slot12;
    }

    public int get_$4() {
        return slot4;
    }

    public void set_$4(int slot4) {
        this.slot4 = slot4;
    }

    public int get_$16() {
        return slot16;
    }

    public void set_$16(int slot16) {
        this.slot16 = slot16;
    }

    public int get_$20() {
        return slot20;
    }

    public void set_$20(int slot20) {
        this.slot20 = slot20;
    }

}
