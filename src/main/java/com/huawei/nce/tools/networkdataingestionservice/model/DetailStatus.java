/*
 * Reports the collection status of one item in an instance, adding to the inherited status fields.
 * It adds a resource id, group id, IP, two element ids and a metric group id, plus per-round
 * counts of successes, delays and failures. Validation requires only uuid and metricGroupId, and
 * every other field may be null. Jackson reads and writes these fields directly under their JSON
 * names and ignores unknown keys. InstanceAndRequestStatus carries lists of these entries.
 */
package com.huawei.nce.tools.networkdataingestionservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

/**
 * DetailStatus
 **/
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)

public class DetailStatus extends CollectStatusInfo {
  /**
   * Optional, with no length or format rule.
   */
  @Valid
  @JsonProperty("resUuid")
  private String resUuid = null;

  @Valid
  @JsonProperty("groupId")
  private String groupId = null;

  /**
   * Held as plain text, with no format check on the address.
   */
  @Valid
  @JsonProperty("ip")
  private String ip = null;

  /**
   * One of only two fields that must be non-null for validation to pass.
   */
  @NotNull
  @Valid
  @JsonProperty("uuid")
  private String uuid = null;

  /**
   * The round counters are Integer wrappers, so null means no count was reported rather than zero.
   * No range rule applies to them.
   */
  @Valid
  @JsonProperty("successRounds")
  private Integer successRounds = null;

  @Valid
  @JsonProperty("missedRounds")
  private Integer missedRounds = null;

  @Valid
  @JsonProperty("failedRounds")
  private Integer failedRounds = null;

  /**
   * Required like uuid. The groupId above is a separate, optional field.
   */
  @NotNull
  @Valid
  @JsonProperty("metricGroupId")
  private String metricGroupId = null;

  /**
   * Sent under its own JSON key, separate from uuid, and only uuid is required.
   */
  @Valid
  @JsonProperty("neUuid")
  private String neUuid = null;

  /**
   * 资源ID
   **/

  @JsonProperty("resUuid")
  public String getResUuid() {
    return resUuid;
  }

  public void setResUuid(String resUuid) {
    this.resUuid = resUuid;
  }


  /**
   * 指标分组ID
   **/

  @JsonProperty("groupId")
  public String getGroupId() {
    return groupId;
  }

  public void setGroupId(String groupId) {
    this.groupId = groupId;
  }


  /**
   * 网元ip
   **/

  @JsonProperty("ip")
  public String getIp() {
    return ip;
  }

  public void setIp(String ip) {
    this.ip = ip;
  }


  /**
   * 网元uuid
   **/

  @JsonProperty("uuid")
  public String getUuid() {
    return uuid;
  }

  public void setUuid(String uuid) {
    this.uuid = uuid;
  }


  /**
   * 数据采集成功轮数
   **/

  @JsonProperty("successRounds")
  public Integer getSuccessRounds() {
    return successRounds;
  }

  public void setSuccessRounds(Integer successRounds) {
    this.successRounds = successRounds;
  }


  /**
   * 数据延迟次数
   **/

  @JsonProperty("missedRounds")
  public Integer getMissedRounds() {
    return missedRounds;
  }

  public void setMissedRounds(Integer missedRounds) {
    this.missedRounds = missedRounds;
  }


  /**
   * 数据采集失败次数
   **/

  @JsonProperty("failedRounds")
  public Integer getFailedRounds() {
    return failedRounds;
  }

  public void setFailedRounds(Integer failedRounds) {
    this.failedRounds = failedRounds;
  }


  /**
   * 指标group的uuid
   **/

  @JsonProperty("metricGroupId")
  public String getMetricGroupId() {
    return metricGroupId;
  }

  public void setMetricGroupId(String metricGroupId) {
    this.metricGroupId = metricGroupId;
  }


  /**
   * 网元uuid
   **/

  @JsonProperty("neUuid")
  public String getNeUuid() {
    return neUuid;
  }

  public void setNeUuid(String neUuid) {
    this.neUuid = neUuid;
  }


}
