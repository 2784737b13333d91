/*
 * Holds the single connector identifier sent as a heartbeat, mapped to the JSON property
 * connector_id.
 */
package com.huawei.nce.unicollectdataservice.service.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility= JsonAutoDetect.Visibility.ANY, getterVisibility= JsonAutoDetect.Visibility.NONE, setterVisibility= JsonAutoDetect.Visibility.NONE)
public class ConnectorHeartbeat   {

  /**
   * Required, yet the whole-value pattern admits either an empty or whitespace-only string or
   * exactly 19 digits, so a 19-digit number passes. The 32-character cap only bites on
   * whitespace-only values.
   */
  @JsonProperty("connector_id")
  @Size(min=0,max=32)
  @Pattern(regexp="^\\s*|\\d{19}$")
  @NotNull
  @Valid
  private String connectorId = null;


  /**
   * Controller connector ID
  **/
  @JsonProperty("connector_id")
  public String getConnectorId() {
    return connectorId;
  }
  public void setConnectorId(String connectorId) {
    this.connectorId = connectorId;
  }

}
