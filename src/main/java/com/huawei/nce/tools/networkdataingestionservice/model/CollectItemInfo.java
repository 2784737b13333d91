/*
 * Describes one collection item as exchanged in JSON: its id, name, description, data source type
 * and parameters, parameter details, selection and read-only flags, item type and collection
 * interval. None of the fields carries @NotNull, so the validator treats each as optional. Values
 * that are present must meet their limits, such as 1 to 32 characters for the id and at most
 * 1,048,576 characters for the data source parameters. Jackson maps fields directly and ignores
 * unknown keys, and the nested parameter details are validated entry by entry.
 */
package com.huawei.nce.tools.networkdataingestionservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.Size;

/**
 * 采集项信息
 **/
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)

public class CollectItemInfo {
  /**
   * 采集项UUID，平台内唯一。如平台面，固定为平台面模块名称。
   **/
  @Size(min = 1, max = 32)
  @Valid
  @JsonProperty("uuid")
  private String uuid = null;

  /**
   * 采集项名称。租户内唯一，不支持修改。
   **/
  @Size(min = 1, max = 50)
  @Valid
  @JsonProperty("name")
  private String name = null;

  /**
   * 采集项描述。
   **/
  @Size(min = 0, max = 250)
  @Valid
  @JsonProperty("description")
  private String description = null;

  /**
   * 数据来源类型：DataSourceTypeEnum.SUBSCRIBE - 实时采集模式；DataSourceTypeEnum.SYNCHRONIZE - 同步采集模式；
   **/
  @Size(min = 0, max = 50)
  @Valid
  @JsonProperty("dataSourceType")
  private String dataSourceType = null;

  /**
   * 数据源参数。为JSON转义格式的字符串。如：{"":""}
   **/
  @Size(min = 0, max = 1048576)
  @Valid
  @JsonProperty("dataSourceParam")
  private String dataSourceParam = null;

  /**
   * 采集项参数。
   **/
  @Valid
  @JsonProperty("collectParams")
  private List<ParamDetail> collectParams = new ArrayList<ParamDetail>();

  /**
   * 标识是否可选。如果可选为true，不可选则为false。
   **/
  @Valid
  @JsonProperty("selectionFlag")
  private Boolean selectionFlag = null;

  /**
   * 标识是否可读。子节点如果是所有子树都没有可读参数则不返回
   **/
  @Valid
  @JsonProperty("readonlyFlag")
  private Boolean readonlyFlag = null;

  /**
   * 采集任务类型
   **/
  @Valid
  @JsonProperty("itemType")
  private String itemType = null;

  /**
   * 采集实例的采集周期
   **/
  @Min(900000)
  @Max(86400000)
  @Valid
  @JsonProperty("collectInterval")
  private Integer collectInterval = null;

  /**
   * 采集项UUID，平台内唯一。如平台面，固定为平台面模块名称。
   **/

  @JsonProperty("uuid")
  public String getUuid() {
    return uuid;
  }

  /**
   * When present, the id must be 1 to 32 characters. An empty string fails and null passes.
   */
  public void setUuid(String uuid) {
    this.uuid = uuid;
  }


  /**
   * 采集项名称。租户内唯一，不支持修改。
   **/

  @JsonProperty("name")
  public String getName() {
    return name;
  }

  /**
   * Names of 1 to 50 characters pass, an empty string fails the minimum, and null passes.
   */
  public void setName(String name) {
    this.name = name;
  }


  /**
   * 采集项描述。
   **/

  @JsonProperty("description")
  public String getDescription() {
    return description;
  }

  /**
   * An empty description is allowed, because the minimum is 0, and the maximum is 250 characters.
   */
  public void setDescription(String description) {
    this.description = description;
  }


  /**
   * 数据来源类型：DataSourceTypeEnum.SUBSCRIBE - 实时采集模式；DataSourceTypeEnum.SYNCHRONIZE - 同步采集模式；
   **/

  @JsonProperty("dataSourceType")
  public String getDataSourceType() {
    return dataSourceType;
  }

  /**
   * Kept as a string of up to 50 characters rather than an enum, so the value is passed through as
   * given.
   */
  public void setDataSourceType(String dataSourceType) {
    this.dataSourceType = dataSourceType;
  }


  /**
   * 数据源参数。为JSON转义格式的字符串。如：{"":""}
   **/

  @JsonProperty("dataSourceParam")
  public String getDataSourceParam() {
    return dataSourceParam;
  }

  /**
   * The value is held as raw text and is not parsed here. Its length cap of 1,048,576 characters
   * equals 1024 × 1024.
   */
  public void setDataSourceParam(String dataSourceParam) {
    this.dataSourceParam = dataSourceParam;
  }


  /**
   * 采集项参数。
   **/

  @JsonProperty("collectParams")
  public List<ParamDetail> getCollectParams() {
    return collectParams;
  }

  public void setCollectParams(List<ParamDetail> collectParams) {
    this.collectParams = collectParams;
  }


  /**
   * 标识是否可选。如果可选为true，不可选则为false。
   **/

  @JsonProperty("selectionFlag")
  public Boolean getSelectionFlag() {
    return selectionFlag;
  }

  /**
   * Uses a Boolean wrapper, so null means the flag was not sent, which is distinct from false.
   */
  public void setSelectionFlag(Boolean selectionFlag) {
    this.selectionFlag = selectionFlag;
  }


  /**
   * 标识是否可读。子节点如果是所有子树都没有可读参数则不返回
   **/

  @JsonProperty("readonlyFlag")
  public Boolean getReadonlyFlag() {
    return readonlyFlag;
  }

  /**
   * Also a wrapper, so null, true and false are three separate states.
   */
  public void setReadonlyFlag(Boolean readonlyFlag) {
    this.readonlyFlag = readonlyFlag;
  }


  /**
   * 采集任务类型
   **/

  @JsonProperty("itemType")
  public String getItemType() {
    return itemType;
  }

  /**
   * Any string passes validation, including null.
   */
  public void setItemType(String itemType) {
    this.itemType = itemType;
  }


  /**
   * 采集实例的采集周期
   **/

  @JsonProperty("collectInterval")
  public Integer getCollectInterval() {
    return collectInterval;
  }

  public void setCollectInterval(Integer collectInterval) {
    this.collectInterval = collectInterval;
  }


}
