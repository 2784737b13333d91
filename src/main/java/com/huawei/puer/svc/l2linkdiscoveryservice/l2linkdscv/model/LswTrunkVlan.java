/*
 * Record of a port's PVID and trunk VLAN list on a network element, mapped by Jackson from
 * lowercase JSON keys and given a fixed resource name through the DbResource base type. All values
 * stay strings.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.puer.svc.l2linkdiscoveryservice.discovery.pojo.DbResource;

public class LswTrunkVlan extends DbResource {

  /**
   * Returns "LSWTrunkVlan" for every instance, whatever its field values are.
   */
  @Override
  public String getResourceName() {
    return "LSWTrunkVlan";
  }

  @JsonProperty("pvid")
  private String pvId;

  /**
   * The whole trunk VLAN list arrives as one string under trunk_vlan and is neither split nor
   * parsed here.
   */
  @JsonProperty("trunk_vlan")
  private String trunkVlanList;

  @JsonProperty("portid")
  private String portId;

  @JsonProperty("meid")
  private String meId;

  public String getPvId() {
    return pvId;
  }

  public String getTrunkVlanList() {
    return trunkVlanList;
  }

  public String getPortId() {
    return portId;
  }

  public String getMeId() {
    return meId;
  }

  @JsonProperty("pvid")
  public void setPvId(String pvId) {
    this.pvId = pvId;
  }

  @JsonProperty("trunk_vlan")
  public void setTrunkVlanList(String trunkVlanList) {
    this.trunkVlanList = trunkVlanList;
  }

  @JsonProperty("portid")
  public void setPortId(String portId) {
    this.portId = portId;
  }

  @JsonProperty("meid")
  public void setMeId(String meId) {
    this.meId = meId;
  }
}
