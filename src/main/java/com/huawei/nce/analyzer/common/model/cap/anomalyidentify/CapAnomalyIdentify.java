/*
 * Defines the anomaly-identification KPI capability, setting its name and CapID in the
 * constructor. For any given node, createConfig builds a node configuration and passes this
 * capability along.
 */
package com.huawei.nce.analyzer.common.model.cap.anomalyidentify;

import com.huawei.nce.analyzer.common.model.base.cap.Cap;
import com.huawei.nce.analyzer.common.model.base.cap.CapID;
import com.huawei.nce.analyzer.common.model.base.config.Config;
import com.huawei.nce.analyzer.common.model.base.node.Node;

/**
 * 异常识别
 *
 */
public class CapAnomalyIdentify extends Cap {
    public CapAnomalyIdentify() {
        this.setName("AnomalyIdentifyKpi");
        this.setCapId(CapID.ANOMALY_IDENTIFY_KPI);
    }

    @Override
    public Config createConfig(Node node) {
        return new NodeCfgAnomalyIdentifyKpi("AnomalyIdentifyKpi", node, this);
    }
}
