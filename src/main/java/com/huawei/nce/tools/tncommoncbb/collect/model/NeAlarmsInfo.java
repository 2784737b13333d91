/*
 * Models one current alarm and renders it as a single CSV row. Values arrive as strings through
 * the setters: nine time setters route their input through NmsCollectUtil.timeFormate, setSeverity
 * replaces the raw value with a severity name from AlarmSeverityEnum, and setExtParams doubles
 * embedded quotes, so the stored fields already hold the output form. toString then quotes every
 * field, joins them with commas in declaration order and ends the row with CRLF. Getters return
 * these stored forms, not the raw input.
 */
package com.huawei.nce.tools.tncommoncbb.collect.model;

import com.huawei.nce.tools.tncommoncbb.collect.enumeration.AlarmSeverityEnum;
import com.huawei.nce.tools.tncommoncbb.collect.util.NmsCollectUtil;

import org.apache.commons.lang3.StringUtils;

/**
 * 当前告警信息模型
 */
@SuppressWarnings("unused")
public class NeAlarmsInfo {
    /**
     * Every field is a String and starts as null; a field whose setter is never called appears as
     * the text null inside its quotes in the toString row.
     */
    private String csn;
    private String category;
    private String count;
    private String mergeGroupId;
    private String merged;
    private String cleared;
    private String clearUser;
    private String clearUtc;
    private String clearTime;
    private String clearDst;
    private String clearCategory;
    private String acked;
    private String ackUser;
    private String ackUtc;
    private String firstOccurUtc;
    private String firstOccurTime;
    private String firstOccurDst;
    private String occurUtc;
    private String occurTime;
    private String occurDst;
    private String arriveUtc;
    private String latestOccurUtc;
    private String latestOccurTime;
    private String latestOccurDst;
    private String nativeMeDn;
    private String nativeMoDn;
    private String meName;
    private String productName;
    private String address;
    private String moi;
    private String subCsn;
    private String eventType;
    private String alarmId;
    private String alarmName;
    private String severity;
    private String probableCause;
    private String serviceAffectedType;
    private String affectedService;
    private String additionalInformation;
    private String specialAlarmStatus;
    private String clearType;
    private String ackDst;
    private String extParams;

    /**
     * The Utc and Time variants of clear, first-occur, occur, arrive and latest-occur are
     * normalised by NmsCollectUtil.timeFormate at set time; ackUtc and every Dst field are stored
     * as given, so their format in the row is whatever the caller passed.
     */
    public void setClearUtc(String clearUtc) {
        this.clearUtc = NmsCollectUtil.timeFormate(clearUtc);
    }

    public void setClearTime(String clearTime) {
        this.clearTime = NmsCollectUtil.timeFormate(clearTime);
    }

    public void setFirstOccurUtc(String firstOccurUtc) {
        this.firstOccurUtc = NmsCollectUtil.timeFormate(firstOccurUtc);
    }

    public void setFirstOccurTime(String firstOccurTime) {
        this.firstOccurTime = NmsCollectUtil.timeFormate(firstOccurTime);
    }

    public void setOccurUtc(String occurUtc) {
        this.occurUtc = NmsCollectUtil.timeFormate(occurUtc);
    }

    public void setOccurTime(String occurTime) {
        this.occurTime = NmsCollectUtil.timeFormate(occurTime);
    }

    public void setArriveUtc(String arriveUtc) {
        this.arriveUtc = NmsCollectUtil.timeFormate(arriveUtc);
    }

    public void setLatestOccurUtc(String latestOccurUtc) {
        this.latestOccurUtc = NmsCollectUtil.timeFormate(latestOccurUtc);
    }

    public void setLatestOccurTime(String latestOccurTime) {
        this.latestOccurTime = NmsCollectUtil.timeFormate(latestOccurTime);
    }

    /**
     * Doubles each double quote so the value can sit inside the quoted column built by toString:
     * for example, a"b is stored as a""b and appears in the row as "a""b". StringUtils.replace
     * returns null for null input, so an unset or null value still prints as null.
     */
    public void setExtParams(String extParams) {
        this.extParams = StringUtils.replace(extParams, "\"", "\"\"");
    }

    /**
     * Looks up the AlarmSeverityEnum constant for the raw severity value via getEmuByNum and keeps
     * only its severity name, so getSeverity and toString yield the name rather than the value
     * passed in.
     */
    public void setSeverity(String severity) {
        AlarmSeverityEnum alarmSeverityEnum = AlarmSeverityEnum.getEmuByNum(severity);
        this.severity = alarmSeverityEnum.getSeverityName();
    }

    /**
     * Builds the row by plain string concatenation: each field is wrapped in double quotes, every
     * field after csn is preceded by a comma, and CRLF follows extParams. Quote doubling for
     * extParams happens in its setter, not here. If only csn were set to 1, the row would read
     * "1","null",...,"null" then CRLF; moving, adding or removing a term shifts every later
     * column.
     */
    @Override
    public String toString() { // 按照表头顺序
        return "\"" + csn + "\"" + ",\"" + category + "\"" + ",\"" + count + "\"" + ",\"" + mergeGroupId + "\""
            + ",\"" + merged + "\"" + ",\"" + cleared + "\"" + ",\"" + clearUser + "\"" + ",\"" + clearUtc + "\""
            + ",\"" + clearTime + "\"" + ",\"" + clearDst + "\"" + ",\"" + clearCategory + "\"" + ",\"" + acked + "\""
            + ",\"" + ackUser + "\"" + ",\"" + ackUtc + "\"" + ",\"" + firstOccurUtc + "\"" + ",\"" + firstOccurTime
            + "\"" + ",\"" + firstOccurDst + "\"" + ",\"" + occurUtc + "\"" + ",\"" + occurTime + "\"" + ",\""
            + occurDst + "\"" + ",\"" + arriveUtc + "\"" + ",\"" + latestOccurUtc + "\"" + ",\"" + latestOccurTime
            + "\"" + ",\"" + latestOccurDst + "\"" + ",\"" + nativeMeDn + "\"" + ",\"" + nativeMoDn + "\"" + ",\""
            + meName + "\"" + ",\"" + productName + "\"" + ",\"" + address + "\"" + ",\"" + moi + "\"" + ",\""
            + subCsn + "\"" + ",\"" + eventType + "\"" + ",\"" + alarmId + "\"" + ",\"" + alarmName + "\"" + ",\""
            + severity + "\"" + ",\"" + probableCause + "\"" + ",\"" + serviceAffectedType + "\"" + ",\""
            + affectedService + "\"" + ",\"" + additionalInformation + "\"" + ",\"" + specialAlarmStatus + "\"" + ",\""
            + clearType + "\"" + ",\"" + ackDst + "\"" + ",\"" + extParams + "\"" + "\r\n";
    }

    /**
     * The plain setters from here on store the value unchanged, with no trimming, null check or
     * format step.
     */
    public void setCsn(String csn) {
        this.csn = csn;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setMergeGroupId(String mergeGroupId) {
        this.mergeGroupId = mergeGroupId;
    }

    public void setMerged(String merged) {
        this.merged = merged;
    }

    public void setCleared(String cleared) {
        this.cleared = cleared;
    }

    public void setClearUser(String clearUser) {
        this.clearUser = clearUser;
    }

    public void setClearDst(String clearDst) {
        this.clearDst = clearDst;
    }

    public void setClearCategory(String clearCategory) {
        this.clearCategory = clearCategory;
    }

    public void setAcked(String acked) {
        this.acked = acked;
    }

    public void setAckUser(String ackUser) {
        this.ackUser = ackUser;
    }

    /**
     * Unlike the other Utc setters, this stores the value without passing it through timeFormate.
     */
    public void setAckUtc(String ackUtc) {
        this.ackUtc = ackUtc;
    }

    public void setFirstOccurDst(String firstOccurDst) {
        this.firstOccurDst = firstOccurDst;
    }

    public void setOccurDst(String occurDst) {
        this.occurDst = occurDst;
    }

    public void setLatestOccurDst(String latestOccurDst) {
        this.latestOccurDst = latestOccurDst;
    }

    public void setNativeMeDn(String nativeMeDn) {
        this.nativeMeDn = nativeMeDn;
    }

    public void setNativeMoDn(String nativeMoDn) {
        this.nativeMoDn = nativeMoDn;
    }

    public void setMeName(String meName) {
        this.meName = meName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setMoi(String moi) {
        this.moi = moi;
    }

    public void setSubCsn(String subCsn) {
        this.subCsn = subCsn;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setAlarmId(String alarmId) {
        this.alarmId = alarmId;
    }

    public void setAlarmName(String alarmName) {
        this.alarmName = alarmName;
    }

    public void setProbableCause(String probableCause) {
        this.probableCause = probableCause;
    }

    public void setServiceAffectedType(String serviceAffectedType) {
        this.serviceAffectedType = serviceAffectedType;
    }

    public void setAffectedService(String affectedService) {
        this.affectedService = affectedService;
    }

    public void setAdditionalInformation(String additionalInformation) {
        this.additionalInformation = additionalInformation;
    }

    public void setSpecialAlarmStatus(String specialAlarmStatus) {
        this.specialAlarmStatus = specialAlarmStatus;
    }

    public void setClearType(String clearType) {
        this.clearType = clearType;
    }

    public void setAckDst(String ackDst) {
        this.ackDst = ackDst;
    }

    /**
     * Getters return the stored value; for the nine time fields, severity and extParams that is
     * the converted form set above, not the original input.
     */
    public String getCsn() {
        return csn;
    }

    public String getCategory() {
        return category;
    }

    public String getCount() {
        return count;
    }

    public String getMergeGroupId() {
        return mergeGroupId;
    }

    public String getMerged() {
        return merged;
    }

    public String getCleared() {
        return cleared;
    }

    public String getClearUser() {
        return clearUser;
    }

    /**
     * Returns the timeFormate output, not the string handed to setClearUtc.
     */
    public String getClearUtc() {
        return clearUtc;
    }

    public String getClearTime() {
        return clearTime;
    }

    public String getClearDst() {
        return clearDst;
    }

    public String getClearCategory() {
        return clearCategory;
    }

    public String getAcked() {
        return acked;
    }

    public String getAckUser() {
        return ackUser;
    }

    public String getAckUtc() {
        return ackUtc;
    }

    public String getFirstOccurUtc() {
        return firstOccurUtc;
    }

    public String getFirstOccurTime() {
        return firstOccurTime;
    }

    public String getFirstOccurDst() {
        return firstOccurDst;
    }

    public String getOccurUtc() {
        return occurUtc;
    }

    public String getOccurTime() {
        return occurTime;
    }

    public String getOccurDst() {
        return occurDst;
    }

    public String getArriveUtc() {
        return arriveUtc;
    }

    public String getLatestOccurUtc() {
        return latestOccurUtc;
    }

    public String getLatestOccurTime() {
        return latestOccurTime;
    }

    public String getLatestOccurDst() {
        return latestOccurDst;
    }

    public String getNativeMeDn() {
        return nativeMeDn;
    }

    public String getNativeMoDn() {
        return nativeMoDn;
    }

    public String getMeName() {
        return meName;
    }

    public String getProductName() {
        return productName;
    }

    public String getAddress() {
        return address;
    }

    public String getMoi() {
        return moi;
    }

    public String getSubCsn() {
        return subCsn;
    }

    public String getEventType() {
        return eventType;
    }

    public String getAlarmId() {
        return alarmId;
    }

    public String getAlarmName() {
        return alarmName;
    }

    /**
     * Returns the severity name from AlarmSeverityEnum, or null if setSeverity was never called.
     */
    public String getSeverity() {
        return severity;
    }

    public String getProbableCause() {
        return probableCause;
    }

    public String getServiceAffectedType() {
        return serviceAffectedType;
    }

    public String getAffectedService() {
        return affectedService;
    }

    public String getAdditionalInformation() {
        return additionalInformation;
    }

    public String getSpecialAlarmStatus() {
        return specialAlarmStatus;
    }

    public String getClearType() {
        return clearType;
    }

    public String getAckDst() {
        return ackDst;
    }

    /**
     * Returns extParams with quotes already doubled; a caller wanting the raw text must undo that,
     * turning a""b back into a"b.
     */
    public String getExtParams() {
        return extParams;
    }
}
