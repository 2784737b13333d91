/*
 * Abstract Config subtype that adds no state. Its protected constructor only forwards the
 * Measurable, so only subclasses can build it.
 */
package com.huawei.nce.anlymodelcbb.model.core.domain.model.config;

import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Config;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Measurable;

public abstract class TopoConfig extends Config {
    protected TopoConfig(Measurable measurable) {
        super(measurable);
    }
}
