/*
 * Holds the ESQM enable flag for interfaces, sub-interfaces and aggregate interfaces, as listed in
 * the Config annotation, with Lombok accessors; the flag is null until set.
 */
package com.huawei.nce.analyzer.common.model.cap.esqm;

import com.huawei.nce.analyzer.common.model.base.interfaces.InterfaceConfig;
import com.huawei.nce.analyzer.common.model.base.node.Node;
import com.huawei.nce.analyzer.common.model.metadata.annotation.Config;
import com.huawei.nce.analyzer.common.model.metadata.annotation.ConfigProperty;

import lombok.Getter;
import lombok.Setter;

/**
 * 接口上ESQM配置
 *
 */
@Getter
@Setter
@Config(objectTypes =
    "interfaces.Interface,interfaces.SubInterface,interfaces.AggregateInterface")
public class InterfaceCfgEsqm extends InterfaceConfig {
    @ConfigProperty
    private Boolean enabled;

    /**
     * The base receives a new CapEsqm from this(name), and init then gets the supplied node and
     * cap.
     */
    public InterfaceCfgEsqm(String name, Node node, CapEsqm cap) {
        this(name);
        this.init(name, node, cap);
    }

    public InterfaceCfgEsqm(String name) {
        super(name, new CapEsqm());
    }
}
