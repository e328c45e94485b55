/*
 * Wraps one batch of marquee entries together with a time string returned alongside them; toString
 * prints the list through each MarqueeBean's own toString.
 */
package com.cyvetia.happycall.model.bean;

import java.util.List;

public class MarqueeDataBean {
    private String returnTime;
    private List<MarqueeBean> list;

    public String getReturnTime() {
        return returnTime;
    }

    public void setReturnTime(String returnTime) {
        this.returnTime = returnTime;
    }

    public List<MarqueeBean> getList() {
        return list;
    }

    /**
     * Stores the given list reference as is, so a null list stays null and later edits to the list
     * are visible here.
     */
    public void setList(List<MarqueeBean> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "MarqueeDataBean{" +
                "returnTime='" + returnTime + '\'' +
                ", list=" + list +
                '}';
    }
}
