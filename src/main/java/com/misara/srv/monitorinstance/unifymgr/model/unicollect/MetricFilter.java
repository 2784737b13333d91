/*
 * Carries a list of metric ids read from JSON. Jackson binds fields directly and skips the Lombok
 * getters and setters, except the setter annotated below, and it ignores unknown properties.
 */
package com.misara.srv.monitorinstance.unifymgr.model.unicollect;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

import java.util.List;

import javax.validation.Valid;

/**
 * Description: metric filter
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
                setterVisibility = JsonAutoDetect.Visibility.NONE)
public class MetricFilter
{
    /**
     * metric ids.
     */
    @JsonProperty("metricIds")
    @Valid
    private List<String> metricIds;

    @JsonProperty("metricIds")
    public void setMetricIds(List<String> metricIds)
    {
        // Stores the caller's list itself, null included, without copying it.
        this.metricIds = metricIds;
    }
}
