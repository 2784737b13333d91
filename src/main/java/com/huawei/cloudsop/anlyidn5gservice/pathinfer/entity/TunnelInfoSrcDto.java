package com.huawei.cloudsop.anlyidn5gservice.pathinfer.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.kafka.enums.BatchOperator;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.kafka.enums.LspRole;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.kafka.enums.Operator;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.kafka.enums.TunnelState;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * A tunnel as the controller reports it (tunnel, source NE, state, LSPs with their hops, operator,
 * time, batch marker), and what path inference adds to it: the path's instance id and role, the
 * other path of the same tunnel, its begin and end time, whether it is the newest in its batch and
 * its hops with the entry and exit flags.
 */
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class TunnelInfoSrcDto {
    @JsonProperty("tunnel-resid")
    private String tunnelResId;

    @JsonProperty("source-ne-resid")
    private String sourceNeResId;

    @JsonProperty("symbolic-name")
    private String symBolicName;

    @JsonProperty("path-setup-type")
    private String pathSetupType;

    @JsonProperty("tunnel-state")
    private TunnelState tunnelState;

    @JsonProperty("lsps")
    private List<LspInfo> lsps = new ArrayList<>();

    @JsonProperty("operator")
    private Operator operator;

    @JsonProperty("batch-operator")
    private BatchOperator batchOperator;

    @JsonProperty("timestamp")
    private Long timeStamp;

    @JsonIgnore
    private Long resInsId;

    @JsonIgnore
    private LspRole role;

    @JsonIgnore
    private TunnelInfoSrcDto anotherPath;

    @JsonIgnore
    private Long beginTime;

    @JsonIgnore
    private Long endTime;

    @JsonIgnore
    private boolean newInBatch;

    @JsonIgnore
    private List<HopInfo> allHopList;

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("tunnelResId", tunnelResId).append("sourceNeResId", sourceNeResId)
            .append("symBolicName", symBolicName).append("operator", operator).append("batchOperator", batchOperator)
            .append("timeStamp", timeStamp).append("resInsId", resInsId).append("role", role)
            .append("beginTime", beginTime).append("endTime", endTime).append("newInBatch", newInBatch).toString();
    }
}
