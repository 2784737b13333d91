/*
 * Describes a grouping tree as a root id plus its list of second-level groups, with Jackson
 * serializing it field by field. When the root id is given, it must be 1 to 32 characters. Each
 * sub-node is validated in turn through @Valid. The sub-node list starts empty and has no size or
 * null rule.
 */
package com.huawei.nce.tools.networkdataingestionservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.Size;

/**
 * 分层目录树
 **/
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class CollectItemGroupTree {

  /**
   * 根节点UUID
   **/
  @Size(min = 1, max = 32)
  @Valid
  @JsonProperty("rootUuid")
  private String rootUuid = null;

  /**
   * 二级分组信息列表
   **/
  @Valid
  @JsonProperty("subNodes")
  private List<CollectItemGroupInfo> subNodes = new ArrayList<CollectItemGroupInfo>();

  /**
   * 根节点UUID
   **/

  @JsonProperty("rootUuid")
  public String getRootUuid() {
    return rootUuid;
  }

  public void setRootUuid(String rootUuid) {
    this.rootUuid = rootUuid;
  }


  /**
   * 二级分组信息列表
   **/

  @JsonProperty("subNodes")
  public List<CollectItemGroupInfo> getSubNodes() {
    return subNodes;
  }

  /**
   * Stores the given list itself, and the constraints here allow a null list.
   */
  public void setSubNodes(List<CollectItemGroupInfo> subNodes) {
    this.subNodes = subNodes;
  }


}
