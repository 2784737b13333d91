/*
 * Defines the VpnIfit capability: the constructor sets its name and CapID, and createConfig
 * produces a NodeCfgVpnIfit for a node.
 */
package com.huawei.nce.analyzer.common.model.cap.ifit;

import com.huawei.nce.analyzer.common.model.base.cap.Cap;
import com.huawei.nce.analyzer.common.model.base.cap.CapID;
import com.huawei.nce.analyzer.common.model.base.config.Config;
import com.huawei.nce.analyzer.common.model.base.node.Node;

public class CapVpnIfit extends Cap {


    public CapVpnIfit() {
        setName("VpnIfit");
        setCapId(CapID.VPNIFIT);
    }

    @Override
    public Config createConfig(Node node) {
        // Passes this capability on, so init in the config receives it after the name-only
        // constructor has run.
        return new NodeCfgVpnIfit("VpnIfit", node, this);
    }
}
