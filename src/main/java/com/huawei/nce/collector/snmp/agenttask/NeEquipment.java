/*
 * Serializable record of one network element's identity: group, address, vendor, type, version and
 * name. It also carries a free-form string map for extra data. It travels inside NeResUnit and
 * SnmpTaskInstance, and all three are plain mutable beans.
 */
package com.huawei.nce.collector.snmp.agenttask;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class NeEquipment implements Serializable {
  /**
   * Fixed so serialized instances stay readable after compatible edits; changing it makes
   * previously serialized objects fail to deserialize with InvalidClassException.
   */
  private static final long serialVersionUID = 648458913870850284L;

  private String dn;

  private String groupID;

  private String ip;

  private String neVendor;

  private String neType;

  private String neVersion;

  private String neName;

  /**
   * Starts as an empty HashMap, which is serializable. The getter returns this same map, so
   * callers add entries in place rather than through the setter.
   */
  private Map<String, String> extendData = new HashMap<>();

  public String getDn() {
    return dn;
  }

  public String getGroupID() {
    return groupID;
  }

  public String getIp() {
    return ip;
  }

  public String getNeVendor() {
    return neVendor;
  }

  public String getNeType() {
    return neType;
  }

  public String getNeVersion() {
    return neVersion;
  }

  public String getNeName() {
    return neName;
  }

  public Map<String, String> getExtendData() {
    return extendData;
  }

  public void setDn(String dn) {
    this.dn = dn;
  }

  public void setGroupID(String groupID) {
    this.groupID = groupID;
  }

  public void setIp(String ip) {
    this.ip = ip;
  }

  public void setNeVendor(String neVendor) {
    this.neVendor = neVendor;
  }

  public void setNeType(String neType) {
    this.neType = neType;
  }

  public void setNeVersion(String neVersion) {
    this.neVersion = neVersion;
  }

  public void setNeName(String neName) {
    this.neName = neName;
  }

  public void setExtendData(Map<String, String> extendData) {
    this.extendData = extendData;
  }
}
