/*
 * Bundles one network element with its resource filter and its SNMP parameters into a serializable
 * unit. SnmpTaskInstance holds a list of these units. All three parts are null until set.
 */
package com.huawei.nce.collector.snmp.agenttask;

import java.io.Serializable;

public class NeResUnit implements Serializable {
  private static final long serialVersionUID = 2864961462309807185L;

  private NeEquipment neEquipment;

  private NeFilterResource neFilterResource;

  /**
   * The referenced classes must themselves be Serializable, as they are, or serializing this unit
   * fails with NotSerializableException.
   */
  private NeSnmpProtocalParam snmpParam;

  public NeEquipment getNeEquipment() {
    return neEquipment;
  }

  public NeFilterResource getNeFilterResource() {
    return neFilterResource;
  }

  public NeSnmpProtocalParam getSnmpParam() {
    return snmpParam;
  }

  public void setNeEquipment(NeEquipment neEquipment) {
    this.neEquipment = neEquipment;
  }

  public void setNeFilterResource(NeFilterResource neFilterResource) {
    this.neFilterResource = neFilterResource;
  }

  public void setSnmpParam(NeSnmpProtocalParam snmpParam) {
    this.snmpParam = snmpParam;
  }
}
