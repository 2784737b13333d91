/*
 * Keys collector information by collector id, vendor and product name; each setter trims its value
 * and lets null through.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.domain;

public class CollectorinfoKey
{
  private String colId;
  private String vendor;
  private String productName;

  /**
   * Trims so that padded input such as " c1 " is stored as "c1".
   */
  public void setColId(String colid)
  {
    this.colId = (colid == null ? null : colid.trim());
  }

  public void setVendor(String vendor) {
    this.vendor = (vendor == null ? null : vendor.trim());
  }

  public void setProductName(String productName) {
    this.productName = (productName == null ? null : productName.trim());
  }

  public String getColId()
  {
    return this.colId;
  }

  public String getVendor() {
    return this.vendor;
  }

  public String getProductName() {
    return this.productName;
  }
}
