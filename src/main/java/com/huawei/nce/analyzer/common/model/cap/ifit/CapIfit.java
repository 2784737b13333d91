/*
 * Defines the Ifit capability: the constructor sets its name and CapID, and createConfig builds a
 * NodeCfgIfit for the given node.
 */
package com.huawei.nce.analyzer.common.model.cap.ifit;

import com.huawei.nce.analyzer.common.model.base.cap.Cap;
import com.huawei.nce.analyzer.common.model.base.cap.CapID;
import com.huawei.nce.analyzer.common.model.base.config.Config;
import com.huawei.nce.analyzer.common.model.base.node.Node;

public class CapIfit extends Cap {


    public CapIfit() {
        setName("Ifit");
        setCapId(CapID.IFIT);
    }

    @Override
    public Config createConfig(Node node) {
        // The three-argument constructor runs the name-only one first, then init with this node
        // and this capability.
        return new NodeCfgIfit("Ifit", node, this);
    }

}
