/*
 * Defines the resource-prediction capability: its constructor fixes the name and capability ID,
 * and createConfig builds a NodeCfgResourcePredictKpi bound to the given node and to this
 * capability instance.
 */
package com.huawei.nce.analyzer.common.model.cap.resourcepredict;

import com.huawei.nce.analyzer.common.model.base.cap.Cap;
import com.huawei.nce.analyzer.common.model.base.cap.CapID;
import com.huawei.nce.analyzer.common.model.base.config.Config;
import com.huawei.nce.analyzer.common.model.base.node.Node;

/**
 * 资源预测能力定义
 */
public class CapResourcePredict extends Cap {
    public CapResourcePredict() {
        super();
        setName("ResourcePredictKpi");
        setCapId(CapID.RESOURCE_PREDICT_KPI);
    }

    @Override
    public Config createConfig(Node node) {
        // The config name matches the capability name set in the constructor, and passing this
        // hands the calling capability to the config's init.
        return new NodeCfgResourcePredictKpi("ResourcePredictKpi",node,this);
    }
}
