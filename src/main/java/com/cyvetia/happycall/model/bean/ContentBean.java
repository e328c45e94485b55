/*
 * Survey answer whose text and quality code are fixed at construction. Only the checked flag
 * changes afterwards, and it starts false.
 */
package com.cyvetia.happycall.model.bean;

/**
 * One answer of the call-quality survey and whether it is chosen.
 */
public class ContentBean {
    private String content;
    private String qualityCode;
    private boolean checked;

    public ContentBean(String content, String qualityCode) {
        this.content = content;
        this.qualityCode = qualityCode;
    }

    public String getContent() {
        return content;
    }

    public String getQualityCode() {
        return qualityCode;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
