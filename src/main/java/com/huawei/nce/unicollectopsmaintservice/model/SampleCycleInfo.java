/*
 * Holds the collect cycle and the upload cycle as a JSON pair. Both are boxed Integers that start
 * null and carry no @NotNull, so either may be absent. The code sets no unit or range and no
 * relation between the two values. Unboxing a null value throws a NullPointerException.
 */
package com.huawei.nce.unicollectopsmaintservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class SampleCycleInfo {

  @JsonProperty("collectCycle")
  @Valid
  private Integer collectCycle = null;

  @JsonProperty("uploadCycle")
  @Valid
  private Integer uploadCycle = null;

  /**
   * Get collectCycle
   * 
   * @return collectCycle
   **/
  @JsonProperty("collectCycle")
  public Integer getCollectCycle() {
    return collectCycle;
  }

  public void setCollectCycle(Integer collectCycle) {
    this.collectCycle = collectCycle;
  }

  /**
   * Get uploadCycle
   * 
   * @return uploadCycle
   **/
  @JsonProperty("uploadCycle")
  public Integer getUploadCycle() {
    return uploadCycle;
  }

  public void setUploadCycle(Integer uploadCycle) {
    this.uploadCycle = uploadCycle;
  }

}
