/*
 * Adds an item name to the item-to-group link, so that a link can identify its item by name.
 */
package com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.item;

/**
 * 采集项名称与组对应关系实体
 */
public class CollectItemName2GroupPO extends CollectItem2GroupPO {
  private String collectItemName;

  public String getCollectItemName() {
    return collectItemName;
  }

  public void setCollectItemName(String collectItemName) {
    this.collectItemName = collectItemName;
  }

  /**
   * Sets only the name; both inherited uuids are left as the superclass no-argument constructor
   * sets them.
   */
  public CollectItemName2GroupPO(String collectItemName) {
    this.collectItemName = collectItemName;
  }

  public CollectItemName2GroupPO() {
  }
}
