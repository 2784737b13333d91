/*
 * Pairs a collector id with a status byte; both are stored as given.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.domain;

public class WholeNetKey
{
  private String colId;
  private Byte status;

  public String getColId()
  {
    return this.colId;
  }
  public Byte getStatus() {
    return this.status;
  }

  public void setColId(String colId) {
    this.colId = colId;
  }

  public void setStatus(Byte status) {
    this.status = status;
  }
}
