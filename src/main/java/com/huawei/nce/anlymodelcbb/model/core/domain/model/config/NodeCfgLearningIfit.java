/*
 * Holds a single per-node enabled flag as a persisted property. It is a Boolean, so it reads null
 * until it is set, and the constructor only forwards the Measurable to NodeCfg.
 */
package com.huawei.nce.anlymodelcbb.model.core.domain.model.config;

import com.huawei.nce.anlymodelcbb.model.core.domain.metadata.annotation.Entity;
import com.huawei.nce.anlymodelcbb.model.core.domain.metadata.annotation.Property;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Measurable;

/**
 * class: NodeCfgLearningIfit
 * description: for training model
 *
 */
@Entity
public class NodeCfgLearningIfit extends NodeCfg {
    @Property
    private Boolean enabled;

    public NodeCfgLearningIfit(Measurable measurable) {
        super(measurable);
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }
}
