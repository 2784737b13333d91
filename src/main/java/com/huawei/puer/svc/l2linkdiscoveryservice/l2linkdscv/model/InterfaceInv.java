/*
 * Holds the inventory attributes of one network element interface, as a DbResource whose resource
 * name is "Interface". The attributes include index, type, names, speeds, physical address, IP and
 * mask, rx and tx thresholds, VLAN and trunk indexes, resource id and role. Every attribute is a
 * String, speeds and thresholds included, so any numeric use needs parsing by the caller. No JSON
 * annotations are given, so any mapping relies on the plain bean property names. InterfaceMapper
 * inserts lists of these records.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model;

import com.huawei.puer.svc.l2linkdiscoveryservice.discovery.pojo.DbResource;

public class InterfaceInv extends DbResource {
    /**
     * No constructor or initializer sets any field, so each one stays null until its setter runs.
     */
    private String meId;
    private String ifIndex;
    private String tpType;
    private String showName;
    /**
     * Both ifSpeed and ifHighSpeed are kept as text, and neither is parsed or compared with the
     * other here.
     */
    private String ifSpeed;
    /**
     * Stored as given, with no MAC format enforced.
     */
    private String ifPhysAddress;
    private String source;
    private String operStatus;
    private String nativeShowname;
    private String uifIndex;
    private String ifName;
    private String ifHighSpeed;
    /**
     * ipAddress and subnetMask are independent strings. Nothing here requires both to be set or
     * checks that they agree.
     */
    private String ipAddress;
    private String subnetMask;
    private String entPhysicalNameIndex;
    private String vrfValue;
    private String clanIdTrunk;
    /**
     * The four rx and tx thresholds are plain strings with no ordering check between the low and
     * high values.
     */
    private String rxLowThreshold;
    private String rxHighThreshold;
    private String txLowThreshold;
    private String txHighThreshold;
    /**
     * Held as a String like the other ids, so an empty or non-numeric value passes through
     * unchanged.
     */
    private String vlanIdGE;
    /**
     * trunkifIndex and trunkmemifIndex are separate strings, and no link to ifIndex is enforced.
     */
    private String trunkifIndex;
    private String trunkmemifIndex;
    private String resId;
    private String role;

    /**
     * Returns the fixed label "Interface", which differs from the class name InterfaceInv.
     */
    @Override
    public String getResourceName() {
        return "Interface";
    }

    /**
     * Getters return the stored field values as they are, and return null for any field whose
     * setter was never called.
     */
    public String getMeId() {
        return meId;
    }

    public String getIfIndex() {
        return ifIndex;
    }

    public String getTpType() {
        return tpType;
    }

    public String getShowName() {
        return showName;
    }

    public String getIfSpeed() {
        return ifSpeed;
    }

    public String getIfPhysAddress() {
        return ifPhysAddress;
    }

    public String getSource() {
        return source;
    }

    public String getOperStatus() {
        return operStatus;
    }

    public String getNativeShowname() {
        return nativeShowname;
    }

    public String getUifIndex() {
        return uifIndex;
    }

    public String getIfName() {
        return ifName;
    }

    public String getIfHighSpeed() {
        return ifHighSpeed;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public String getSubnetMask() {
        return subnetMask;
    }

    public String getEntPhysicalNameIndex() {
        return entPhysicalNameIndex;
    }

    public String getVrfValue() {
        return vrfValue;
    }

    public String getClanIdTrunk() {
        return clanIdTrunk;
    }

    public String getRxLowThreshold() {
        return rxLowThreshold;
    }

    public String getRxHighThreshold() {
        return rxHighThreshold;
    }

    public String getTxLowThreshold() {
        return txLowThreshold;
    }

    public String getTxHighThreshold() {
        return txHighThreshold;
    }

    public String getVlanIdGE() {
        return vlanIdGE;
    }

    public String getTrunkifIndex() {
        return trunkifIndex;
    }

    public String getTrunkmemifIndex() {
        return trunkmemifIndex;
    }

    public String getResId() {
        return resId;
    }

    public String getRole() {
        return role;
    }

    /**
     * Setters store the value exactly as passed, with no trimming, validation or null check.
     */
    public void setMeId(String meId) {
        this.meId = meId;
    }

    public void setIfIndex(String ifIndex) {
        this.ifIndex = ifIndex;
    }

    public void setTpType(String tpType) {
        this.tpType = tpType;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public void setIfSpeed(String ifSpeed) {
        this.ifSpeed = ifSpeed;
    }

    public void setIfPhysAddress(String ifPhysAddress) {
        this.ifPhysAddress = ifPhysAddress;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setOperStatus(String operStatus) {
        this.operStatus = operStatus;
    }

    public void setNativeShowname(String nativeShowname) {
        this.nativeShowname = nativeShowname;
    }

    public void setUifIndex(String uifIndex) {
        this.uifIndex = uifIndex;
    }

    public void setIfName(String ifName) {
        this.ifName = ifName;
    }

    public void setIfHighSpeed(String ifHighSpeed) {
        this.ifHighSpeed = ifHighSpeed;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public void setSubnetMask(String subnetMask) {
        this.subnetMask = subnetMask;
    }

    public void setEntPhysicalNameIndex(String entPhysicalNameIndex) {
        this.entPhysicalNameIndex = entPhysicalNameIndex;
    }

    public void setVrfValue(String vrfValue) {
        this.vrfValue = vrfValue;
    }

    public void setClanIdTrunk(String clanIdTrunk) {
        this.clanIdTrunk = clanIdTrunk;
    }

    public void setRxLowThreshold(String rxLowThreshold) {
        this.rxLowThreshold = rxLowThreshold;
    }

    public void setRxHighThreshold(String rxHighThreshold) {
        this.rxHighThreshold = rxHighThreshold;
    }

    public void setTxLowThreshold(String txLowThreshold) {
        this.txLowThreshold = txLowThreshold;
    }

    public void setTxHighThreshold(String txHighThreshold) {
        this.txHighThreshold = txHighThreshold;
    }

    public void setVlanIdGE(String vlanIdGE) {
        this.vlanIdGE = vlanIdGE;
    }

    public void setTrunkifIndex(String trunkifIndex) {
        this.trunkifIndex = trunkifIndex;
    }

    public void setTrunkmemifIndex(String trunkmemifIndex) {
        this.trunkmemifIndex = trunkmemifIndex;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public void setRole(String role) {
        this.role = role;
    }
}
