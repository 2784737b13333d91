package com.huawei.cloudsop.anlyidn5gservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import lombok.Data;

/**
 * Hop paths of flows, and whether any could be found.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class Idn5gFlowTopoResp {
    private StatusEnum status;

    private List<Idn5gFlowTopo> flowTopos;

    /**
     * Outcome of the query.
     */
    public enum StatusEnum {
        SUCCESS,
        FAIL
    }
}
