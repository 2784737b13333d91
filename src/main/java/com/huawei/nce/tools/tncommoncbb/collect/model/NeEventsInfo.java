/*
 * Models one historical alarm event and renders it as one CSV row. It follows the same scheme as
 * the current-alarm model: six occurrence-time setters normalise their input through
 * NmsCollectUtil.timeFormate, setSeverity swaps the raw value for an AlarmSeverityEnum name, and
 * toString wraps each field in double quotes, joins them with commas and ends with CRLF. Unlike
 * that model, the column order here differs from the declaration order.
 */
package com.huawei.nce.tools.tncommoncbb.collect.model;

import com.huawei.nce.tools.tncommoncbb.collect.enumeration.AlarmSeverityEnum;
import com.huawei.nce.tools.tncommoncbb.collect.util.NmsCollectUtil;

/**
 * 历史告警事件信息模型
 */
@SuppressWarnings("unused")
public class NeEventsInfo {
    /**
     * All 23 fields are Strings that start as null; unset ones print as null inside their quotes.
     */
    private String csn;
    private String category;
    private String nativeMeDn;
    private String firstOccurUtc;
    private String latestOccurDst;
    private String severity;
    private String nativeMoName;
    private String latestOccurUtc;
    private String alarmName;
    private String additionalInformation;
    private String firstOccurTime;
    private String nativeMoDn;
    private String occurDst;
    private String latestOccurTime;
    private String address;
    private String occurUtc;
    private String subCsn;
    private String eventType;
    private String productName;
    private String firstOccurDst;
    private String occurTime;
    private String moi;
    private String meName;

    /**
     * The Utc and Time fields for first, latest and plain occurrence are stored as timeFormate
     * output; the three Dst fields are stored as given.
     */
    public void setFirstOccurUtc(String firstOccurUtc) {
        this.firstOccurUtc = NmsCollectUtil.timeFormate(firstOccurUtc);
    }

    public void setLatestOccurUtc(String latestOccurUtc) {
        this.latestOccurUtc = NmsCollectUtil.timeFormate(latestOccurUtc);
    }

    public void setFirstOccurTime(String firstOccurTime) {
        this.firstOccurTime = NmsCollectUtil.timeFormate(firstOccurTime);
    }

    public void setLatestOccurTime(String latestOccurTime) {
        this.latestOccurTime = NmsCollectUtil.timeFormate(latestOccurTime);
    }

    public void setOccurUtc(String occurUtc) {
        this.occurUtc = NmsCollectUtil.timeFormate(occurUtc);
    }

    public void setOccurTime(String occurTime) {
        this.occurTime = NmsCollectUtil.timeFormate(occurTime);
    }

    /**
     * Stores the severity name of the AlarmSeverityEnum constant that getEmuByNum returns for the
     * raw value, so the row and getSeverity show the name, not the value passed in.
     */
    public void setSeverity(String severity) {
        AlarmSeverityEnum alarmSeverityEnum = AlarmSeverityEnum.getEmuByNum(severity);
        this.severity = alarmSeverityEnum.getSeverityName();
    }

    /**
     * Columns run from moi back through the fields in reverse declaration order to csn, with
     * meName appended last: moi, occurTime, firstOccurDst, productName, and so on to category,
     * csn, meName. Every field but moi is preceded by a comma and the row ends with CRLF; swapping
     * two terms here swaps those columns in every row written.
     */
    @Override
    public String toString() {
        return "\"" + moi + "\"" + ",\"" + occurTime + "\"" + ",\"" + firstOccurDst + "\"" + ",\"" + productName + "\""
            + ",\"" + eventType + "\"" + ",\"" + subCsn + "\"" + ",\"" + occurUtc + "\"" + ",\"" + address + "\"" + ",\""
            + latestOccurTime + "\"" + ",\"" + occurDst + "\"" + ",\"" + nativeMoDn + "\"" + ",\"" + firstOccurTime
            + "\"" + ",\"" + additionalInformation + "\"" + ",\"" + alarmName + "\"" + ",\"" + latestOccurUtc + "\""
            + ",\"" + nativeMoName + "\"" + ",\"" + severity + "\"" + ",\"" + latestOccurDst + "\"" + ",\""
            + firstOccurUtc + "\"" + ",\"" + nativeMeDn + "\"" + ",\"" + category + "\"" + ",\"" + csn + "\"" + ",\""
            + meName + "\"" + "\r\n";
    }

    /**
     * The remaining setters store values unchanged, with no null check, trimming or conversion.
     */
    public void setCsn(String csn) {
        this.csn = csn;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setNativeMeDn(String nativeMeDn) {
        this.nativeMeDn = nativeMeDn;
    }

    public void setLatestOccurDst(String latestOccurDst) {
        this.latestOccurDst = latestOccurDst;
    }

    public void setNativeMoName(String nativeMoName) {
        this.nativeMoName = nativeMoName;
    }

    public void setAlarmName(String alarmName) {
        this.alarmName = alarmName;
    }

    public void setAdditionalInformation(String additionalInformation) {
        this.additionalInformation = additionalInformation;
    }

    public void setNativeMoDn(String nativeMoDn) {
        this.nativeMoDn = nativeMoDn;
    }

    public void setOccurDst(String occurDst) {
        this.occurDst = occurDst;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setSubCsn(String subCsn) {
        this.subCsn = subCsn;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setFirstOccurDst(String firstOccurDst) {
        this.firstOccurDst = firstOccurDst;
    }

    public void setMoi(String moi) {
        this.moi = moi;
    }

    public void setMeName(String meName) {
        this.meName = meName;
    }

    /**
     * Getters hand back stored values; for the six time fields and severity these are the
     * converted forms, not what was passed in.
     */
    public String getCsn() {
        return csn;
    }

    public String getCategory() {
        return category;
    }

    public String getNativeMeDn() {
        return nativeMeDn;
    }

    /**
     * Returns the timeFormate output for the value given to setFirstOccurUtc.
     */
    public String getFirstOccurUtc() {
        return firstOccurUtc;
    }

    public String getLatestOccurDst() {
        return latestOccurDst;
    }

    /**
     * Returns the severity name, or null if setSeverity has not run.
     */
    public String getSeverity() {
        return severity;
    }

    public String getNativeMoName() {
        return nativeMoName;
    }

    public String getLatestOccurUtc() {
        return latestOccurUtc;
    }

    public String getAlarmName() {
        return alarmName;
    }

    public String getAdditionalInformation() {
        return additionalInformation;
    }

    public String getFirstOccurTime() {
        return firstOccurTime;
    }

    public String getNativeMoDn() {
        return nativeMoDn;
    }

    public String getOccurDst() {
        return occurDst;
    }

    public String getLatestOccurTime() {
        return latestOccurTime;
    }

    public String getAddress() {
        return address;
    }

    public String getOccurUtc() {
        return occurUtc;
    }

    public String getSubCsn() {
        return subCsn;
    }

    public String getEventType() {
        return eventType;
    }

    public String getProductName() {
        return productName;
    }

    public String getFirstOccurDst() {
        return firstOccurDst;
    }

    public String getOccurTime() {
        return occurTime;
    }

    public String getMoi() {
        return moi;
    }

    public String getMeName() {
        return meName;
    }
}
