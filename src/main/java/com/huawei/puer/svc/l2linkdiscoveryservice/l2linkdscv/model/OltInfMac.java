/*
 * Record tying a MAC address to an element, port name and id, VLAN, ONT id and srvp value, bound
 * by Jackson to lowercase JSON keys. As a DbResource it reports a fixed resource name. Each
 * instance stamps its own creation time when built, unless createTime is supplied from JSON or a
 * setter.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.cloudsop.l2linkdiscoveryservice.util.DataTimeUtil;
import com.huawei.puer.svc.l2linkdiscoveryservice.discovery.pojo.DbResource;

public class OltInfMac extends DbResource {

  /**
   * Returns "OltInfMac" for every instance.
   */
  @Override
  public String getResourceName() {
    return "OltInfMac";
  }

  @JsonProperty("meid")
  private String meId;

  @JsonProperty("portname")
  private String portName;

  @JsonProperty("mac_address")
  private String macAddress;

  @JsonProperty("vlanid")
  private String vlanId;

  /**
   * ontid, and srvp below, arrive as strings and are stored unchanged, with no parsing.
   */
  @JsonProperty("ontid")
  private String ontId;

  @JsonProperty("portid")
  private String portId;

  @JsonProperty("srvp")
  private String srvP;

  /**
   * Set from DataTimeUtil.getCurTime() when the object is created. JSON without createTime keeps
   * that value, and JSON with it replaces the value with the given int.
   */
  @JsonProperty("createTime")
  private int createTime = DataTimeUtil.getCurTime();

  public String getMeId() {
    return meId;
  }

  public String getPortName() {
    return portName;
  }

  public String getMacAddress() {
    return macAddress;
  }

  public String getVlanId() {
    return vlanId;
  }

  public String getOntId() {
    return ontId;
  }

  public String getPortId() {
    return portId;
  }

  public String getSrvP() {
    return srvP;
  }

  public int getCreateTime() {
    return createTime;
  }

  @JsonProperty("meid")
  public void setMeId(String meId) {
    this.meId = meId;
  }

  @JsonProperty("portname")
  public void setPortName(String portName) {
    this.portName = portName;
  }

  @JsonProperty("mac_address")
  public void setMacAddress(String macAddress) {
    this.macAddress = macAddress;
  }

  @JsonProperty("vlanid")
  public void setVlanId(String vlanId) {
    this.vlanId = vlanId;
  }

  @JsonProperty("ontid")
  public void setOntId(String ontId) {
    this.ontId = ontId;
  }

  @JsonProperty("portid")
  public void setPortId(String portId) {
    this.portId = portId;
  }

  @JsonProperty("srvp")
  public void setSrvP(String srvP) {
    this.srvP = srvP;
  }

  @JsonProperty("createTime")
  public void setCreateTime(int createTime) {
    this.createTime = createTime;
  }
}
