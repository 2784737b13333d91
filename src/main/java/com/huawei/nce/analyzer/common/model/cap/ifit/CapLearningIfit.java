/*
 * Defines the LearningIfit capability: the constructor sets its name and CapID, and createConfig
 * produces a NodeCfgLearningIfit for a node.
 */
package com.huawei.nce.analyzer.common.model.cap.ifit;

import com.huawei.nce.analyzer.common.model.base.cap.Cap;
import com.huawei.nce.analyzer.common.model.base.cap.CapID;
import com.huawei.nce.analyzer.common.model.base.config.Config;
import com.huawei.nce.analyzer.common.model.base.node.Node;

public class CapLearningIfit extends Cap {


    public CapLearningIfit() {
        setName("LearningIfit");
        setCapId(CapID.LEARNINGIFIT);
    }

    @Override
    public Config createConfig(Node node) {
        // The config constructor chains to its name-only form, then calls init with this node and
        // this capability.
        return new NodeCfgLearningIfit("LearningIfit", node, this);
    }

}
