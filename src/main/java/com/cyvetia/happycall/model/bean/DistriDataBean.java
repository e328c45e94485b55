/*
 * Pairs a totalPoolPoints int with a DistriPageBean page object. toString prints both, embedding
 * the page's own text, or null when no page is set.
 */
package com.cyvetia.happycall.model.bean;

public class DistriDataBean {
    private int totalPoolPoints;
    private DistriPageBean pageData;

    public int getTotalPoolPoints() {
        return totalPoolPoints;
    }

    public void setTotalPoolPoints(int totalPoolPoints) {
        this.totalPoolPoints = totalPoolPoints;
    }

    /**
     * Returns the held page object itself; it is null until setPageData is called.
     */
    public DistriPageBean getPageData() {
        return pageData;
    }

    public void setPageData(DistriPageBean pageData) {
        this.pageData = pageData;
    }

    @Override
    public String toString() {
        return "DistriDataBean{" +
                "totalPoolPoints=" + totalPoolPoints +
                ", pageData=" + pageData +
                '}';
    }
}
