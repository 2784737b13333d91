package com.huawei.cloudsop.anlymodelservice.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * An automatic monitor request: the flows of a solution and app to deploy (or remove) iFIT or
 * ESQM monitor instances for, with the period and activation of the monitoring.
 */
@Data
public class AutoMonitorInstance {
    private String solution;

    private String app;

    private String opeType;

    private String measurableType;

    private String period;

    private Long flowTimestamp;

    private Long activateSeconds;

    private Long createTime;

    private Long lastPeriods;

    private DomainTypeEnum domainType;

    private FlowTypeEnum flowType;

    private List<IfitFlowMonitorInstance> flows = new ArrayList<>();

    /**
     * The network domain of the flows.
     */
    public enum DomainTypeEnum {
        @JsonProperty("ip")
        IP,
        @JsonProperty("ptn")
        PTN
    }

    /**
     * The kind of the flows.
     */
    public enum FlowTypeEnum {
        @JsonProperty("GtpFlow")
        GTPFLOW,
        @JsonProperty("SctpFlow")
        SCTPFLOW
    }
}
