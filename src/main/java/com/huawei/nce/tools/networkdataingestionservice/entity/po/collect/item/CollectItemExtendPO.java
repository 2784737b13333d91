/*
 * Adds an item type and a collection interval to the collection item record, both exposed through
 * plain accessors.
 */
package com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.item;

/**
 * 采集项数据库实体
 **/
public class CollectItemExtendPO extends CollectItemPO {

  /**
   * 采集项类型
   */
  private String itemType;

  /**
   * 采集周期
   */
  private int collectInterval;


  public void setItemType(String itemType) {
    this.itemType = itemType;
  }

  public void setCollectInterval(int collectInterval) {
    this.collectInterval = collectInterval;
  }

  public String getItemType() {
    return this.itemType;
  }

  public int getCollectInterval() {
    return this.collectInterval;
  }

  /**
   * Sets only the two added fields; the inherited item fields are left as the superclass
   * no-argument constructor sets them.
   */
  public CollectItemExtendPO(String itemType, int collectInterval) {
    this.itemType = itemType;
    this.collectInterval = collectInterval;
  }

  /**
   * Until set, itemType is null and collectInterval is 0.
   */
  public CollectItemExtendPO() {
  }
}
