/*
 * Holds one network element interface's QoS counters, kept as string values in four maps: passed
 * packets, passed bytes, discarded packets and discarded bytes. Callers fill those maps, either
 * through the getters, which return the live maps, or by replacing them with the setters. Then
 * they call setSummaryData, which sums each non-empty map with dealIfQueueMap and stores the sum
 * as a string in the matching total field. The hasIfQueueData flag records that at least one map
 * had entries when the summary ran. The interface name and status are exposed through
 * IIfFilterModel, and equals, hashCode and toString cover every field.
 */
package com.huawei.unic.ip.model;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class QosPacketLoss implements IIfFilterModel {
    /**
     * Used only to warn when a counter string cannot be parsed while summing.
     */
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(QosPacketLoss.class);

    private String neID;

    private String ifName;

    /**
     * The four counter maps start empty rather than null, so setSummaryData can call isEmpty on
     * them before any setter has run.
     */
    private Map<String, String> ifQueuePassedPacketsMap = new HashMap<>();

    private Map<String, String> ifQueuePassededBytesMap = new HashMap<>();

    private Map<String, String> ifQueueDiscardedPacketsMap = new HashMap<>();

    private Map<String, String> ifQueueDiscardedBytesMap = new HashMap<>();

    /**
     * Each of the four totals stays null until setSummaryData finds its map non-empty; it then
     * holds the decimal sum as text, such as "15".
     */
    private String ifQueueTotalPackets;

    private String ifQueueTotalBytes;

    private String ifQueueTotalDiscardedPackets;

    private String ifQueueTotalDiscardedBytes;

    private String ifStatus;

    private String currentPeriodTime;

    /**
     * Becomes true once setSummaryData sees any non-empty map. setSummaryData never sets it back
     * to false, so only setHasIfQueueData can clear it.
     */
    private boolean hasIfQueueData;

    public QosPacketLoss() {
        //nothing to do
    }

    /**
     * Call this after the maps are filled: the totals are snapshots taken at call time and do not
     * follow later map changes. The four checks are independent. For example, with two
     * passed-packet entries and three empty maps, only ifQueueTotalPackets is written and the
     * other totals keep their previous values. A null map, which the setters allow, makes isEmpty
     * throw a NullPointerException here.
     */
    public void setSummaryData() {
        if (!(this.ifQueuePassedPacketsMap.isEmpty())) {
            // The long sum becomes a decimal string, so values "10" and "5" give "15". A map whose
            // values are all non-numeric still counts as data: it yields "0" and sets the flag.
            this.setIfQueueTotalPackets(String.valueOf(dealIfQueueMap(this.ifQueuePassedPacketsMap)));
            hasIfQueueData = true;
        }

        if (!(this.ifQueuePassededBytesMap.isEmpty())) {
            this.setIfQueueTotalBytes(String.valueOf(dealIfQueueMap(this.ifQueuePassededBytesMap)));
            hasIfQueueData = true;
        }

        if (!(this.ifQueueDiscardedPacketsMap.isEmpty())) {
            this.setIfQueueTotalDiscardedPackets(String.valueOf(dealIfQueueMap(this.ifQueueDiscardedPacketsMap)));
            hasIfQueueData = true;
        }

        if (!(this.ifQueueDiscardedBytesMap.isEmpty())) {
            this.setIfQueueTotalDiscardedBytes(String.valueOf(dealIfQueueMap(this.ifQueueDiscardedBytesMap)));
            hasIfQueueData = true;
        }
    }

    /**
     * Adds up only the values that StringUtils.isNumeric accepts and skips the rest, so null,
     * signed or decimal strings such as "-1" or "2.5" contribute nothing. For example, {a=10,
     * b=abc, c=5} gives 15, and {a=-1} gives 0.
     */
    private long dealIfQueueMap(Map<String, String> ifQueueMap) {
        long totalNum = 0L;
        // The try wraps the whole loop, so a failing parse stops the summing at that entry and
        // returns the sum of the entries already visited. The visiting order is the map's own
        // iteration order, so which entries were counted depends on the map type.
        try {
            for (Map.Entry<String, String> entry : ifQueueMap.entrySet()) {
                String value = entry.getValue();

                if (StringUtils.isNumeric(value)) {
                    totalNum += Long.parseLong(value);
                }
            }
        } catch (NumberFormatException e) {
            // Non-digit strings are already filtered out, so the usual way to reach this line is a
            // digit string beyond the long range; that entry and any entries after it are left out
            // of the total.
            LOGGER.warn("QosPacketLoss: dealIfQueueMap is error.");
        }

        return totalNum;
    }

    public String getNeID() {
        return this.neID;
    }

    /**
     * Implements IIfFilterModel's name accessor.
     */
    @Override
    public String getIfName() {
        return this.ifName;
    }

    /**
     * Returns the held map itself, not a copy, so entries put into it are counted by the next
     * setSummaryData call.
     */
    public Map<String, String> getIfQueuePassedPacketsMap() {
        return this.ifQueuePassedPacketsMap;
    }

    public Map<String, String> getIfQueuePassededBytesMap() {
        return this.ifQueuePassededBytesMap;
    }

    public Map<String, String> getIfQueueDiscardedPacketsMap() {
        return this.ifQueueDiscardedPacketsMap;
    }

    public Map<String, String> getIfQueueDiscardedBytesMap() {
        return this.ifQueueDiscardedBytesMap;
    }

    public String getIfQueueTotalPackets() {
        return this.ifQueueTotalPackets;
    }

    public String getIfQueueTotalBytes() {
        return this.ifQueueTotalBytes;
    }

    public String getIfQueueTotalDiscardedPackets() {
        return this.ifQueueTotalDiscardedPackets;
    }

    public String getIfQueueTotalDiscardedBytes() {
        return this.ifQueueTotalDiscardedBytes;
    }

    /**
     * Implements IIfFilterModel's status accessor; the status is stored as free text here.
     */
    @Override
    public String getIfStatus() {
        return this.ifStatus;
    }

    public String getCurrentPeriodTime() {
        return this.currentPeriodTime;
    }

    public boolean isHasIfQueueData() {
        return this.hasIfQueueData;
    }

    public void setNeID(String neID) {
        this.neID = neID;
    }

    public void setIfName(String ifName) {
        this.ifName = ifName;
    }

    /**
     * Stores the caller's map by reference, so later changes by the caller show up here and in
     * equals and hashCode. Passing null makes the next setSummaryData call throw.
     */
    public void setIfQueuePassedPacketsMap(Map<String, String> ifQueuePassedPacketsMap) {
        this.ifQueuePassedPacketsMap = ifQueuePassedPacketsMap;
    }

    public void setIfQueuePassededBytesMap(Map<String, String> ifQueuePassededBytesMap) {
        this.ifQueuePassededBytesMap = ifQueuePassededBytesMap;
    }

    public void setIfQueueDiscardedPacketsMap(Map<String, String> ifQueueDiscardedPacketsMap) {
        this.ifQueueDiscardedPacketsMap = ifQueueDiscardedPacketsMap;
    }

    public void setIfQueueDiscardedBytesMap(Map<String, String> ifQueueDiscardedBytesMap) {
        this.ifQueueDiscardedBytesMap = ifQueueDiscardedBytesMap;
    }

    public void setIfQueueTotalPackets(String ifQueueTotalPackets) {
        this.ifQueueTotalPackets = ifQueueTotalPackets;
    }

    public void setIfQueueTotalBytes(String ifQueueTotalBytes) {
        this.ifQueueTotalBytes = ifQueueTotalBytes;
    }

    public void setIfQueueTotalDiscardedPackets(String ifQueueTotalDiscardedPackets) {
        this.ifQueueTotalDiscardedPackets = ifQueueTotalDiscardedPackets;
    }

    public void setIfQueueTotalDiscardedBytes(String ifQueueTotalDiscardedBytes) {
        this.ifQueueTotalDiscardedBytes = ifQueueTotalDiscardedBytes;
    }

    public void setIfStatus(String ifStatus) {
        this.ifStatus = ifStatus;
    }

    public void setCurrentPeriodTime(String currentPeriodTime) {
        this.currentPeriodTime = currentPeriodTime;
    }

    /**
     * Overrides the flag that setSummaryData maintains; a later setSummaryData call can set it to
     * true again but never to false.
     */
    public void setHasIfQueueData(boolean hasIfQueueData) {
        this.hasIfQueueData = hasIfQueueData;
    }

    /**
     * Two instances are equal only when all thirteen fields match. The maps are compared by their
     * entries, and null equals only null.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof QosPacketLoss)) {
            return false;
        }
        QosPacketLoss other = (QosPacketLoss) o;
        // The check is made on the other object, not this one, so a subclass that overrides
        // canEqual can decline a comparison even when it is made from the base-class side, which
        // keeps equality symmetric.
        if (!other.canEqual(this)) {
            return false;
        }
        Object this$neID = getNeID();
        Object other$neID = other.getNeID();
        // Each field test treats two nulls as equal and treats a null against a non-null as
        // unequal; the same pattern repeats for every following field.
        if (this$neID == null ? other$neID != null : !this$neID.equals(other$neID)) {
            return false;
        }
        Object this$ifName = getIfName();
        Object other$ifName = other.getIfName();
        if (this$ifName == null ? other$ifName != null : !this$ifName.equals(other$ifName)) {
            return false;
        }
        Object this$ifQueuePassedPacketsMap = getIfQueuePassedPacketsMap();
        Object other$ifQueuePassedPacketsMap = other.getIfQueuePassedPacketsMap();
        if (this$ifQueuePassedPacketsMap == null ? other$ifQueuePassedPacketsMap != null : !this$ifQueuePassedPacketsMap.equals(other$ifQueuePassedPacketsMap)) {
            return false;
        }
        Object this$ifQueuePassededBytesMap = getIfQueuePassededBytesMap();
        Object other$ifQueuePassededBytesMap = other.getIfQueuePassededBytesMap();
        if (this$ifQueuePassededBytesMap == null ? other$ifQueuePassededBytesMap != null : !this$ifQueuePassededBytesMap.equals(other$ifQueuePassededBytesMap)) {
            return false;
        }
        Object this$ifQueueDiscardedPacketsMap = getIfQueueDiscardedPacketsMap();
        Object other$ifQueueDiscardedPacketsMap = other.getIfQueueDiscardedPacketsMap();
        if (this$ifQueueDiscardedPacketsMap == null ? other$ifQueueDiscardedPacketsMap != null : !this$ifQueueDiscardedPacketsMap.equals(other$ifQueueDiscardedPacketsMap)) {
            return false;
        }
        Object this$ifQueueDiscardedBytesMap = getIfQueueDiscardedBytesMap();
        Object other$ifQueueDiscardedBytesMap = other.getIfQueueDiscardedBytesMap();
        if (this$ifQueueDiscardedBytesMap == null ? other$ifQueueDiscardedBytesMap != null : !this$ifQueueDiscardedBytesMap.equals(other$ifQueueDiscardedBytesMap)) {
            return false;
        }
        Object this$ifQueueTotalPackets = getIfQueueTotalPackets();
        Object other$ifQueueTotalPackets = other.getIfQueueTotalPackets();
        if (this$ifQueueTotalPackets == null ? other$ifQueueTotalPackets != null : !this$ifQueueTotalPackets.equals(other$ifQueueTotalPackets)) {
            return false;
        }
        Object this$ifQueueTotalBytes = getIfQueueTotalBytes();
        Object other$ifQueueTotalBytes = other.getIfQueueTotalBytes();
        if (this$ifQueueTotalBytes == null ? other$ifQueueTotalBytes != null : !this$ifQueueTotalBytes.equals(other$ifQueueTotalBytes)) {
            return false;
        }
        Object this$ifQueueTotalDiscardedPackets = getIfQueueTotalDiscardedPackets();
        Object other$ifQueueTotalDiscardedPackets = other.getIfQueueTotalDiscardedPackets();
        if (this$ifQueueTotalDiscardedPackets == null ? other$ifQueueTotalDiscardedPackets != null : !this$ifQueueTotalDiscardedPackets.equals(other$ifQueueTotalDiscardedPackets)) {
            return false;
        }
        Object this$ifQueueTotalDiscardedBytes = getIfQueueTotalDiscardedBytes();
        Object other$ifQueueTotalDiscardedBytes = other.getIfQueueTotalDiscardedBytes();
        if (this$ifQueueTotalDiscardedBytes == null ? other$ifQueueTotalDiscardedBytes != null : !this$ifQueueTotalDiscardedBytes.equals(other$ifQueueTotalDiscardedBytes)) {
            return false;
        }
        Object this$ifStatus = getIfStatus();
        Object other$ifStatus = other.getIfStatus();
        if (this$ifStatus == null ? other$ifStatus != null : !this$ifStatus.equals(other$ifStatus)) {
            return false;
        }
        Object this$currentPeriodTime = getCurrentPeriodTime();
        Object other$currentPeriodTime = other.getCurrentPeriodTime();
        if (this$currentPeriodTime == null ? other$currentPeriodTime != null : !this$currentPeriodTime.equals(other$currentPeriodTime)) {
            return false;
        }
        if (isHasIfQueueData() != other.isHasIfQueueData()) {
            return false;
        }
        return true;
    }

    /**
     * Accepts any QosPacketLoss, including subclasses. A subclass that adds fields to equals can
     * override this to accept only its own type.
     */
    protected boolean canEqual(Object other) {
        return other instanceof QosPacketLoss;
    }

    /**
     * Mixes the same thirteen fields as equals, so equal objects hash the same. Because the maps
     * are mutable and hashed by content, changing a map or a total after the object is placed in a
     * hash-based collection changes its hash, and the collection may no longer find it.
     */
    @Override
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object $neID = getNeID();
        // Each step multiplies the running result by 59 and adds the field's hash, with 43
        // standing in for null. Starting from 1 with a null neID, the first step gives 59 + 43 =
        // 102.
        result = result * 59 + ($neID == null ? 43 : $neID.hashCode());
        Object $ifName = getIfName();
        result = result * 59 + ($ifName == null ? 43 : $ifName.hashCode());
        Object $ifQueuePassedPacketsMap = getIfQueuePassedPacketsMap();
        result = result * 59 + ($ifQueuePassedPacketsMap == null ? 43 : $ifQueuePassedPacketsMap.hashCode());
        Object $ifQueuePassededBytesMap = getIfQueuePassededBytesMap();
        result = result * 59 + ($ifQueuePassededBytesMap == null ? 43 : $ifQueuePassededBytesMap.hashCode());
        Object $ifQueueDiscardedPacketsMap = getIfQueueDiscardedPacketsMap();
        result = result * 59 + ($ifQueueDiscardedPacketsMap == null ? 43 : $ifQueueDiscardedPacketsMap.hashCode());
        Object $ifQueueDiscardedBytesMap = getIfQueueDiscardedBytesMap();
        result = result * 59 + ($ifQueueDiscardedBytesMap == null ? 43 : $ifQueueDiscardedBytesMap.hashCode());
        Object $ifQueueTotalPackets = getIfQueueTotalPackets();
        result = result * 59 + ($ifQueueTotalPackets == null ? 43 : $ifQueueTotalPackets.hashCode());
        Object $ifQueueTotalBytes = getIfQueueTotalBytes();
        result = result * 59 + ($ifQueueTotalBytes == null ? 43 : $ifQueueTotalBytes.hashCode());
        Object $ifQueueTotalDiscardedPackets = getIfQueueTotalDiscardedPackets();
        result = result * 59 + ($ifQueueTotalDiscardedPackets == null ? 43 : $ifQueueTotalDiscardedPackets.hashCode());
        Object $ifQueueTotalDiscardedBytes = getIfQueueTotalDiscardedBytes();
        result = result * 59 + ($ifQueueTotalDiscardedBytes == null ? 43 : $ifQueueTotalDiscardedBytes.hashCode());
        Object $ifStatus = getIfStatus();
        result = result * 59 + ($ifStatus == null ? 43 : $ifStatus.hashCode());
        Object $currentPeriodTime = getCurrentPeriodTime();
        result = result * 59 + ($currentPeriodTime == null ? 43 : $currentPeriodTime.hashCode());
        // The flag adds 79 when true and 97 when false, so two objects that differ only in the
        // flag still hash differently.
        result = result * 59 + (isHasIfQueueData() ? 79 : 97);
        return result;
    }

    /**
     * Prints every field, including the full map contents, so the output grows with the number of
     * map entries.
     */
    @Override
    public String toString() {
        return "QosPacketLoss(neID=" + getNeID() + ", ifName=" + getIfName() + ", ifQueuePassedPacketsMap=" + getIfQueuePassedPacketsMap() + ", ifQueuePassededBytesMap=" + getIfQueuePassededBytesMap() + ", ifQueueDiscardedPacketsMap=" + getIfQueueDiscardedPacketsMap() + ", ifQueueDiscardedBytesMap=" + getIfQueueDiscardedBytesMap() + ", ifQueueTotalPackets=" + getIfQueueTotalPackets() + ", ifQueueTotalBytes=" + getIfQueueTotalBytes() + ", ifQueueTotalDiscardedPackets=" + getIfQueueTotalDiscardedPackets() + ", ifQueueTotalDiscardedBytes=" + getIfQueueTotalDiscardedBytes() + ", ifStatus=" + getIfStatus() + ", currentPeriodTime=" + getCurrentPeriodTime() + ", hasIfQueueData=" + isHasIfQueueData() + ")";
    }
}
