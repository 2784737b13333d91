/*
 * Widens a collection item parameter with the item name, a task uuid, a template uuid and a value.
 * One object can then carry a parameter together with its binding to a task or a template. These
 * fields match those of CollectItemParam2TaskPO and CollectItemParam2TemplatePO.
 */
package com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.item;

/**
 * 采集项参数扩展
 **/
public class CollectItemParamExtendPO extends CollectItemParamPO {
  /**
   * 采集项名称
   */
  private String collectItemName;
  /**
   * 采集任务uuid
   */
  private String collectTaskUuid;

  /**
   * 模板uuid
   */
  private String templateUuid;

  /**
   * 参数值
   */
  private String value;

  public void setCollectItemName(String collectItemName) {
    this.collectItemName = collectItemName;
  }

  public void setCollectTaskUuid(String collectTaskUuid) {
    this.collectTaskUuid = collectTaskUuid;
  }

  public void setTemplateUuid(String templateUuid) {
    this.templateUuid = templateUuid;
  }

  public void setValue(String value) {
    this.value = value;
  }

  public String getCollectItemName() {
    return this.collectItemName;
  }

  public String getCollectTaskUuid() {
    return this.collectTaskUuid;
  }

  public String getTemplateUuid() {
    return this.templateUuid;
  }

  public String getValue() {
    return this.value;
  }
}
