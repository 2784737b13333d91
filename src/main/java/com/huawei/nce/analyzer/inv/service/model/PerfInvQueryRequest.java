/*
 * Defines the JSON request body for the v2 inventory query endpoints. Jackson binds JSON keys
 * straight to the private fields because field visibility is ANY and getter and setter
 * auto-detection is off. The body carries an owner, alias, mark, distinct flag, paging, date
 * range, row filter, join mappings, grouping, having filter and ordering. InvQueryV2Service takes
 * this object whole and hands it to its delegate, which is where each part is interpreted.
 */
package com.huawei.nce.analyzer.inv.service.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

/**
 * Unknown JSON keys are skipped instead of making deserialization fail, so clients may send extra
 * fields.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class PerfInvQueryRequest
{

  @Valid
  @JsonProperty("owner")
  private String owner = null;

  @Valid
  @JsonProperty("aliasName")
  private String aliasName = null;

  @Valid
  @JsonProperty("mark")
  private String mark = null;

  /**
   * Primitive boolean, so a request without this key gets false, never null.
   */
  @Valid
  @JsonProperty("enableDistinct")
  private boolean enableDistinct = false;

  /**
   * Primitive int defaulting to 0 when the key is absent; how 0 is treated is left to the code
   * that reads the request.
   */
  @Valid
  @JsonProperty("pageSize")
  private int pageSize = 0;

  @Valid
  @JsonProperty("pageNumber")
  private int pageNumber = 0;

  /**
   * Stays null when the key is absent; readers of getDateRange must handle null.
   */
  @Valid
  @JsonProperty("dateRange")
  private Range dateRange = null;

  @Valid
  @JsonProperty("rowFilter")
  private InvFilter rowFilter = null;

  /**
   * Starts as an empty list so an absent key gives an empty list, but a JSON null or
   * setMapping(null) replaces it with null.
   */
  @Valid
  @JsonProperty("mapping")
  private List<JoinTable> mapping = new ArrayList<JoinTable>();

  @Valid
  @JsonProperty("groupBys")
  private List<GroupByObject> groupBys = new ArrayList<GroupByObject>();

  @Valid
  @JsonProperty("havings")
  private HavingFilter havings = null;

  /**
   * The JSON key is exactly "oderBys"; a client sending any other spelling has it ignored because
   * unknown keys are skipped.
   */
  @Valid
  @JsonProperty("oderBys")
  private List<InvOrder> oderBys = new ArrayList<InvOrder>();

  /**
   * 执行查询的用户ID。
   */
  @JsonProperty("owner")
  public String getOwner() {
    return owner;
  }

  public void setOwner(String owner) {
    this.owner = owner;
  }

  /**
   * 实例别名。
   */
  @JsonProperty("aliasName")
  public String getAliasName() {
    return aliasName;
  }

  public void setAliasName(String aliasName) {
    this.aliasName = aliasName;
  }

  /**
   * 标识，单个查询请求的身份标识。
   */
  @JsonProperty("mark")
  public String getMark() {
    return mark;
  }

  public void setMark(String mark) {
    this.mark = mark;
  }

  /**
   * 开启去重功能。
   */
  @JsonProperty("enableDistinct")
  public boolean getEnableDistinct() {
    // The getter's @JsonProperty keeps the property named enableDistinct despite the get-prefix on
    // a boolean.
    return enableDistinct;
  }

  public void setEnableDistinct(boolean enableDistinct) {
    this.enableDistinct = enableDistinct;
  }

  /**
   * 查询返回结果的分页大小。
   */
  @JsonProperty("pageSize")
  public int getPageSize() {
    return pageSize;
  }

  public void setPageSize(int pageSize) {
    this.pageSize = pageSize;
  }

  /**
   * 查询返回结果的分页号。
   */
  @JsonProperty("pageNumber")
  public int getPageNumber() {
    return pageNumber;
  }

  public void setPageNumber(int pageNumber) {
    this.pageNumber = pageNumber;
  }

  /**
   * 查询时间范围。
   */
  @JsonProperty("dateRange")
  public Range getDateRange() {
    return dateRange;
  }

  public void setDateRange(Range dateRange) {
    this.dateRange = dateRange;
  }

  /**
   * 过滤条件。
   */
  @JsonProperty("rowFilter")
  public InvFilter getRowFilter() {
    return rowFilter;
  }

  public void setRowFilter(InvFilter rowFilter) {
    this.rowFilter = rowFilter;
  }

  /**
   * 表联结对象。
   */
  @JsonProperty("mapping")
  public List<JoinTable> getMapping() {
    // Returns the stored list itself, so changes made by a caller alter this request.
    return mapping;
  }

  public void setMapping(List<JoinTable> mapping) {
    // Stores the given reference without copying; later changes to the caller's list show up here.
    this.mapping = mapping;
  }

  /**
   * 待查询数据分组方式。
   */
  @JsonProperty("groupBys")
  public List<GroupByObject> getGroupBys() {
    return groupBys;
  }

  public void setGroupBys(List<GroupByObject> groupBys) {
    this.groupBys = groupBys;
  }

  /**
   * 分组后数据回显条件。
   */
  @JsonProperty("havings")
  public HavingFilter getHavings() {
    return havings;
  }

  public void setHavings(HavingFilter havings) {
    this.havings = havings;
  }

  /**
   * 待查询结果集排序方式。
   */
  @JsonProperty("oderBys")
  public List<InvOrder> getOderBys() {
    return oderBys;
  }

  public void setOderBys(List<InvOrder> oderBys) {
    this.oderBys = oderBys;
  }

}
