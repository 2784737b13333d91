/*
 * One row of node configuration state as read and written by NodeCfgStateMapper, with Lombok
 * generating accessors, a builder, constructors and equality over all fields.
 */
package com.huawei.cloudsop.anlyidn5gservice.config.persistence.model;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.NonNull;
import lombok.Setter;

/**
 * 实体树节点的配置状态数据类
 *
 */
@Getter
@Setter
@EqualsAndHashCode
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class NodeCfgStateEntity {
    /**
     * Lombok null checks make the setter, the all-args constructor and the builder throw
     * NullPointerException on a null nodeId; the no-args constructor leaves it null.
     */
    @NonNull
    private String nodeId;
    private String cfgType;
    private String nodeNativeId;
    private String nodeRssUuid;
    private String deviceName;
    private String deviceType;
    private String deviceIp;
    private String vpnName;
    private String regionId;
    private String regionName;
    private String domainType;
    private String solution;
    private long updateTime;
    private String deployState;
    private String detailedDeployState;
}
