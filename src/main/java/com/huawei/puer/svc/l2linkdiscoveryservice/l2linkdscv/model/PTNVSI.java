/*
 * Record of a MAC address entry with its VLANs, port, peer IP, vcid, lspid, mac_learn value and
 * vsiname on a network element, bound by Jackson to lowercase JSON keys. As a DbResource it
 * reports a fixed resource name, and each instance stamps its own creation time unless createTime
 * is supplied.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.cloudsop.l2linkdiscoveryservice.util.DataTimeUtil;
import com.huawei.puer.svc.l2linkdiscoveryservice.discovery.pojo.DbResource;

public class PTNVSI extends DbResource {

  /**
   * Returns "PTNVSI" for every instance, whatever its field values are.
   */
  @Override
  public String getResourceName() {
    return "PTNVSI";
  }

  @JsonProperty("mac_address")
  private String macAddress;

  @JsonProperty("vlanid")
  private String vlanId;

  /**
   * pevlan and cevlan are kept next to vlanid as separate strings; nothing here links them or
   * checks them against each other.
   */
  @JsonProperty("pevlan")
  private String peVlan;

  @JsonProperty("cevlan")
  private String ceVlan;

  @JsonProperty("portname")
  private String portName;

  /**
   * peerip is a plain string, and no address format is checked.
   */
  @JsonProperty("peerip")
  private String peerIp;

  @JsonProperty("vcid")
  private String vcId;

  @JsonProperty("portid")
  private String portId;

  @JsonProperty("meid")
  private String meId;

  @JsonProperty("lspid")
  private String lspId;

  /**
   * mac_learn is stored as the raw string from JSON and is not converted to a boolean.
   */
  @JsonProperty("mac_learn")
  private String macLearn;

  @JsonProperty("vsiname")
  private String vsiName;

  /**
   * Filled from DataTimeUtil.getCurTime() at construction. Jackson replaces it only when the JSON
   * contains createTime, read as an int.
   */
  @JsonProperty("createTime")
  private int createTime = DataTimeUtil.getCurTime();

  public String getMacAddress() {
    return macAddress;
  }

  public String getVlanId() {
    return vlanId;
  }

  public String getPeVlan() {
    return peVlan;
  }

  public String getCeVlan() {
    return ceVlan;
  }

  public String getPortName() {
    return portName;
  }

  public String getPeerIp() {
    return peerIp;
  }

  public String getVcId() {
    return vcId;
  }

  public String getPortId() {
    return portId;
  }

  public String getMeId() {
    return meId;
  }

  public String getLspId() {
    return lspId;
  }

  public String getMacLearn() {
    return macLearn;
  }

  public String getVsiName() {
    return vsiName;
  }

  public int getCreateTime() {
    return createTime;
  }

  @JsonProperty("mac_address")
  public void setMacAddress(String macAddress) {
    this.macAddress = macAddress;
  }

  @JsonProperty("vlanid")
  public void setVlanId(String vlanId) {
    this.vlanId = vlanId;
  }


  @JsonProperty("pevlan")
  public void setPeVlan(String peVlan) {
    this.peVlan = peVlan;
  }

  @JsonProperty("cevlan")
  public void setCeVlan(String ceVlan) {
    this.ceVlan = ceVlan;
  }

  @JsonProperty("portname")
  public void setPortName(String portName) {
    this.portName = portName;
  }


  @JsonProperty("peerip")
  public void setPeerIp(String peerIp) {
    this.peerIp = peerIp;
  }

  @JsonProperty("vcid")
  public void setVcId(String vcId) {
    this.vcId = vcId;
  }


  @JsonProperty("portid")
  public void setPortId(String portId) {
    this.portId = portId;
  }

  @JsonProperty("meid")
  public void setMeId(String meId) {
    this.meId = meId;
  }

  @JsonProperty("lspid")
  public void setLspId(String lspId) {
    this.lspId = lspId;
  }

  @JsonProperty("mac_learn")
  public void setMacLearn(String macLearn) {
    this.macLearn = macLearn;
  }

  @JsonProperty("vsiname")
  public void setVsiName(String vsiName) {
    this.vsiName = vsiName;
  }

  @JsonProperty("createTime")
  public void setCreateTime(int createTime) {
    this.createTime = createTime;
  }
}
