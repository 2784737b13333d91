/*
 * Links one collection item parameter to one template by their uuids and holds the value that
 * parameter takes in that template. No constructor is declared, so all three string fields start
 * null.
 */
package com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.item;

/**
 * 采集项参数与模版之间的对应关系
 **/
public class CollectItemParam2TemplatePO {
  /**
   * 采集项参数uuid
   */
  private String collectItemParamUuid;
  /**
   * 模板uuid
   */
  private String templateUuid;

  /**
   * 参数值
   */
  private String value;

  public void setCollectItemParamUuid(String collectItemParamUuid) {
    this.collectItemParamUuid = collectItemParamUuid;
  }

  public void setTemplateUuid(String templateUuid) {
    this.templateUuid = templateUuid;
  }

  public void setValue(String value) {
    this.value = value;
  }

  public String getCollectItemParamUuid() {
    return this.collectItemParamUuid;
  }

  public String getTemplateUuid() {
    return this.templateUuid;
  }

  public String getValue() {
    return this.value;
  }
}
