/*
 * Holds packet statistics for one group over a time window: a start time, an end time, the group
 * id and a per-agent breakdown. Every field is optional. The boxed times and groupId start null,
 * so a missing JSON key stays null and does not become 0. Unknown keys are ignored.
 */
package com.huawei.nce.unicollectopsmaintservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class PacketStatistic {

  /**
   * A boxed Long lets an absent value (null) be told apart from 0. Unboxing it without a check
   * throws a NullPointerException, and the same holds for the end time.
   */
  @JsonProperty("statisticStartTime")
  @Valid
  private Long statisticStartTime = null;

  @JsonProperty("statisticEndTime")
  @Valid
  private Long statisticEndTime = null;

  @JsonProperty("groupId")
  @Valid
  private String groupId = null;

  @JsonProperty("agentStatisticList")
  @Valid
  private List<AgentStatistic> agentStatisticList = new ArrayList<AgentStatistic>();

  /**
   * Get statisticStartTime
   * 
   * @return statisticStartTime
   **/
  @JsonProperty("statisticStartTime")
  public Long getStatisticStartTime() {
    return statisticStartTime;
  }

  public void setStatisticStartTime(Long statisticStartTime) {
    this.statisticStartTime = statisticStartTime;
  }

  /**
   * Get statisticEndTime
   * 
   * @return statisticEndTime
   **/
  @JsonProperty("statisticEndTime")
  public Long getStatisticEndTime() {
    return statisticEndTime;
  }

  public void setStatisticEndTime(Long statisticEndTime) {
    this.statisticEndTime = statisticEndTime;
  }

  /**
   * Get groupId
   * 
   * @return groupId
   **/
  @JsonProperty("groupId")
  public String getGroupId() {
    return groupId;
  }

  public void setGroupId(String groupId) {
    this.groupId = groupId;
  }

  /**
   * Get agentStatisticList
   * 
   * @return agentStatisticList
   **/
  @JsonProperty("agentStatisticList")
  public List<AgentStatistic> getAgentStatisticList() {
    return agentStatisticList;
  }

  public void setAgentStatisticList(List<AgentStatistic> agentStatisticList) {
    this.agentStatisticList = agentStatisticList;
  }

}
