/*
 * Adds the stored value to a KvpKey; setkVal trims it and keeps null as null.
 */
package com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.dao.pojo;

public class Kvp extends KvpKey {

  private String kVal;// 参数值, 当kKey是param的时候存放参数值

  public String getkVal() {
    return kVal;
  }

  public void setkVal(String kVal) {
    this.kVal = kVal == null ? null : kVal.trim();
  }
}
