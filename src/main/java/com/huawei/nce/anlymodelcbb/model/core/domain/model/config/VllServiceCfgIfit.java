/*
 * Holds one enabled flag as a persisted property. Unlike the Boolean flags in the node and VRF
 * configs, it is a primitive boolean, so it reads false, never null, before a setter runs.
 */
package com.huawei.nce.anlymodelcbb.model.core.domain.model.config;

import com.huawei.nce.anlymodelcbb.model.core.domain.metadata.annotation.Entity;
import com.huawei.nce.anlymodelcbb.model.core.domain.metadata.annotation.Property;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Measurable;

@Entity
public class VllServiceCfgIfit extends VllServiceCfg {
    @Property
    private boolean enabled;

    /**
     * VllServiceCfgIfit.
     *
     * @param measurable param
     */
    public VllServiceCfgIfit(Measurable measurable) {
        super(measurable);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
