/*
 * Names a default task by its template file, protocol and application type. Two of the three
 * fields use the snake_case JSON names task_file and app_type.
 */
package com.huawei.nce.unicollectdataservice.service.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;
import javax.validation.constraints.Size;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility= JsonAutoDetect.Visibility.ANY, getterVisibility= JsonAutoDetect.Visibility.NONE, setterVisibility= JsonAutoDetect.Visibility.NONE)
public class DefaultTask   {

  /**
   * All three fields are optional strings capped at 1024 characters, with an empty string allowed.
   */
  @JsonProperty("task_file")
  @Size(min=0,max=1024)
  @Valid
  private String taskFile = null;

  /**
   * The protocol is free text rather than an enum, so any string up to the cap is accepted.
   */
  @JsonProperty("protocol")
  @Size(min=0,max=1024)
  @Valid
  private String protocol = null;

  @JsonProperty("app_type")
  @Size(min=0,max=1024)
  @Valid
  private String appType = null;


  /**
   * Task template
  **/
  @JsonProperty("task_file")
  public String getTaskFile() {
    return taskFile;
  }
  public void setTaskFile(String taskFile) {
    this.taskFile = taskFile;
  }

  /**
   * protocol
  **/
  @JsonProperty("protocol")
  public String getProtocol() {
    return protocol;
  }
  public void setProtocol(String protocol) {
    this.protocol = protocol;
  }

  /**
   * app type
  **/
  @JsonProperty("app_type")
  public String getAppType() {
    return appType;
  }
  public void setAppType(String appType) {
    this.appType = appType;
  }

}
