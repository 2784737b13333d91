/*
 * Holds one entry of a MAC forwarding table read from JSON, with Jackson mapping keys such as
 * mac_address and vlanid onto the fields. Two values are derived lazily and cached on first use: a
 * pseudowire key built from port, peer IP and VC ID, and a single numeric VLAN picked from the
 * plain, PE and CE VLAN strings. Neither cached value is recomputed when its source fields change
 * later, so setters need to run before either getter is first called. Fields marked JsonIgnore,
 * such as the table name, are neither read from nor written to JSON.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * MacForwardingTable
 */
public class MacForwardingTable implements Serializable {
    /**
     * serialVersionUID
    */
    private static final long serialVersionUID = 8772255612252511183L;
    /**
     * TEMP_VLAN
    */
    private static final Integer TEMP_VLAN = -1;

    /**
     * ATTR_INVALID_VALUE
    */
    private static final String ATTR_INVALID_VALUE = "-";

    /**
     * mac
    */
    @JsonProperty("mac_address")
    private String mac;

    /**
     * portId
    */
    @JsonProperty("portid")
    private String portId;

    /**
     * vsi
    */
    @JsonProperty("vsiname")
    private String vsi;

    /**
     * vlan
    */
    @JsonProperty("vlanid")
    private String vlan;

    /**
     * peVlan
    */
    @JsonProperty("pevlan")
    private String peVlan;

    /**
     * ceVlan
    */
    @JsonProperty("cevlan")
    private String ceVlan;

    /**
     * lsp
    */
    @JsonProperty("lspid")
    private String lsp;

    /**
     * peerIp
    */
    @JsonProperty("peerip")
    private String peerIp;

    /**
     * vcId
    */
    @JsonProperty("vcid")
    private String vcId;

    /**
     * meId
    */
    @JsonProperty("meid")
    private String meId;

    /**
     * macLearn
    */
    @JsonProperty("mac_learn")
    private String macLearn;
    /**
     * 表名称
    */
    @JsonIgnore
    private String tableName;

    /**
     * Cached PW key; null means getPwExId has not built it yet.
     */
    @JsonIgnore
    private String pwExId;

    /**
     * validVlan
    */
    @JsonIgnore
    private volatile Integer validVlan;

    /**
     * Jackson deserialization creates the object through this no-argument constructor and then
     * fills it via the annotated setters.
     */
    public MacForwardingTable() {

    }


    public String getPwExId() {
        // Concatenates port ID, peer IP and VC ID, treating a null peer IP or VC ID as absent, in
        // the same layout as MultiVlanPort.getPwId. For port p1, no peer IP and VC ID 7, the key
        // is p17; a null port ID is appended as the text null.
        if (pwExId == null) {
            pwExId =
                    this.getPortId() + (this.peerIp == null ? "" : this.peerIp) + (this.vcId == null ? "" : this.vcId);
        }
        return pwExId;
    }


    @Override
    public String toString() {
        // Leaves out meId, macLearn and the table name.
        return new StringBuilder().append("MacForwardingTable [mac=").append(this.mac).append(", portId=").append
                (this.portId).append(", vsi=").append(this.vsi).append(", vlan=").append(this.vlan).append(", " +
                "pevlan=")
                .append(this.peVlan).append(", cevlan=").append(this.ceVlan).append(", lsp=").append(this.lsp)
                .append(", peerIp=").append(this.peerIp).append(", vcid=").append(this.vcId).append(']').toString();
    }

    /**
     * 获取<p>validVlan</p>
     *
     * @return int validVlan
     */
    @JsonIgnore
    public int getValidVlan() {
        // A cached result, including the -1 fallback, is returned as is. The field is volatile, so
        // a value one thread stores is seen by others, and two threads racing here compute the
        // same number.
        if (validVlan != null) {
            return validVlan;
        }

        String tempVlan;
        // Takes the first of vlan, peVlan and ceVlan that is non-null and not the dash
        // placeholder. Later fields are not tried, even if the chosen one is not numeric; for vlan
        // "-" and peVlan "100/200", the PE value is used.
        if (validateVlan(this.getVlan())) {
            tempVlan = getValidateVlan(this.getVlan());
        } else if (validateVlan(this.getPeVlan())) {
            tempVlan = getValidateVlan(this.getPeVlan());
        } else if (validateVlan(this.getCeVlan())) {
            tempVlan = getValidateVlan(this.getCeVlan());
        } else {
            // With no usable field the result is -1, cached like any real VLAN.
            validVlan = TEMP_VLAN;
            return TEMP_VLAN;
        }

        // Only plain digit strings parse, so in the example above "100" gives 100, while "abc" or
        // "10-20" falls back to -1. A digit string too large for an int makes parseInt throw
        // NumberFormatException.
        if (tempVlan == null || !tempVlan.matches("\\d+")) {
            validVlan = TEMP_VLAN;
            return TEMP_VLAN;
        }

        int vlan = Integer.parseInt(tempVlan);
        validVlan = vlan;
        return vlan;
    }

    private static boolean validateVlan(String vlan) {
        // Null and the dash placeholder count as missing; any other string, numeric or not, passes
        // at this stage.
        return vlan != null && !ATTR_INVALID_VALUE.equals(vlan);
    }

    private static String getValidateVlan(String vlan) {
        // Keeps the part before the first slash, so "100/200" becomes "100"; a string without a
        // slash comes back unchanged.
        return vlan.contains("/") ? vlan.split("/")[0] : vlan;
    }


    /**
     * getMac
     * @return String
     */
    public String getMac() {
        return mac;
    }

    /**
     * setMac
     * @param mac mac
     */
    @JsonProperty("mac_address")
    public void setMac(String mac) {
        this.mac = mac;
    }

    /**
     * getPortId
     * @return String
     */
    public String getPortId() {
        return portId;
    }

    /**
     * setPortId
     * @param portId portId
     */
    @JsonProperty("portid")
    public void setPortId(String portId) {
        this.portId = portId;
    }

    /**
     * getVsi
     * @return String
     */
    public String getVsi() {
        return vsi;
    }

    /**
     * setVsi
     * @param vsi vsi
     */
    @JsonProperty("vsiname")
    public void setVsi(String vsi) {
        this.vsi = vsi;
    }

    /**
     * getVlan
     * @return String
     */
    public String getVlan() {
        return vlan;
    }

    /**
     * setVlan
     * @param vlan vlan
     */
    @JsonProperty("vlanid")
    public void setVlan(String vlan) {
        this.vlan = vlan;
    }

    /**
     * getPeVlan
     * @return String
     */
    public String getPeVlan() {
        return peVlan;
    }

    /**
     * setPeVlan
     * @param peVlan peVlan
     */
    @JsonProperty("pevlan")
    public void setPeVlan(String peVlan) {
        this.peVlan = peVlan;
    }

    /**
     * getCeVlan
     * @return String
     */
    public String getCeVlan() {
        return ceVlan;
    }

    /**
     * setCeVlan
     * @param ceVlan ceVlan
     */
    @JsonProperty("cevlan")
    public void setCeVlan(String ceVlan) {
        this.ceVlan = ceVlan;
    }

    /**
     * getLsp
     * @return String
     */
    public String getLsp() {
        return lsp;
    }

    /**
     * setLsp
     * @param lsp lsp
     */
    @JsonProperty("lspid")
    public void setLsp(String lsp) {
        this.lsp = lsp;
    }

    /**
     * getPeerIp
     * @return String
     */
    public String getPeerIp() {
        return peerIp;
    }

    /**
     * setPeerIp
     * @param peerIp peerIp
     */
    @JsonProperty("peerip")
    public void setPeerIp(String peerIp) {
        this.peerIp = peerIp;
    }

    /**
     * getVcId
     * @return String
     */
    public String getVcId() {
        return vcId;
    }

    /**
     * setVcId
     * @param vcId vcId
     */
    @JsonProperty("vcid")
    public void setVcId(String vcId) {
        this.vcId = vcId;
    }

    /**
     * getMeId
     * @return String
     */
    public String getMeId() {
        return meId;
    }

    /**
     * setMeId
     * @param meId meId
     */
    @JsonProperty("meid")
    public void setMeId(String meId) {
        this.meId = meId;
    }

    /**
     * getMacLearn
     * @return String
     */
    public String getMacLearn() {
        return macLearn;
    }

    /**
     * setMacLearn
     * @param macLearn macLearn
     */
    @JsonProperty("mac_learn")
    public void setMacLearn(String macLearn) {
        this.macLearn = macLearn;
    }

    /**
     * getTableName
     * @return String
     */
    public String getTableName() {
        return tableName;
    }

    /**
     * setTableName
     * @param tableName tableName
     */
    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    /**
     * Overrides the lazily built key; setting null makes the next getPwExId rebuild it from the
     * current fields.
     */
    public void setPwExId(String pwExId) {
        this.pwExId = pwExId;
    }
}
