/*
 * Record linking a MAC address to a VLAN and a port on a network element, bound by Jackson to
 * lowercase JSON keys and named as a DbResource through a fixed resource name. Each instance
 * stamps its own creation time when it is built, unless JSON or a caller supplies createTime.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.cloudsop.l2linkdiscoveryservice.util.DataTimeUtil;
import com.huawei.puer.svc.l2linkdiscoveryservice.discovery.pojo.DbResource;

public class LswVlanAndMac extends DbResource {

  /**
   * Returns "LSWVlanAndMac" for every instance.
   */
  @Override
  public String getResourceName() {
    return "LSWVlanAndMac";
  }

  @JsonProperty("meid")
  private String meId;

  @JsonProperty("mac_address")
  private String macAddress;

  @JsonProperty("vlanid")
  private String vlanId;

  @JsonProperty("portname")
  private String portName;

  @JsonProperty("portid")
  private String portId;

  /**
   * Set from DataTimeUtil.getCurTime() when the object is constructed. Jackson overwrites it only
   * if the JSON carries createTime, so records read without that key keep the time they were
   * built.
   */
  @JsonProperty("createTime")
  private int createTime = DataTimeUtil.getCurTime();

  public String getMeId() {
    return meId;
  }

  public String getMacAddress() {
    return macAddress;
  }

  public String getVlanId() {
    return vlanId;
  }

  public String getPortName() {
    return portName;
  }

  public String getPortId() {
    return portId;
  }

  public int getCreateTime() {
    return createTime;
  }

  @JsonProperty("meid")
  public void setMeId(String meId) {
    this.meId = meId;
  }

  @JsonProperty("mac_address")
  public void setMacAddress(String macAddress) {
    this.macAddress = macAddress;
  }

  @JsonProperty("vlanid")
  public void setVlanId(String vlanId) {
    this.vlanId = vlanId;
  }

  @JsonProperty("portname")
  public void setPortName(String portName) {
    this.portName = portName;
  }

  @JsonProperty("portid")
  public void setPortId(String portId) {
    this.portId = portId;
  }

  /**
   * A caller can replace the construction-time stamp with any int, including zero.
   */
  @JsonProperty("createTime")
  public void setCreateTime(int createTime) {
    this.createTime = createTime;
  }
}
