/*
 * Node configuration for the LearningIfit capability, holding only an enabled flag that stays null
 * until set.
 */
package com.huawei.nce.analyzer.common.model.cap.ifit;

import com.huawei.nce.analyzer.common.model.base.node.Node;
import com.huawei.nce.analyzer.common.model.base.node.NodeConfig;
import com.huawei.nce.analyzer.common.model.metadata.annotation.Config;
import com.huawei.nce.analyzer.common.model.metadata.annotation.ConfigProperty;

@Config(objectTypes = "node.Node")
public class NodeCfgLearningIfit extends NodeConfig {

    @ConfigProperty
    private Boolean enabled;

    /**
     * Public, unlike the three-argument constructors of NodeCfgIfit and NodeCfgVpnIfit; it chains
     * to the name-only constructor, then calls init with node and capability.
     */
    public NodeCfgLearningIfit(String name, Node obj, CapLearningIfit cap) {
        this(name);
        init(name, obj, cap);
    }

    public NodeCfgLearningIfit(String name) {
        super(name, new CapLearningIfit());
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }
}
