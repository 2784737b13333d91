/*
 * Mutable holder for an IP, a name and a long resource id, with a toString that prints all three.
 */
package com.huawei.nce.analyzer.anlyissueservice.model;

public class NodebQueryVo {
  private String ip;

  private String name;

  /**
   * A primitive long, so it reads 0 when never set and cannot express absence.
   */
  private long anlyResId;

  public NodebQueryVo() {
  }

  public String getIp() {
    return this.ip;
  }

  public String getName() {
    return this.name;
  }

  public long getAnlyResId() {
    return this.anlyResId;
  }

  public void setIp(String ip) {
    this.ip = ip;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setAnlyResId(long anlyResId) {
    this.anlyResId = anlyResId;
  }

  @Override
  public String toString() {
    return "NodebQueryVo(ip=" + this.getIp() + ", name=" + this.getName() + ", anlyResId=" + this.getAnlyResId() + ")";
  }
}
