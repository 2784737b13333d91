/*
 * Extends the subscription parameters with a subscription ID. It overrides the destination,
 * appName and dataFilters accessors so they read and write fields declared in this class, each
 * with its own constraints.
 */
package com.huawei.nce.unicollectdataservice.service.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility= JsonAutoDetect.Visibility.ANY, getterVisibility= JsonAutoDetect.Visibility.NONE, setterVisibility= JsonAutoDetect.Visibility.NONE)
public class DataSubscriptionInfo extends DataSubscriptionParam  {

  @JsonProperty("destination")
  @Valid
  private DestinationInfo destination = null;

  @JsonProperty("subscriptionId")
  @Size(min=0,max=32)
  @NotNull
  @Valid
  private String subscriptionId = null;

  /**
   * Allows up to 128 characters; null is allowed.
   */
  @JsonProperty("appName")
  @Size(min=0,max=128)
  @Valid
  private String appName = null;

  /**
   * Starts empty and cascades validation into each DataFilter.
   */
  @JsonProperty("dataFilters")
  @Valid
  private List<DataFilter> dataFilters = new ArrayList<DataFilter>();


  @Override
  @JsonProperty("destination")
  public DestinationInfo getDestination() {
    return destination;
  }
  /**
   * Because this overrides the parent setter, calls made through a DataSubscriptionParam reference
   * still reach the field declared here.
   */
  @Override
  public void setDestination(DestinationInfo destination) {
    this.destination = destination;
  }

  /**
   * Unique ID of the subscribed service
   **/
  @JsonProperty("subscriptionId")
  public String getSubscriptionId() {
    return subscriptionId;
  }
  public void setSubscriptionId(String subscriptionId) {
    this.subscriptionId = subscriptionId;
  }

  /**
   * Name of the application
   **/
  @Override
  @JsonProperty("appName")
  public String getAppName() {
    return appName;
  }
  @Override
  public void setAppName(String appName) {
    this.appName = appName;
  }

  /**
   * subscription filters
   **/
  @Override
  @JsonProperty("dataFilters")
  public List<DataFilter> getDataFilters() {
    return dataFilters;
  }
  @Override
  public void setDataFilters(List<DataFilter> dataFilters) {
    this.dataFilters = dataFilters;
  }

}
