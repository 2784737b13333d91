/*
 * Holds per-node configuration made of an enabled flag and an indicator id, both marked as
 * persisted properties. The constructor only passes the Measurable up to NodeCfg, so both fields
 * read null until a setter runs. Nothing here checks the two values against each other, so an
 * indicator id can be set while enabled is false or null.
 */
package com.huawei.nce.anlymodelcbb.model.core.domain.model.config;

import com.huawei.nce.anlymodelcbb.model.core.domain.metadata.annotation.Entity;
import com.huawei.nce.anlymodelcbb.model.core.domain.metadata.annotation.Property;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Measurable;

/**
 * class: NodeCfgAnomalyIdentifyKpi
 * description: kpi 智能下钻
 *
 */
@Entity
public class NodeCfgAnomalyIdentifyKpi extends NodeCfg {

    @Property
    private Boolean enabled;

    @Property
    private String indicatorId;

    /**
     * NodeCfgAnomalyIdentifyKpi.
     *
     * @param measurable param
     */
    public NodeCfgAnomalyIdentifyKpi(Measurable measurable) {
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
