package com.huawei.clouddragon.anlyissueservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * 维护对象: a node, or a link given by its node and interface (ltpId), to take out of service.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class MaintainObj {
    private String nodeId;

    private String ltpId;

    private TypeEnum type;

    /**
     * 维护对象类型
     */
    public enum TypeEnum {
        NODE,
        LINK
    }
}
