/*
 * Returns a list of SystemConfig entries together with a status flag, an error code and an error
 * message, as a subtype of OperResult. The three status properties are declared again here and
 * their getters and setters are overridden. Reads and writes through any OperResult reference to
 * this object therefore land on these fields.
 */
package com.huawei.nce.unicollectopsmaintservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class SystemConfigByTypeResult extends OperResult {

  @JsonProperty("errorCode")
  @Valid
  private String errorCode = null;

  /**
   * Defaults to an empty list, so a result with no configs serializes as [] unless a setter passes
   * null.
   */
  @JsonProperty("systemConfigs")
  @Valid
  private List<SystemConfig> systemConfigs = new ArrayList<SystemConfig>();

  /**
   * This is the only required property: a validator rejects a null status, while errorCode and
   * errorMsg may stay null.
   */
  @JsonProperty("status")
  @NotNull
  @Valid
  private Boolean status = null;

  @JsonProperty("errorMsg")
  @Valid
  private String errorMsg = null;

  /**
   * Get errorCode
   * 
   * @return errorCode
   **/
  @Override
  @JsonProperty("errorCode")
  public String getErrorCode() {
    return errorCode;
  }

  @Override
  public void setErrorCode(String errorCode) {
    this.errorCode = errorCode;
  }

  /**
   * Get systemConfigs
   * 
   * @return systemConfigs
   **/
  @JsonProperty("systemConfigs")
  public List<SystemConfig> getSystemConfigs() {
    return systemConfigs;
  }

  public void setSystemConfigs(List<SystemConfig> systemConfigs) {
    this.systemConfigs = systemConfigs;
  }

  /**
   * Get status
   * 
   * @return status
   **/
  @Override
  @JsonProperty("status")
  public Boolean getStatus() {
    return status;
  }

  @Override
  public void setStatus(Boolean status) {
    this.status = status;
  }

  /**
   * Get errorMsg
   * 
   * @return errorMsg
   **/
  @Override
  @JsonProperty("errorMsg")
  public String getErrorMsg() {
    return errorMsg;
  }

  @Override
  public void setErrorMsg(String errorMsg) {
    this.errorMsg = errorMsg;
  }

}
