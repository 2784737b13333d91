package com.huawei.nce.analyzer.anlyissueservice.taskscheduler.vo;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;
import javax.validation.constraints.Max;
import javax.validation.constraints.Min;

/**
 * Unknown JSON properties are ignored on read, so extra fields from the sender do not fail
 * deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)

public class RestResponse  {
  
  public enum ResultEnum {
    /**
     * The wire names are fixed by these annotations, so renaming a constant keeps the JSON value
     * only if the annotation stays.
     */
    @JsonProperty("ERROR")
    ERROR,
    
    @JsonProperty("OK")
    OK
  }
  @JsonProperty("result")
  private ResultEnum result = ResultEnum.OK;

  @Valid
  @JsonProperty("message")
  private String message = null;

  @Valid
  @JsonProperty("data")
  private String data = null;

  /**
   * Bounds apply only when the object is validated; a null recordNumber passes both checks.
   */
  @Min(1)  @Max(2147483647) @Valid 
  @JsonProperty("recordNumber")
  private Integer recordNumber = null;

  /**
   * Left null unless a caller sets it, so it is omitted only if the mapper skips nulls.
   */
  @Valid 
  @JsonProperty("errorCode")
  private Integer errorCode = null;

  /**
   * Result.
   **/
  @JsonProperty("result")  
  public ResultEnum getResult() {
    return result;
  }

  /**
   * The description corresponding to the operation result.
   **/
  @JsonProperty("message")  
  public String getMessage() {
    return message;
  }

  /**
   * When the message is &#x27;OK&#x27;, string type, json string, analysis data.
   **/
  @JsonProperty("data")  
  public String getData() {
    return data;
  }

  /**
   * The data for each returned task. Maximum value is 2^31 - 1
   **/
  @JsonProperty("recordNumber")  
  public Integer getRecordNumber() {
    return recordNumber;
  }

  /**
   * error Code
   **/
  @JsonProperty("errorCode")  
  public Integer getErrorCode() {
    return errorCode;
  }

  /**
   * Result.
   **/
  @JsonProperty("result")  
  public void setResult(ResultEnum result) {
    this.result = result;
  }

  /**
   * The description corresponding to the operation result.
   **/
  @JsonProperty("message")  
  public void setMessage(String message) {
    this.message = message;
  }

  /**
   * When the message is &#x27;OK&#x27;, string type, json string, analysis data.
   **/
  @JsonProperty("data")  
  public void setData(String data) {
    this.data = data;
  }

  /**
   * The data for each returned task. Maximum value is 2^31 - 1
   **/
  @JsonProperty("recordNumber")  
  public void setRecordNumber(Integer recordNumber) {
    this.recordNumber = recordNumber;
  }

  /**
   * error Code
   **/
  @JsonProperty("errorCode")  
  public void setErrorCode(Integer errorCode) {
    this.errorCode = errorCode;
  }

}
