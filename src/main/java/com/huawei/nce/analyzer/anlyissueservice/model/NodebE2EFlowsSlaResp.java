/*
 * Carries an end-to-end delay, a loss figure and the node paths behind them as a JSON body.
 * Jackson binds private fields directly and ignores unannotated getters and setters, but the
 * accessors here carry @JsonProperty and so are still used; unknown JSON keys are skipped.
 */
package com.huawei.nce.analyzer.anlyissueservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Collection;
import java.util.List;
import java.util.Set;

import javax.validation.Valid;
import javax.validation.constraints.Max;
import javax.validation.constraints.Min;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE
)
public class NodebE2EFlowsSlaResp {

    @Min(0)
    @Max(Long.MAX_VALUE)
    @Valid
    @JsonProperty("e2eDelay")
    private Double e2eDelay = null;

    /**
     * Same range rule as e2eDelay: null or zero and above pass.
     */
    @Min(0)
    @Max(Long.MAX_VALUE)
    @Valid
    @JsonProperty("e2eLoss")
    private Integer e2eLoss = null;

    @Valid
    @JsonProperty("nodeList")
    private Collection<Set<List<NodeInfo>>> nodeList;

    /**
     * Get e2eDelay.
     *
     * @return e2eDelay.
     */
    @JsonProperty("e2eDelay")
    public Double getE2eDelay() {
        return e2eDelay;
    }

    /**
     * Get e2eLoss.
     *
     * @return e2eLoss.
     */
    @JsonProperty("e2eLoss")
    public Integer getE2eLoss() {
        return e2eLoss;
    }

    /**
     * Get nodeList.
     *
     * @return nodeList.
     */
    @JsonProperty("nodeList")
    @Valid
    public Collection<Set<List<NodeInfo>>> getNodeList() {
        return nodeList;
    }
    /**
     * Set value for e2eDelay.
     *
     * @param e2eDelay e2eDelay.
     */
    @JsonProperty("e2eDelay")
    public void setE2eDelay(Double e2eDelay) {
        this.e2eDelay = e2eDelay;
    }

    /**
     * Set value for e2eLoss.
     *
     * @param e2eLossRate e2eLoss.
     */
    @JsonProperty("e2eLoss")
    public void setE2eLoss(Integer e2eLossRate) {
        this.e2eLoss = e2eLossRate;
    }

    /**
     * Set value for nodeList.
     *
     * @param nodeList node paths.
     */
    @JsonProperty("nodeList")
    public void setNodeList(Collection<Set<List<NodeInfo>>> nodeList) {
        // Keeps the caller's collection itself, so later changes the caller makes to it show
        // through getNodeList.
        this.nodeList = nodeList;
    }

}
