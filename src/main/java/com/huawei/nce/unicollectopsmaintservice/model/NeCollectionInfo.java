/*
 * Bundles four related records into one JSON object: the collection instance, the task group for
 * an agent, the Ne record and the agent's details. None of the parts has @NotNull and each starts
 * null, so readers must null-check every part. @Valid makes a validator descend only into the
 * parts that are present. Unknown keys are ignored, and Jackson maps the fields and the annotated
 * getters, not the setters.
 */
package com.huawei.nce.unicollectopsmaintservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class NeCollectionInfo {

  /**
   * The four setters are independent, and nothing in this class checks that the parts refer to the
   * same collection.
   */
  @JsonProperty("collectInstanceInfo")
  @Valid
  private CollectInstancePO collectInstanceInfo = null;

  @JsonProperty("taskInfo")
  @Valid
  private CollectRequestGroup2AgentMonitor taskInfo = null;

  @JsonProperty("neInfo")
  @Valid
  private NeInfoMonitor neInfo = null;

  @JsonProperty("agentInfo")
  @Valid
  private AgentInfoVO agentInfo = null;

  /**
   * Get collectInstanceInfo
   * 
   * @return collectInstanceInfo
   **/
  @JsonProperty("collectInstanceInfo")
  public CollectInstancePO getCollectInstanceInfo() {
    return collectInstanceInfo;
  }

  public void setCollectInstanceInfo(CollectInstancePO collectInstanceInfo) {
    this.collectInstanceInfo = collectInstanceInfo;
  }

  /**
   * Get taskInfo
   * 
   * @return taskInfo
   **/
  @JsonProperty("taskInfo")
  public CollectRequestGroup2AgentMonitor getTaskInfo() {
    return taskInfo;
  }

  public void setTaskInfo(CollectRequestGroup2AgentMonitor taskInfo) {
    this.taskInfo = taskInfo;
  }

  /**
   * Get neInfo
   * 
   * @return neInfo
   **/
  @JsonProperty("neInfo")
  public NeInfoMonitor getNeInfo() {
    return neInfo;
  }

  public void setNeInfo(NeInfoMonitor neInfo) {
    this.neInfo = neInfo;
  }

  /**
   * Get agentInfo
   * 
   * @return agentInfo
   **/
  @JsonProperty("agentInfo")
  public AgentInfoVO getAgentInfo() {
    return agentInfo;
  }

  public void setAgentInfo(AgentInfoVO agentInfo) {
    this.agentInfo = agentInfo;
  }

}
