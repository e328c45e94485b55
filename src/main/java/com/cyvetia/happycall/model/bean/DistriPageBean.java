/*
 * Read-only page of DistriBean rows, filled by Gson; lastPage marks whether this page is the final
 * one.
 */
package com.cyvetia.happycall.model.bean;

import java.util.List;

/**
 * One page of distribution rows.
 */
public class DistriPageBean {
    private boolean lastPage;
    private List<DistriBean> list;

    public boolean isLastPage() {
        return lastPage;
    }

    public List<DistriBean> getList() {
        return list;
    }
}
