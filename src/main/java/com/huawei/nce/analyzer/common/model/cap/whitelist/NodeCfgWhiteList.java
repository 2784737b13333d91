/*
 * Holds the node-level settings of the whitelist-group capability: an enabled flag and a group ID,
 * both marked as config properties. The name-only constructor is public, while the node-bound
 * constructor is package-private and first chains to the name-only one, then calls init.
 */
package com.huawei.nce.analyzer.common.model.cap.whitelist;

import com.huawei.nce.analyzer.common.model.base.node.Node;
import com.huawei.nce.analyzer.common.model.base.node.NodeConfig;
import com.huawei.nce.analyzer.common.model.metadata.annotation.Config;
import com.huawei.nce.analyzer.common.model.metadata.annotation.ConfigProperty;

/**
 * 白名单组配置类
 */
@Config(objectTypes = "node.Node")
public
class NodeCfgWhiteList extends NodeConfig {

    /**
     * Package-private, so only code in this package, such as CapWhiteListGroup.createConfig, can
     * build a config bound to a node.
     */
    NodeCfgWhiteList(String name, Node obj, CapWhiteListGroup cap) {
        this(name);
        init(name, obj, cap);
    }

    public NodeCfgWhiteList(String name) {
        super(name, new CapWhiteListGroup());
    }



    /**
     * Boxed Boolean, so it is null until set, and null must not be read as false.
     */
    @ConfigProperty
    private Boolean enabled;

    @ConfigProperty
    private String whiteListGroupId;

    public Boolean getEnabled() {
        return enabled;
    }

    public String getWhiteListGroupId() {
        return whiteListGroupId;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setWhiteListGroupId(String whiteListGroupId) {
        this.whiteListGroupId = whiteListGroupId;
    }
}
