/*
 * Links one collection item parameter to one collection task by their uuids and holds the value
 * that parameter takes in that task. No constructor is declared, so all three string fields start
 * null.
 */
package com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.item;

/**
 * 采集项参数与任务之间的对应关系
 **/
public class CollectItemParam2TaskPO {
  /**
   * 采集项参数uuid
   */
  private String collectItemParamUuid;
  /**
   * 采集任务uuid
   */
  private String collectTaskUuid;

  /**
   * 参数值
   */
  private String value;

  public void setCollectItemParamUuid(String collectItemParamUuid) {
    this.collectItemParamUuid = collectItemParamUuid;
  }

  public void setCollectTaskUuid(String collectTaskUuid) {
    this.collectTaskUuid = collectTaskUuid;
  }

  public void setValue(String value) {
    this.value = value;
  }

  public String getCollectItemParamUuid() {
    return this.collectItemParamUuid;
  }

  public String getCollectTaskUuid() {
    return this.collectTaskUuid;
  }

  public String getValue() {
    return this.value;
  }
}
