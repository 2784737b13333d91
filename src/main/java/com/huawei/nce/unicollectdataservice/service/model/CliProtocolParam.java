/*
 * Carries command-line login parameters on top of BaseProtocolParam. They are a required password
 * held as a char array, a required username limited to a fixed character set, an optional port and
 * an optional SSL switch, all mapped by Jackson through their fields.
 */
package com.huawei.nce.unicollectdataservice.service.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.nce.collector.snmpconnector.service.model.BaseProtocolParam;

import javax.validation.Valid;
import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class CliProtocolParam extends BaseProtocolParam {

  @JsonProperty("psKey")
  @Size(min = 0,max = 255)
  @NotNull
  @Valid
  private char[] psKey = null;

  @JsonProperty("port")
  @Min(1)
  @Max(65535)
  @Valid
  private Integer port = null;

  /**
   * Starts null, so an omitted sslSwitch stays null.
   */
  @JsonProperty("sslSwitch")
  @Valid
  private Boolean sslSwitch = null;

  @JsonProperty("username")
  @Size(min = 0,max = 100)
  @Pattern(regexp = "^[a-zA-Z0-9!@#$%^&.*()_+=/\\-;:\\\\{},\\[\\]]{1,100}$")
  @NotNull
  @Valid
  private String username = null;


  /**
   * NE password
  **/
  @JsonProperty("psKey")
  public char[] getPsKey() {
    return psKey;
  }
  public void setPsKey(char[] psKey) {
    this.psKey = psKey;
  }

  /**
   * Login port
  **/
  @Override
  @JsonProperty("port")
  public Integer getPort() {
    return port;
  }
  /**
   * Overrides the inherited port setter so the value lands in this class's field, which carries
   * the 1 through 65535 bounds.
   */
  @Override
  public void setPort(Integer port) {
    this.port = port;
  }

  /**
   * Switch for ssl communication. True means using ssl when creating the connection.
  **/
  @JsonProperty("sslSwitch")
  public Boolean getSslSwitch() {
    return sslSwitch;
  }
  public void setSslSwitch(Boolean sslSwitch) {
    this.sslSwitch = sslSwitch;
  }

  /**
   * User name of the network element device
  **/
  @JsonProperty("username")
  public String getUsername() {
    return username;
  }
  public void setUsername(String username) {
    this.username = username;
  }

}
