/*
 * Plain mutable bean describing one event that feeds a diagnosis. It holds its name, type,
 * resource and device references, raw extension parameters, timing values, and whether it is the
 * root event. It does no validation or conversion.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.model;

public class DiagnoseEvent {
    /**
     * Boxed Long, so it is null until set, unlike the primitive numeric fields, which start at 0.
     */
    private Long eventCsn;

    private String name;

    /**
     * Stored independently of occurUtc and occurDst. Nothing here converts between these timing
     * fields or keeps them in step.
     */
    private long eventTime;

    private String resourceId;

    /**
     * Kept as an unparsed string. Any structure inside it is interpreted elsewhere, not by this
     * class.
     */
    private String extendParams;

    private String eventType;

    private long occurUtc;

    private int occurDst;

    private String meDn;

    /**
     * Under JavaBeans naming, isRootEvent() and setRootEvent(...) expose this field as the
     * property "rootEvent", not "isRootEvent".
     */
    private boolean isRootEvent;

    public Long getEventCsn() {
        return eventCsn;
    }

    public String getName() {
        return name;
    }

    public long getEventTime() {
        return eventTime;
    }

    public String getResourceId() {
        return resourceId;
    }

    public String getExtendParams() {
        return extendParams;
    }

    public String getEventType() {
        return eventType;
    }

    public long getOccurUtc() {
        return occurUtc;
    }

    public int getOccurDst() {
        return occurDst;
    }

    public String getMeDn() {
        return meDn;
    }

    public boolean isRootEvent() {
        return isRootEvent;
    }

    public void setEventCsn(Long eventCsn) {
        this.eventCsn = eventCsn;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEventTime(long eventTime) {
        this.eventTime = eventTime;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void setExtendParams(String extendParams) {
        this.extendParams = extendParams;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setOccurUtc(long occurUtc) {
        this.occurUtc = occurUtc;
    }

    public void setOccurDst(int occurDst) {
        this.occurDst = occurDst;
    }

    public void setMeDn(String meDn) {
        this.meDn = meDn;
    }

    public void setRootEvent(boolean rootEvent) {
        isRootEvent = rootEvent;
    }
}
