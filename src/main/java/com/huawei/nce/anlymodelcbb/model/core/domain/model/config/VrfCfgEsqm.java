/*
 * Holds configuration made of three Boolean properties: enabled, inbound and outbound. All three
 * start null, and the accessors only read and write fields, so no rule ties the direction flags to
 * enabled.
 */
package com.huawei.nce.anlymodelcbb.model.core.domain.model.config;

import com.huawei.nce.anlymodelcbb.model.core.domain.metadata.annotation.Entity;
import com.huawei.nce.anlymodelcbb.model.core.domain.metadata.annotation.Property;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Measurable;

@Entity
public class VrfCfgEsqm extends VrfCfg {
    @Property
    private Boolean enabled;

    @Property
    private Boolean inBound;

    @Property
    private Boolean outBound;

    /**
     * VrfCfgEsqm.
     *
     * @param measurable param
     */
    public VrfCfgEsqm(Measurable measurable) {
        // Public, although VrfCfg's constructor is package-private, so this subclass can be built
        // outside the package.
        super(measurable);
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public Boolean getInBound() {
        return inBound;
    }

    public Boolean getOutBound() {
        return outBound;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setInBound(Boolean inBound) {
        this.inBound = inBound;
    }

    public void setOutBound(Boolean outBound) {
        this.outBound = outBound;
    }
}
