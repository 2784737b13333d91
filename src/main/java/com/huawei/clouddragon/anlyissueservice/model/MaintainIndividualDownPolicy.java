package com.huawei.clouddragon.anlyissueservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import lombok.Data;

/**
 * 维护策略: the nodes and links to take out of service (by the policy id of the issue) and the tunnels to reroute.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class MaintainIndividualDownPolicy {
    private String policyId;

    private List<MaintainObj> maintainList;

    private List<TunnelForMaintain> tunnelList;
}
