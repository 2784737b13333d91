/*
 * Data holder for one node's configuration step and its deploy state. Lombok @Data generates the
 * getters, setters, equals, hashCode and toString, and the no-argument constructor sets
 * sequenceNum to 0.
 */
package com.huawei.cloudsop.anlyidn5gservice.config.persistence.model;

import lombok.Data;

@Data
public class NodeStepCfgStateEntity {
    private String nodeId;
    private String nodeNativeId;
    private String nodeRssUuid;
    private String stepCfgType;
    private long updateTime;
    private String deployState;
    private String deployStateMsg;
    private int sequenceNum;

    public NodeStepCfgStateEntity(){
        this.sequenceNum = 0;
    }

    }
