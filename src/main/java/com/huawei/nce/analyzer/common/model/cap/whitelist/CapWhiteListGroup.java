/*
 * Defines the whitelist-group capability: its constructor fixes the name and capability ID, and
 * createConfig builds a NodeCfgWhiteList for the given node and this capability.
 */
package com.huawei.nce.analyzer.common.model.cap.whitelist;

import com.huawei.nce.analyzer.common.model.base.cap.Cap;
import com.huawei.nce.analyzer.common.model.base.cap.CapID;
import com.huawei.nce.analyzer.common.model.base.config.Config;
import com.huawei.nce.analyzer.common.model.base.node.Node;

/**
 * 白名单组能力定义
 */
public class CapWhiteListGroup extends Cap {
    public CapWhiteListGroup() {
        super();
        setName("whiteListGroup");
        setCapId(CapID.WHITE_LIST_GROUP);
    }

    @Override
    public Config createConfig(Node node) {
        // The config name repeats the capability name, and this is handed on to the config's init.
        return new NodeCfgWhiteList("whiteListGroup", node, this);
    }
}
