/*
 * Defines the ESQM capability, setting its name and CapID on construction. Its createConfig always
 * yields a NodeCfgEsqm named Esqm for the node, with this capability passed along.
 */
package com.huawei.nce.analyzer.common.model.cap.esqm;

import com.huawei.nce.analyzer.common.model.base.cap.Cap;
import com.huawei.nce.analyzer.common.model.base.cap.CapID;
import com.huawei.nce.analyzer.common.model.base.config.Config;
import com.huawei.nce.analyzer.common.model.base.node.Node;

/**
 * 支持ESQM
 *
 */
public class CapEsqm extends Cap {
    public CapEsqm() {
        this.setName("Esqm");
        this.setCapId(CapID.ESQM);
    }

    @Override
    public Config createConfig(Node node) {
        return new NodeCfgEsqm("Esqm", node, this);
    }
}
