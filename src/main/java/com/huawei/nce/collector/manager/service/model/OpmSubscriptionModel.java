/*
 * Describes one subscription: a subscriber id with free-form running parameters, an object type,
 * the metric-group subscriptions and the filter entries. Jackson binds the fields directly and
 * ignores unknown keys. The map and both lists start empty, so an absent key yields an empty
 * collection rather than null. A JSON null for any of them does store null.
 */
package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.validation.Valid;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class OpmSubscriptionModel {

    @JsonProperty("subscriberId")
    @Valid
    private String subscriberId = null;

    /**
     * String-to-string pairs with no check on keys or values. With Jackson's default settings, a
     * repeated JSON key keeps only its last value.
     */
    @JsonProperty("subscriberRunningParams")
    @Valid
    private Map<String, String> subscriberRunningParams = new HashMap<String, String>();

    @JsonProperty("opmObjectType")
    @Valid
    private String opmObjectType = null;

    @JsonProperty("opmMetricGroupSubscriptions")
    @Valid
    private List<MetricGroupSubscription> opmMetricGroupSubscriptions = new ArrayList<MetricGroupSubscription>();

    /**
     * Same cascade and sharing as the subscription list. When the key is absent it stays an empty
     * list.
     */
    @JsonProperty("filters")
    @Valid
    private List<MultiFilterKeyValue> filters = new ArrayList<MultiFilterKeyValue>();

    /**
     * subscriberId
     *
     * @return subscriberId
     **/
    @JsonProperty("subscriberId")
    public String getSubscriberId() {
        return subscriberId;
    }

    public void setSubscriberId(String subscriberId) {
        this.subscriberId = subscriberId;
    }

    @JsonProperty("subscriberRunningParams")
    public Map<String, String> getSubscriberRunningParams() {
        return subscriberRunningParams;
    }

    /**
     * Keeps the caller's map reference, so later changes to that map show through the getter and
     * in serialized output.
     */
    public void setSubscriberRunningParams(Map<String, String> subscriberRunningParams) {
        this.subscriberRunningParams = subscriberRunningParams;
    }

    /**
     * opmObjectType
     *
     * @return opmObjectType
     **/
    @JsonProperty("opmObjectType")
    public String getOpmObjectType() {
        return opmObjectType;
    }

    public void setOpmObjectType(String opmObjectType) {
        this.opmObjectType = opmObjectType;
    }

    /**
     * opmMetricGroupSubscriptions
     *
     * @return opmMetricGroupSubscriptions
     **/
    @JsonProperty("opmMetricGroupSubscriptions")
    public List<MetricGroupSubscription> getOpmMetricGroupSubscriptions() {
        return opmMetricGroupSubscriptions;
    }

    public void setOpmMetricGroupSubscriptions(List<MetricGroupSubscription> opmMetricGroupSubscriptions) {
        this.opmMetricGroupSubscriptions = opmMetricGroupSubscriptions;
    }

    @JsonProperty("filters")
    public List<MultiFilterKeyValue> getFilters() {
        return filters;
    }

    public void setFilters(List<MultiFilterKeyValue> filters) {
        this.filters = filters;
    }
}
