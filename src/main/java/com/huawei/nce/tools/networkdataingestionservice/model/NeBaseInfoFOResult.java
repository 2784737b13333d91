/*
 * Extends the common operation result with a paged table of network element base information and a
 * list of element ids. Neither field is required: the page info starts null and the id list starts
 * empty. The validator checks the page object's own constraints only when it is present. Jackson
 * maps the fields directly and ignores unknown keys.
 */
package com.huawei.nce.tools.networkdataingestionservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

/**
 * 网元基础信息查询响应结果
 **/
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class NeBaseInfoFOResult extends OperResult {
  /**
   * 分页的网元基础信息表
   **/
  @Valid
  @JsonProperty("nePageInfo")
  private NeBaseInfoPagedResult nePageInfo = null;

    /**
    * 网元唯一标识列表
    **/
    @Valid
    @JsonProperty("neIds")
    private List<String> neIds = new ArrayList<String>();

  /**
   * 分页的网元基础信息表
   **/

  @JsonProperty("nePageInfo")
  public NeBaseInfoPagedResult getNePageInfo() {
    return nePageInfo;
  }

  /**
   * Null is accepted and skips the nested validation of the page.
   */
  public void setNePageInfo(NeBaseInfoPagedResult nePageInfo) {
    this.nePageInfo = nePageInfo;
  }

    /**
    * 网元唯一标识列表
    **/

    @JsonProperty("neIds")
    public List<String> getNeIds() {
        return neIds;
    }

    /**
     * Keeps the given list itself, and passing null replaces the empty default.
     */
    public void setNeIds(List<String> neIds) {
        this.neIds = neIds;
    }
}
