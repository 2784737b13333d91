/*
 * Abstract Config subtype with no state. Its package-private constructor limits subclasses, such
 * as VrfCfgEsqm, to this package.
 */
package com.huawei.nce.anlymodelcbb.model.core.domain.model.config;

import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Config;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Measurable;

public abstract class VrfCfg extends Config {

    /**
     * VrfCfg.
     *
     * @param measurable param
     */
    VrfCfg(Measurable measurable) {
        super(measurable);
    }
}
