/*
 * Holds the ESQM settings for a Vrf target, per the Config annotation: an enable flag and marking
 * flags for the inbound and outbound directions, all null until set. Both constructors start from
 * a NodeConfig built with a new CapEsqm, and the three-argument one then calls init with the
 * caller's node and cap.
 */
package com.huawei.nce.analyzer.common.model.cap.esqm;

import com.huawei.nce.analyzer.common.model.base.node.Node;
import com.huawei.nce.analyzer.common.model.base.node.NodeConfig;
import com.huawei.nce.analyzer.common.model.metadata.annotation.Config;
import com.huawei.nce.analyzer.common.model.metadata.annotation.ConfigProperty;

import lombok.Getter;
import lombok.Setter;

/**
 * vrf上ESQM配置
 *
 */
@Getter
@Setter
@Config(objectTypes =
    "vrf.Vrf")
public class VrfCfgEsqm extends NodeConfig {
    /**
     * vrf上是否开启ESQM
     */
    @ConfigProperty
    private Boolean enabled;

    /**
     * 上行方向是否开启打标
     */
    @ConfigProperty
    private Boolean inBound;

    /**
     * 下行方向是否开启打标
     */
    @ConfigProperty
    private Boolean outBound;

    public VrfCfgEsqm(String name, Node node, CapEsqm cap) {
        this(name);
        this.init(name, node, cap);
    }

    public VrfCfgEsqm(String name) {
        super(name, new CapEsqm());
    }
}
