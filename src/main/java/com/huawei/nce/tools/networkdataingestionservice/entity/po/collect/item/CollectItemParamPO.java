/*
 * Describes one parameter of a collection item: its own uuid, the owning item's uuid, a name, a
 * required flag, a regular expression and a description, all held as strings.
 * CollectItemParam2TaskPO and CollectItemParam2TemplatePO refer to it by uuid to attach values.
 */
package com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.item;

/**
 * 采集项参数
 **/
public class CollectItemParamPO {

  /**
   * uuid
   */
  private String uuid;
  /**
   * 采集项uuid
   */
  private String collectItemUuid;

  /**
   * 参数名称
   */
  private String name;

  /**
   * 是否是必填项
   */
  private String require;

  /**
   * 正则表达式
   */
  private String regex;

  /**
   * 描述
   */
  private String description;

  public void setUuid(String uuid) {
    this.uuid = uuid;
  }

  public void setCollectItemUuid(String collectItemUuid) {
    this.collectItemUuid = collectItemUuid;
  }

  public void setName(String name) {
    this.name = name;
  }

  /**
   * The required flag is a String, not a boolean, so callers compare its text rather than test it
   * directly.
   */
  public void setRequire(String require) {
    this.require = require;
  }

  /**
   * The pattern is kept as text only; this class neither compiles nor checks it.
   */
  public void setRegex(String regex) {
    this.regex = regex;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public String getUuid() {
    return this.uuid;
  }

  public String getCollectItemUuid() {
    return this.collectItemUuid;
  }

  public String getName() {
    return this.name;
  }

  public String getRequire() {
    return this.require;
  }

  public String getRegex() {
    return this.regex;
  }

  public String getDescription() {
    return this.description;
  }
}
