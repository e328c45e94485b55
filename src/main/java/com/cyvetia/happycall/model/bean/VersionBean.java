/*
 * Holds one flag telling whether a newer version exists; it reads false until setHasNewVersion is
 * called.
 */
package com.cyvetia.happycall.model.bean;

public class VersionBean {
    private boolean hasNewVersion;

    public boolean isHasNewVersion() {
        return hasNewVersion;
    }

    public void setHasNewVersion(boolean hasNewVersion) {
        this.hasNewVersion = hasNewVersion;
    }

    @Override
    public String toString() {
        return "VersionBean{" +
                "hasNewVersion=" + hasNewVersion +
                '}';
    }
}
