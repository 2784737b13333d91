/*
 * Holds per-node configuration made of an enabled flag and an indicator id, both persisted
 * properties that stay null until set. It has the same shape as NodeCfgAnomalyIdentifyKpi but is a
 * separate entity class, sharing no code with it beyond NodeCfg.
 */
package com.huawei.nce.anlymodelcbb.model.core.domain.model.config;

import com.huawei.nce.anlymodelcbb.model.core.domain.metadata.annotation.Entity;
import com.huawei.nce.anlymodelcbb.model.core.domain.metadata.annotation.Property;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Measurable;

/**
 * class: NodeCfgResourcePredictKpi
 * description: kpi 资源预测
 *
 */
@Entity
public class NodeCfgResourcePredictKpi extends NodeCfg {
    @Property
    private Boolean enabled;

    @Property
    private String indicatorId;

    public NodeCfgResourcePredictKpi(Measurable measurable) {
        super(measurable);
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public String getIndicatorId() {
        return indicatorId;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setIndicatorId(String indicatorId) {
        this.indicatorId = indicatorId;
    }
}
